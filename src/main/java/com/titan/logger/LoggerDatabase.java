package com.titan.logger;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import ap.CoreApp;
import app.logging.AnalyticsEventDao;
import app.logging.LogEventDao;

/**
 * The app's log store, apart from AppDatabase: LogEvent rows written by Logger2 while logging is
 * on, and AnalyticsEvent rows kept until they are uploaded. Room builds LoggerDatabase_Impl.
 */
public abstract class LoggerDatabase extends RoomDatabase {
    private static volatile LoggerDatabase instance;

    public abstract LogEventDao logDao();

    public abstract AnalyticsEventDao analyticsEventDao();

    // The click stream the sync clears once it is sent.
    public AnalyticsEventDao clickStreamDao() {
        return analyticsEventDao();
    }

    /**
     * Built once on first use from the application stored in CoreApp.
     */
    public static LoggerDatabase getInstance() {
        LoggerDatabase database = instance;
        if (database != null) {
            return database;
        }
        synchronized (LoggerDatabase.class) {
            if (instance == null) {
                instance = Room.databaseBuilder(CoreApp.application, LoggerDatabase.class, "logger_database").build();
            }
            return instance;
        }
    }
}
