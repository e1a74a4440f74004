/*
 * Builds Room's open helper, invalidation tracker and DAOs for the log database, which has two
 * tables, LogEvent and AnalyticsEvent, at schema version 1. createOpenHelper wires in a delegate
 * that creates the tables on first open and drops them on a destructive migration. On each open
 * the delegate checks the stored schema column by column before the app may use it. The identity
 * hash written into room_master_table must equal the one passed to RoomOpenHelper. DAOs are made
 * lazily, once per database instance, and share its connection.
 */
package com.titan.logger;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.logging.AnalyticsEventDao;
import app.logging.AnalyticsEventDaoImpl;
import app.logging.LogEventDao;
import app.logging.LogEventDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What Room's annotation processor generates for LoggerDatabase (schema version 1).
 */
public final class LoggerDatabase_Impl extends LoggerDatabase {
    /**
     * These stay null until the first call to the matching accessor; volatile lets the unlocked
     * read in the accessors see a fully built DAO that another thread published.
     */
    private volatile LogEventDao _logEventDao;
    private volatile AnalyticsEventDao _analyticsEventDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The 1 is the schema version, which Room compares with the version stored in the file to
        // decide whether a migration runs.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LogEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `event` TEXT NOT NULL, `level` TEXT NOT NULL, `type` INTEGER NOT NULL)");
                // timeStamp alone is the key, so two analytics events with the same timestamp
                // contend for one row; how a clash resolves depends on the DAO's insert strategy.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AnalyticsEvent` (`timeStamp` INTEGER NOT NULL, `event` TEXT NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`timeStamp`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash is compared on every open with the identity hash given to
                // RoomOpenHelper below, so both must change together whenever these tables change.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3638cd1740446891b8669bc4091ef76a')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Runs only when Room rebuilds the file on a destructive migration, and the
                // callbacks are told after the tables are gone.
                db.execSQL("DROP TABLE IF EXISTS `LogEvent`");
                db.execSQL("DROP TABLE IF EXISTS `AnalyticsEvent`");
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // Stored before the tracker is set up, because the tracker and the DAOs reach the
                // file through this handle.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Clears Room's full-text sync triggers ahead of a migration; this schema declares
                // no FTS tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsLogEvent = new HashMap<String, TableInfo.Column>(5);
                // The arguments are name, SQL type, not-null and primary-key position; 1 marks id
                // as the first key column, and 0 marks a column outside the key.
                _columnsLogEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogEvent.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogEvent.put("event", new TableInfo.Column("event", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogEvent.put("level", new TableInfo.Column("level", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogEvent.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoLogEvent = new TableInfo("LogEvent", _columnsLogEvent, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // Reads the live table's layout from SQLite; a missing table reads with no columns
                // and fails the comparison.
                final TableInfo _existingLogEvent = TableInfo.read(db, "LogEvent");
                if (!_infoLogEvent.equals(_existingLogEvent)) {
                    // The message names the table and its entity and shows both layouts, and Room
                    // refuses to open the database with a failed result.
                    return new RoomOpenHelper.ValidationResult(false, "LogEvent(app.logging.LogEntry).\n Expected:\n" + _infoLogEvent + "\n Found:\n" + _existingLogEvent);
                }
                final HashMap<String, TableInfo.Column> _columnsAnalyticsEvent = new HashMap<String, TableInfo.Column>(3);
                _columnsAnalyticsEvent.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyticsEvent.put("event", new TableInfo.Column("event", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyticsEvent.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoAnalyticsEvent = new TableInfo("AnalyticsEvent", _columnsAnalyticsEvent, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingAnalyticsEvent = TableInfo.read(db, "AnalyticsEvent");
                if (!_infoAnalyticsEvent.equals(_existingAnalyticsEvent)) {
                    return new RoomOpenHelper.ValidationResult(false, "AnalyticsEvent(app.logging.AnalyticsEvent).\n Expected:\n" + _infoAnalyticsEvent + "\n Found:\n" + _existingAnalyticsEvent);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3638cd1740446891b8669bc4091ef76a", "3638cd1740446891b8669bc4091ef76a");
        // The file name comes from the builder's config, which is "logger_database" for
        // LoggerDatabase.getInstance.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only these two tables are watched, so observable queries on them re-run after writes
        // through this database.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LogEvent", "AnalyticsEvent");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes commit together or not at all.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `LogEvent`");
            _db.execSQL("DELETE FROM `AnalyticsEvent`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, even if a delete threw; the full checkpoint folds the write-ahead
            // log into the main file before VACUUM compacts it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped while a caller's own
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Neither DAO needs type converters, since every column is a plain INTEGER or TEXT.
        _typeConvertersMap.put(LogEventDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(AnalyticsEventDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // There are no auto-migrations at version 1, so this set and the migration list below are
        // both empty.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public LogEventDao logDao() {
        // Double-checked locking: once the DAO is built the fast path skips the lock, and the
        // locked recheck stops two threads from each making one.
        if (_logEventDao != null) {
            return _logEventDao;
        }
        synchronized (this) {
            if (_logEventDao == null) {
                _logEventDao = new LogEventDaoImpl(this);
            }
            return _logEventDao;
        }
    }

    @Override
    public AnalyticsEventDao analyticsEventDao() {
        // Same lazy, once-only construction as logDao, guarded by the same monitor.
        if (_analyticsEventDao != null) {
            return _analyticsEventDao;
        }
        synchronized (this) {
            if (_analyticsEventDao == null) {
                _analyticsEventDao = new AnalyticsEventDaoImpl(this);
            }
            return _analyticsEventDao;
        }
    }
}
