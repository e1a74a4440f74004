package caldabex.reflex.db;

import android.content.Context;

import app.storage.ActivityDao;
import dao.ApiRequestCountDaoImpl;
import app.storage.AppNotificationDao;
import app.storage.AppNotificationDaoImpl;
import app.storage.BadgeDaoImpl;
import app.storage.BannerDao;
import app.storage.BannerDaoImpl;
import app.storage.BloodPressureDao;
import app.storage.BloodPressureDaoImpl;
import app.storage.DailyOptimizerDaoImpl;
import app.storage.DataSyncDao;
import app.storage.DataSyncDaoImpl;
import app.storage.EntryDao;
import app.storage.HeartRateDao;
import app.storage.HistoryDao;
import app.storage.LevelDao;
import app.storage.LevelDaoImpl;
import app.storage.MultiSportDaoImpl;
import app.storage.MusicAnalyticsDao;
import app.storage.MusicAnalyticsDaoImpl;
import app.storage.MusicDao;
import app.storage.PlaylistItemDao;
import app.storage.ProductStressDao;
import app.storage.ProfileDao;
import app.storage.ReadingDao;
import app.storage.RecordDao;
import app.storage.SessionDao;
import app.storage.SleepDao_Impl;
import dao.Spo2DaoImpl;
import app.storage.SportRecordDao;
import app.storage.StepDaoImpl;
import app.storage.StressDao;
import app.storage.StressDaoImpl;
import app.storage.TaskDaoImpl;
import app.storage.TemperatureDaoImpl;
import app.storage.UsageSessionDao;
import app.storage.WatchFaceDao;
import app.storage.WatchFaceDaoImpl;
import app.storage.WomenHealthDao;
import app.storage.WomenHealthRoomDao;

import util.CollectionUtils;
import util.HashUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

/**
 * The class lists 20 tables in four places: the DELETE list in d(), the DROP list in b(), the
 * CREATE list in a() and the names in e(). The checks in g() must describe the same columns as
 * a().
 */
public final class AppDatabase_Impl extends AppDatabase {
    public static final int VERSION = 0;
    /**
     * Each DAO field starts null and is filled in its getter under the lock. volatile lets the
     * unlocked null check in a getter see a fully built DAO that another thread published.
     */
    public volatile ApiRequestCountDaoImpl apiRequestCountDaoImpl;
    public volatile AppNotificationDaoImpl appNotificationDaoImpl;
    public volatile BadgeDaoImpl badgeDaoImpl;
    public volatile BannerDaoImpl bannerDaoImpl;
    public volatile BloodPressureDaoImpl bloodPressureDaoImpl;
    public volatile DailyOptimizerDaoImpl dailyOptimizerDao;
    public volatile DataSyncDaoImpl dataSyncDaoImpl;
    public volatile HeartRateDao heartRateDao;
    public volatile LevelDaoImpl levelDaoImpl;
    public volatile MultiSportDaoImpl multiSportDao;
    public volatile MusicAnalyticsDaoImpl musicAnalyticsDaoImpl;
    public volatile MusicDao musicDao;
    public volatile SleepDao_Impl sleepDao;
    public volatile StepDaoImpl stepDao;
    public volatile StressDaoImpl stressDaoImpl;
    public volatile Spo2DaoImpl spo2DaoImpl;
    public volatile TaskDaoImpl taskDaoImpl;
    public volatile TemperatureDaoImpl temperatureDaoImpl;
    public volatile WatchFaceDaoImpl watchFaceDaoImpl;
    public volatile WomenHealthRoomDao womenHealthRoomDao;

    @Override
    public final void d() {
        // a() is called before the try block. If it throws, neither l() nor the checkpoint in the
        // finally block runs.
        a();
        androidx.sqlite.db.SupportSQLiteDatabase database = d.Z();
        try {
            // c() and every DELETE sit inside the try, so l() still runs when any of them throws.
            c();
            // DELETE FROM empties a table but keeps its definition, so the schema that g()
            // verifies stays in place. These 20 names must match the tables created in a(),
            // dropped in b() and listed in e().
            database.execSQL("DELETE FROM `Steps`");
            database.execSQL("DELETE FROM `HeartRate`");
            database.execSQL("DELETE FROM `Sleep`");
            database.execSQL("DELETE FROM `MultiSport`");
            database.execSQL("DELETE FROM `DailyOptimizer`");
            database.execSQL("DELETE FROM `DataSync`");
            database.execSQL("DELETE FROM `Tasks`");
            database.execSQL("DELETE FROM `Badges`");
            database.execSQL("DELETE FROM `Levels`");
            database.execSQL("DELETE FROM `ApiRequestCount`");
            database.execSQL("DELETE FROM `WatchFace`");
            database.execSQL("DELETE FROM `Stress`");
            database.execSQL("DELETE FROM `Spo2`");
            database.execSQL("DELETE FROM `Music`");
            database.execSQL("DELETE FROM `MusicAnalytics`");
            database.execSQL("DELETE FROM `AppNotification`");
            database.execSQL("DELETE FROM `Temperature`");
            database.execSQL("DELETE FROM `BloodPressure`");
            database.execSQL("DELETE FROM `WomenHealth`");
            database.execSQL("DELETE FROM `Banner`");
            // Reached only when every DELETE above completed. An exception skips p() and goes
            // straight to the finally block.
            p();
        } finally {
            // Runs on both success and failure, and always before the checkpoint and VACUUM below.
            l();
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside an open transaction, and this VACUUM is skipped
            // whenever v0() is true. When it runs, it rebuilds the file without the pages freed by
            // the DELETEs above.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final androidx.sqlite.db.SupportSQLiteOpenHelper f(androidx.room.DatabaseConfiguration config) {
        // The first string must equal the identity hash that a() inserts into room_master_table.
        // Edit the two literals as a pair whenever a table definition in a() or g() changes.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void b(androidx.sqlite.db.SupportSQLiteDatabase database) {
                // The cast requires the database passed in to be an x2.a_2; any other androidx.sqlite.db.SupportSQLiteDatabase
                // implementation throws ClassCastException here.
                x2.a_2 frameworkDatabase = (x2.a_2) database;
                // IF EXISTS lets this run when some tables were never created. None of the CREATE
                // statements in a() declares a foreign key, so the drop order is free.
                frameworkDatabase.y("DROP TABLE IF EXISTS `Steps`");
                frameworkDatabase.y("DROP TABLE IF EXISTS `HeartRate`");
                frameworkDatabase.y("DROP TABLE IF EXISTS `Sleep`");
                frameworkDatabase.y("DROP TABLE IF EXISTS `MultiSport`");
                frameworkDatabase.y("DROP TABLE IF EXISTS `DailyOptimizer`");
                frameworkDatabase.y("DROP TABLE IF EXISTS `DataSync`");
                frameworkDatabase.y("DROP TABLE IF EXISTS `Tasks`");
                frameworkDatabase.y("DROP TABLE IF EXISTS `Badges`");
                frameworkDatabase.y("DROP TABLE IF EXISTS `Levels`");
                frameworkDatabase.y("DROP TABLE IF EXISTS `ApiRequestCount`");
                frameworkDatabase.y("DROP TABLE IF EXISTS `WatchFace`");
                frameworkDatabase.y("DROP TABLE IF EXISTS `Stress`");
                frameworkDatabase.y("DROP TABLE IF EXISTS `Spo2`");
                frameworkDatabase.y("DROP TABLE IF EXISTS `Music`");
                frameworkDatabase.y("DROP TABLE IF EXISTS `MusicAnalytics`");
                frameworkDatabase.y("DROP TABLE IF EXISTS `AppNotification`");
                frameworkDatabase.y("DROP TABLE IF EXISTS `Temperature`");
                frameworkDatabase.y("DROP TABLE IF EXISTS `BloodPressure`");
                frameworkDatabase.y("DROP TABLE IF EXISTS `WomenHealth`");
                frameworkDatabase.y("DROP TABLE IF EXISTS `Banner`");
                int version = AppDatabase_Impl.VERSION;
                // A null list skips the loop. Otherwise every entry must be non-null, and
                // requireNonNull throws NullPointerException at the first null one.
                List<RoomDatabase.b_2> list = AppDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.g.get(i));
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void c() {
                int version = AppDatabase_Impl.VERSION;
                // Same rule as in b(): a null list is skipped, and a null entry throws
                // NullPointerException.
                List<RoomDatabase.b_2> list = AppDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.g.get(i));
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void d(androidx.sqlite.db.SupportSQLiteDatabase database) {
                int version = AppDatabase_Impl.VERSION;
                // The field is assigned before m(database) and before the callbacks, so it already
                // holds this database while they run.
                AppDatabase_Impl.this.a_5 = database;
                AppDatabase_Impl.this.m(database);
                List<RoomDatabase.b_2> list = AppDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // Callbacks run in list order, each with the same database. A null entry
                        // throws NullPointerException here.
                        AppDatabase_Impl.this.g.get(i).a(database);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void e() {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void f(androidx.sqlite.db.SupportSQLiteDatabase database) {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(database);
            }

            // Compares each expected table definition with the one found in the database.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult g(androidx.sqlite.db.SupportSQLiteDatabase database) {
                // Expected columns for Steps. Each entry mirrors its column in the CREATE TABLE
                // statement in a(). The boolean is true exactly where the column is NOT NULL. The
                // number is the column's place in PRIMARY KEY, with 0 for a column outside the
                // key; here date is 1 and product is 2. The default is kept as SQL text or null.
                // The initial capacity equals the column count: 9 put calls plus uploaded gives
                // 10.
                HashMap<String, u2.d_2.a_2> stepsColumns = new HashMap<>(10);
                stepsColumns.put("date", new u2.d_2.a_2("date", "INTEGER", true, 1, null, 1));
                stepsColumns.put("product", new u2.d_2.a_2("product", "TEXT", true, 2, null, 1));
                stepsColumns.put("target", new u2.d_2.a_2("target", "INTEGER", true, 0, null, 1));
                stepsColumns.put("totalSteps", new u2.d_2.a_2("totalSteps", "INTEGER", true, 0, null, 1));
                stepsColumns.put("totalCalories", new u2.d_2.a_2("totalCalories", "INTEGER", true, 0, null, 1));
                stepsColumns.put("totalDistance", new u2.d_2.a_2("totalDistance", "INTEGER", true, 0, null, 1));
                stepsColumns.put("totalActiveTime", new u2.d_2.a_2("totalActiveTime", "INTEGER", true, 0, null, 1));
                stepsColumns.put("slotTime", new u2.d_2.a_2("slotTime", "INTEGER", true, 0, null, 1));
                stepsColumns.put("details", new u2.d_2.a_2("details", "TEXT", true, 0, null, 1));
                // The last column of every table goes through putAndCreateSet instead of put, so
                // each column list is split across two calls. A column added to the statement in
                // a() needs a matching entry on one side or the other. The returned set becomes
                // the third constructor argument below.
                HashSet stepsForeignKeys = CollectionUtils.putAndCreateSet(stepsColumns, "uploaded", new u2.d_2.a_2("uploaded", "INTEGER", true, 0, null, 1), 0);
                u2.d_2 stepsInfo = new u2.d_2("Steps", stepsColumns, stepsForeignKeys, new HashSet(0));
                u2.d_2 stepsExisting = u2.d_2.a(database, "Steps");
                // Tables are checked in the same order as they are created, and the method returns
                // at the first one that differs, so later tables are not examined. The message
                // names the table and its entity class, then prints the expected description and
                // the one read from the database.
                if (!stepsInfo.equals(stepsExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, HashUtils.concat("Steps(caldabex.reflex.db.entity.Steps).\n Expected:\n", stepsInfo, "\n Found:\n", stepsExisting));
                }
                // HeartRate has the widest expected list: 18 put calls plus uploaded gives the
                // capacity of 19. A HashMap sized below its entry count only grows; it does not
                // fail.
                HashMap<String, u2.d_2.a_2> heartRateColumns = new HashMap<>(19);
                heartRateColumns.put("date", new u2.d_2.a_2("date", "INTEGER", true, 1, null, 1));
                heartRateColumns.put("product", new u2.d_2.a_2("product", "TEXT", true, 2, null, 1));
                heartRateColumns.put("max", new u2.d_2.a_2("max", "INTEGER", true, 0, null, 1));
                heartRateColumns.put("min", new u2.d_2.a_2("min", "INTEGER", true, 0, null, 1));
                heartRateColumns.put("veryLightZoneLimit", new u2.d_2.a_2("veryLightZoneLimit", "INTEGER", true, 0, null, 1));
                heartRateColumns.put("lightZoneLimit", new u2.d_2.a_2("lightZoneLimit", "INTEGER", true, 0, null, 1));
                heartRateColumns.put("moderateZoneLimit", new u2.d_2.a_2("moderateZoneLimit", "INTEGER", true, 0, null, 1));
                heartRateColumns.put("hardZoneLimit", new u2.d_2.a_2("hardZoneLimit", "INTEGER", true, 0, null, 1));
                heartRateColumns.put("maximumZoneLimit", new u2.d_2.a_2("maximumZoneLimit", "INTEGER", true, 0, null, 1));
                heartRateColumns.put("fatBurningThreshold", new u2.d_2.a_2("fatBurningThreshold", "INTEGER", true, 0, null, 1));
                heartRateColumns.put("aerobicExerciseThreshold", new u2.d_2.a_2("aerobicExerciseThreshold", "INTEGER", true, 0, null, 1));
                heartRateColumns.put("extremeExerciseThreshold", new u2.d_2.a_2("extremeExerciseThreshold", "INTEGER", true, 0, null, 1));
                heartRateColumns.put("fatBurningTime", new u2.d_2.a_2("fatBurningTime", "INTEGER", true, 0, null, 1));
                heartRateColumns.put("aerobicExerciseTime", new u2.d_2.a_2("aerobicExerciseTime", "INTEGER", true, 0, null, 1));
                heartRateColumns.put("extremeExerciseTime", new u2.d_2.a_2("extremeExerciseTime", "INTEGER", true, 0, null, 1));
                heartRateColumns.put("rest", new u2.d_2.a_2("rest", "INTEGER", true, 0, null, 1));
                heartRateColumns.put("details", new u2.d_2.a_2("details", "TEXT", true, 0, null, 1));
                heartRateColumns.put("msHRDetails", new u2.d_2.a_2("msHRDetails", "TEXT", true, 0, null, 1));
                HashSet heartRateForeignKeys = CollectionUtils.putAndCreateSet(heartRateColumns, "uploaded", new u2.d_2.a_2("uploaded", "INTEGER", true, 0, null, 1), 0);
                u2.d_2 heartRateInfo = new u2.d_2("HeartRate", heartRateColumns, heartRateForeignKeys, new HashSet(0));
                u2.d_2 heartRateExisting = u2.d_2.a(database, "HeartRate");
                if (!heartRateInfo.equals(heartRateExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, HashUtils.concat("HeartRate(caldabex.reflex.db.entity.HeartRate).\n Expected:\n", heartRateInfo, "\n Found:\n", heartRateExisting));
                }
                HashMap<String, u2.d_2.a_2> sleepColumns = new HashMap<>(12);
                sleepColumns.put("date", new u2.d_2.a_2("date", "INTEGER", true, 1, null, 1));
                sleepColumns.put("product", new u2.d_2.a_2("product", "TEXT", true, 2, null, 1));
                sleepColumns.put("target", new u2.d_2.a_2("target", "INTEGER", true, 0, null, 1));
                sleepColumns.put("score", new u2.d_2.a_2("score", "INTEGER", true, 0, null, 1));
                sleepColumns.put("awake", new u2.d_2.a_2("awake", "INTEGER", true, 0, null, 1));
                sleepColumns.put("deep", new u2.d_2.a_2("deep", "INTEGER", true, 0, null, 1));
                sleepColumns.put("light", new u2.d_2.a_2("light", "INTEGER", true, 0, null, 1));
                sleepColumns.put("rem", new u2.d_2.a_2("rem", "INTEGER", true, 0, null, 1));
                sleepColumns.put("total", new u2.d_2.a_2("total", "INTEGER", true, 0, null, 1));
                sleepColumns.put("details", new u2.d_2.a_2("details", "TEXT", true, 0, null, 1));
                sleepColumns.put("spillDetails", new u2.d_2.a_2("spillDetails", "TEXT", true, 0, null, 1));
                HashSet sleepForeignKeys = CollectionUtils.putAndCreateSet(sleepColumns, "uploaded", new u2.d_2.a_2("uploaded", "INTEGER", true, 0, null, 1), 0);
                u2.d_2 sleepInfo = new u2.d_2("Sleep", sleepColumns, sleepForeignKeys, new HashSet(0));
                u2.d_2 sleepExisting = u2.d_2.a(database, "Sleep");
                if (!sleepInfo.equals(sleepExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, HashUtils.concat("Sleep(caldabex.reflex.db.entity.Sleep).\n Expected:\n", sleepInfo, "\n Found:\n", sleepExisting));
                }
                // activityId is the only nullable column in this table; false matches `activityId`
                // TEXT without NOT NULL. It sits between date and product, yet product keeps key
                // position 2. The position follows PRIMARY KEY(`date`, `product`), not the column
                // order.
                HashMap<String, u2.d_2.a_2> multiSportColumns = new HashMap<>(22);
                multiSportColumns.put("date", new u2.d_2.a_2("date", "INTEGER", true, 1, null, 1));
                multiSportColumns.put("activityId", new u2.d_2.a_2("activityId", "TEXT", false, 0, null, 1));
                multiSportColumns.put("product", new u2.d_2.a_2("product", "TEXT", true, 2, null, 1));
                multiSportColumns.put("steps", new u2.d_2.a_2("steps", "INTEGER", true, 0, null, 1));
                multiSportColumns.put("calories", new u2.d_2.a_2("calories", "INTEGER", true, 0, null, 1));
                multiSportColumns.put("distance", new u2.d_2.a_2("distance", "INTEGER", true, 0, null, 1));
                multiSportColumns.put("duration", new u2.d_2.a_2("duration", "INTEGER", true, 0, null, 1));
                multiSportColumns.put("dataInterval", new u2.d_2.a_2("dataInterval", "INTEGER", true, 0, null, 1));
                multiSportColumns.put("hrInterval", new u2.d_2.a_2("hrInterval", "INTEGER", true, 0, null, 1));
                multiSportColumns.put("activityType", new u2.d_2.a_2("activityType", "INTEGER", true, 0, null, 1));
                multiSportColumns.put("warmUpMinutes", new u2.d_2.a_2("warmUpMinutes", "INTEGER", true, 0, null, 1));
                multiSportColumns.put("fatBurningMinutes", new u2.d_2.a_2("fatBurningMinutes", "INTEGER", true, 0, null, 1));
                multiSportColumns.put("aerobicMinutes", new u2.d_2.a_2("aerobicMinutes", "INTEGER", true, 0, null, 1));
                multiSportColumns.put("anaerobicMinutes", new u2.d_2.a_2("anaerobicMinutes", "INTEGER", true, 0, null, 1));
                multiSportColumns.put("extremeMinutes", new u2.d_2.a_2("extremeMinutes", "INTEGER", true, 0, null, 1));
                multiSportColumns.put("stepsDetails", new u2.d_2.a_2("stepsDetails", "TEXT", true, 0, null, 1));
                multiSportColumns.put("hrDetails", new u2.d_2.a_2("hrDetails", "TEXT", true, 0, null, 1));
                multiSportColumns.put("caloriesDetails", new u2.d_2.a_2("caloriesDetails", "TEXT", true, 0, null, 1));
                multiSportColumns.put("distanceDetails", new u2.d_2.a_2("distanceDetails", "TEXT", true, 0, null, 1));
                multiSportColumns.put("paceDetails", new u2.d_2.a_2("paceDetails", "TEXT", true, 0, null, 1));
                multiSportColumns.put("mappingID", new u2.d_2.a_2("mappingID", "TEXT", true, 0, null, 1));
                HashSet multiSportForeignKeys = CollectionUtils.putAndCreateSet(multiSportColumns, "uploaded", new u2.d_2.a_2("uploaded", "INTEGER", true, 0, null, 1), 0);
                u2.d_2 multiSportInfo = new u2.d_2("MultiSport", multiSportColumns, multiSportForeignKeys, new HashSet(0));
                u2.d_2 multiSportExisting = u2.d_2.a(database, "MultiSport");
                if (!multiSportInfo.equals(multiSportExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, HashUtils.concat("MultiSport(caldabex.reflex.db.entity.MultiSport).\n Expected:\n", multiSportInfo, "\n Found:\n", multiSportExisting));
                }
                // DailyOptimizer ends with dateIndexDetails instead of an uploaded column. 13 put
                // calls plus that column give the capacity of 14.
                HashMap<String, u2.d_2.a_2> dailyOptimizerColumns = new HashMap<>(14);
                dailyOptimizerColumns.put("date", new u2.d_2.a_2("date", "INTEGER", true, 1, null, 1));
                dailyOptimizerColumns.put("product", new u2.d_2.a_2("product", "TEXT", true, 2, null, 1));
                dailyOptimizerColumns.put("previousDaySleepStartIndex", new u2.d_2.a_2("previousDaySleepStartIndex", "INTEGER", true, 0, null, 1));
                dailyOptimizerColumns.put("currentDaySleepStartIndex", new u2.d_2.a_2("currentDaySleepStartIndex", "INTEGER", true, 0, null, 1));
                dailyOptimizerColumns.put("sleepInMinutes", new u2.d_2.a_2("sleepInMinutes", "INTEGER", true, 0, null, 1));
                dailyOptimizerColumns.put("sleepTargetInMinutes", new u2.d_2.a_2("sleepTargetInMinutes", "INTEGER", true, 0, null, 1));
                dailyOptimizerColumns.put("multiSportDuration", new u2.d_2.a_2("multiSportDuration", "INTEGER", true, 0, null, 1));
                dailyOptimizerColumns.put("multiSportTarget", new u2.d_2.a_2("multiSportTarget", "INTEGER", true, 0, null, 1));
                dailyOptimizerColumns.put("steps", new u2.d_2.a_2("steps", "INTEGER", true, 0, null, 1));
                dailyOptimizerColumns.put("stepsTarget", new u2.d_2.a_2("stepsTarget", "INTEGER", true, 0, null, 1));
                dailyOptimizerColumns.put("hrIndexDetails", new u2.d_2.a_2("hrIndexDetails", "TEXT", true, 0, null, 1));
                dailyOptimizerColumns.put("stepsIndexDetails", new u2.d_2.a_2("stepsIndexDetails", "TEXT", true, 0, null, 1));
                dailyOptimizerColumns.put("stateIndexDetails", new u2.d_2.a_2("stateIndexDetails", "TEXT", true, 0, null, 1));
                HashSet dailyOptimizerForeignKeys = CollectionUtils.putAndCreateSet(dailyOptimizerColumns, "dateIndexDetails", new u2.d_2.a_2("dateIndexDetails", "TEXT", true, 0, null, 1), 0);
                u2.d_2 dailyOptimizerInfo = new u2.d_2("DailyOptimizer", dailyOptimizerColumns, dailyOptimizerForeignKeys, new HashSet(0));
                u2.d_2 dailyOptimizerExisting = u2.d_2.a(database, "DailyOptimizer");
                if (!dailyOptimizerInfo.equals(dailyOptimizerExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, HashUtils.concat("DailyOptimizer(caldabex.reflex.db.entity.DailyOptimizer).\n Expected:\n", dailyOptimizerInfo, "\n Found:\n", dailyOptimizerExisting));
                }
                // DataSync is keyed on date alone, so date is position 1 and there is no product
                // column. Its last column is tasks, giving 9 puts plus 1 for a capacity of 10.
                HashMap<String, u2.d_2.a_2> dataSyncColumns = new HashMap<>(10);
                dataSyncColumns.put("date", new u2.d_2.a_2("date", "INTEGER", true, 1, null, 1));
                dataSyncColumns.put("sleep", new u2.d_2.a_2("sleep", "INTEGER", true, 0, null, 1));
                dataSyncColumns.put("steps", new u2.d_2.a_2("steps", "INTEGER", true, 0, null, 1));
                dataSyncColumns.put("heartRate", new u2.d_2.a_2("heartRate", "INTEGER", true, 0, null, 1));
                dataSyncColumns.put("multiSport", new u2.d_2.a_2("multiSport", "INTEGER", true, 0, null, 1));
                dataSyncColumns.put("spo2", new u2.d_2.a_2("spo2", "INTEGER", true, 0, null, 1));
                dataSyncColumns.put("temperature", new u2.d_2.a_2("temperature", "INTEGER", true, 0, null, 1));
                dataSyncColumns.put("bloodPressure", new u2.d_2.a_2("bloodPressure", "INTEGER", true, 0, null, 1));
                dataSyncColumns.put("stress", new u2.d_2.a_2("stress", "INTEGER", true, 0, null, 1));
                HashSet dataSyncForeignKeys = CollectionUtils.putAndCreateSet(dataSyncColumns, "tasks", new u2.d_2.a_2("tasks", "INTEGER", true, 0, null, 1), 0);
                u2.d_2 dataSyncInfo = new u2.d_2("DataSync", dataSyncColumns, dataSyncForeignKeys, new HashSet(0));
                u2.d_2 dataSyncExisting = u2.d_2.a(database, "DataSync");
                if (!dataSyncInfo.equals(dataSyncExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, HashUtils.concat("DataSync(caldabex.reflex.db.entity.DataSync).\n Expected:\n", dataSyncInfo, "\n Found:\n", dataSyncExisting));
                }
                HashMap<String, u2.d_2.a_2> tasksColumns = new HashMap<>(14);
                tasksColumns.put("scheduledTaskId", new u2.d_2.a_2("scheduledTaskId", "TEXT", true, 1, null, 1));
                // Defaults are written as SQL text with their quotes, exactly as they follow
                // DEFAULT in a(). So 'REFLEX_3' here includes the single quotes.
                tasksColumns.put("productCode", new u2.d_2.a_2("productCode", "TEXT", true, 0, "'REFLEX_3'", 1));
                tasksColumns.put("date", new u2.d_2.a_2("date", "INTEGER", true, 0, null, 1));
                tasksColumns.put("title", new u2.d_2.a_2("title", "TEXT", true, 0, null, 1));
                tasksColumns.put("description", new u2.d_2.a_2("description", "TEXT", true, 0, null, 1));
                tasksColumns.put("points", new u2.d_2.a_2("points", "INTEGER", true, 0, null, 1));
                tasksColumns.put("taskFor", new u2.d_2.a_2("taskFor", "TEXT", false, 0, null, 1));
                tasksColumns.put("taskCondition", new u2.d_2.a_2("taskCondition", "TEXT", true, 0, null, 1));
                tasksColumns.put("tag", new u2.d_2.a_2("tag", "INTEGER", true, 0, null, 1));
                tasksColumns.put("progress", new u2.d_2.a_2("progress", "REAL", true, 0, null, 1));
                tasksColumns.put("achieved", new u2.d_2.a_2("achieved", "INTEGER", true, 0, null, 1));
                tasksColumns.put("target", new u2.d_2.a_2("target", "INTEGER", true, 0, null, 1));
                tasksColumns.put("isHistory", new u2.d_2.a_2("isHistory", "INTEGER", true, 0, null, 1));
                HashSet tasksForeignKeys = CollectionUtils.putAndCreateSet(tasksColumns, "isSubmitted", new u2.d_2.a_2("isSubmitted", "INTEGER", true, 0, null, 1), 0);
                u2.d_2 tasksInfo = new u2.d_2("Tasks", tasksColumns, tasksForeignKeys, new HashSet(0));
                u2.d_2 tasksExisting = u2.d_2.a(database, "Tasks");
                if (!tasksInfo.equals(tasksExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, HashUtils.concat("Tasks(caldabex.reflex.db.entity.Tasks).\n Expected:\n", tasksInfo, "\n Found:\n", tasksExisting));
                }
                HashMap<String, u2.d_2.a_2> badgesColumns = new HashMap<>(12);
                badgesColumns.put("id", new u2.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                badgesColumns.put("name", new u2.d_2.a_2("name", "TEXT", true, 0, null, 1));
                badgesColumns.put("type", new u2.d_2.a_2("type", "TEXT", true, 0, null, 1));
                badgesColumns.put("order", new u2.d_2.a_2("order", "INTEGER", true, 0, null, 1));
                badgesColumns.put("points", new u2.d_2.a_2("points", "INTEGER", false, 0, null, 1));
                badgesColumns.put("times", new u2.d_2.a_2("times", "INTEGER", true, 0, null, 1));
                badgesColumns.put("value", new u2.d_2.a_2("value", "INTEGER", false, 0, null, 1));
                badgesColumns.put("displayValue", new u2.d_2.a_2("displayValue", "TEXT", false, 0, null, 1));
                badgesColumns.put("description", new u2.d_2.a_2("description", "TEXT", true, 0, "''", 1));
                badgesColumns.put("appreciation", new u2.d_2.a_2("appreciation", "TEXT", true, 0, null, 1));
                badgesColumns.put("achievedTime", new u2.d_2.a_2("achievedTime", "INTEGER", false, 0, null, 1));
                HashSet badgesForeignKeys = CollectionUtils.putAndCreateSet(badgesColumns, "shown", new u2.d_2.a_2("shown", "INTEGER", true, 0, null, 1), 0);
                u2.d_2 badgesInfo = new u2.d_2("Badges", badgesColumns, badgesForeignKeys, new HashSet(0));
                u2.d_2 badgesExisting = u2.d_2.a(database, "Badges");
                if (!badgesInfo.equals(badgesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, HashUtils.concat("Badges(caldabex.reflex.db.entity.Badges).\n Expected:\n", badgesInfo, "\n Found:\n", badgesExisting));
                }
                HashMap<String, u2.d_2.a_2> levelsColumns = new HashMap<>(5);
                levelsColumns.put("id", new u2.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                levelsColumns.put("name", new u2.d_2.a_2("name", "TEXT", true, 0, null, 1));
                levelsColumns.put("min", new u2.d_2.a_2("min", "INTEGER", true, 0, null, 1));
                levelsColumns.put("max", new u2.d_2.a_2("max", "INTEGER", true, 0, null, 1));
                HashSet levelsForeignKeys = CollectionUtils.putAndCreateSet(levelsColumns, "shown", new u2.d_2.a_2("shown", "INTEGER", true, 0, null, 1), 0);
                u2.d_2 levelsInfo = new u2.d_2("Levels", levelsColumns, levelsForeignKeys, new HashSet(0));
                u2.d_2 levelsExisting = u2.d_2.a(database, "Levels");
                if (!levelsInfo.equals(levelsExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, HashUtils.concat("Levels(caldabex.reflex.db.entity.Levels).\n Expected:\n", levelsInfo, "\n Found:\n", levelsExisting));
                }
                // For ApiRequestCount, WatchFace, AppNotification and Banner, the putAndCreateSet
                // result is passed inline instead of through a local. The capacity still counts
                // that column: url plus count gives 2.
                HashMap<String, u2.d_2.a_2> apiRequestCountColumns = new HashMap<>(2);
                apiRequestCountColumns.put("url", new u2.d_2.a_2("url", "TEXT", true, 1, null, 1));
                u2.d_2 apiRequestCountInfo = new u2.d_2("ApiRequestCount", apiRequestCountColumns, CollectionUtils.putAndCreateSet(apiRequestCountColumns, "count", new u2.d_2.a_2("count", "INTEGER", true, 0, null, 1), 0), new HashSet(0));
                u2.d_2 apiRequestCountExisting = u2.d_2.a(database, "ApiRequestCount");
                if (!apiRequestCountInfo.equals(apiRequestCountExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, HashUtils.concat("ApiRequestCount(caldabex.reflex.db.entity.ApiRequestCount).\n Expected:\n", apiRequestCountInfo, "\n Found:\n", apiRequestCountExisting));
                }
                HashMap<String, u2.d_2.a_2> watchFaceColumns = new HashMap<>(2);
                watchFaceColumns.put("id", new u2.d_2.a_2("id", "TEXT", true, 1, null, 1));
                u2.d_2 watchFaceInfo = new u2.d_2("WatchFace", watchFaceColumns, CollectionUtils.putAndCreateSet(watchFaceColumns, "lastAccessedTime", new u2.d_2.a_2("lastAccessedTime", "INTEGER", true, 0, null, 1), 0), new HashSet(0));
                u2.d_2 watchFaceExisting = u2.d_2.a(database, "WatchFace");
                if (!watchFaceInfo.equals(watchFaceExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, HashUtils.concat("WatchFace(caldabex.reflex.db.entity.WatchFace).\n Expected:\n", watchFaceInfo, "\n Found:\n", watchFaceExisting));
                }
                HashMap<String, u2.d_2.a_2> stressColumns = new HashMap<>(4);
                stressColumns.put("date", new u2.d_2.a_2("date", "INTEGER", true, 1, null, 1));
                stressColumns.put("product", new u2.d_2.a_2("product", "TEXT", true, 2, null, 1));
                stressColumns.put("details", new u2.d_2.a_2("details", "TEXT", true, 0, null, 1));
                HashSet stressForeignKeys = CollectionUtils.putAndCreateSet(stressColumns, "uploaded", new u2.d_2.a_2("uploaded", "INTEGER", true, 0, null, 1), 0);
                u2.d_2 stressInfo = new u2.d_2("Stress", stressColumns, stressForeignKeys, new HashSet(0));
                u2.d_2 stressExisting = u2.d_2.a(database, "Stress");
                if (!stressInfo.equals(stressExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, HashUtils.concat("Stress(caldabex.reflex.db.entity.Stress).\n Expected:\n", stressInfo, "\n Found:\n", stressExisting));
                }
                HashMap<String, u2.d_2.a_2> spo2Columns = new HashMap<>(4);
                spo2Columns.put("date", new u2.d_2.a_2("date", "INTEGER", true, 1, null, 1));
                spo2Columns.put("product", new u2.d_2.a_2("product", "TEXT", true, 2, null, 1));
                spo2Columns.put("details", new u2.d_2.a_2("details", "TEXT", true, 0, null, 1));
                HashSet spo2ForeignKeys = CollectionUtils.putAndCreateSet(spo2Columns, "uploaded", new u2.d_2.a_2("uploaded", "INTEGER", true, 0, null, 1), 0);
                u2.d_2 spo2Info = new u2.d_2("Spo2", spo2Columns, spo2ForeignKeys, new HashSet(0));
                u2.d_2 spo2Existing = u2.d_2.a(database, "Spo2");
                if (!spo2Info.equals(spo2Existing)) {
                    return new RoomOpenHelper.ValidationResult(false, HashUtils.concat("Spo2(caldabex.reflex.db.entity.Spo2).\n Expected:\n", spo2Info, "\n Found:\n", spo2Existing));
                }
                // playlistOrder and filePath are the nullable columns here, matching the two
                // columns without NOT NULL in the Music statement.
                HashMap<String, u2.d_2.a_2> musicColumns = new HashMap<>(11);
                musicColumns.put("id", new u2.d_2.a_2("id", "TEXT", true, 1, null, 1));
                musicColumns.put("name", new u2.d_2.a_2("name", "TEXT", true, 0, null, 1));
                musicColumns.put("url", new u2.d_2.a_2("url", "TEXT", true, 0, null, 1));
                musicColumns.put("albumId", new u2.d_2.a_2("albumId", "TEXT", true, 0, null, 1));
                musicColumns.put("albumArt", new u2.d_2.a_2("albumArt", "TEXT", true, 0, null, 1));
                musicColumns.put("artist", new u2.d_2.a_2("artist", "TEXT", true, 0, null, 1));
                musicColumns.put("duration", new u2.d_2.a_2("duration", "INTEGER", true, 0, null, 1));
                musicColumns.put("position", new u2.d_2.a_2("position", "INTEGER", true, 0, null, 1));
                musicColumns.put("playlist", new u2.d_2.a_2("playlist", "INTEGER", true, 0, null, 1));
                musicColumns.put("playlistOrder", new u2.d_2.a_2("playlistOrder", "INTEGER", false, 0, null, 1));
                HashSet musicForeignKeys = CollectionUtils.putAndCreateSet(musicColumns, "filePath", new u2.d_2.a_2("filePath", "TEXT", false, 0, null, 1), 0);
                u2.d_2 musicInfo = new u2.d_2("Music", musicColumns, musicForeignKeys, new HashSet(0));
                u2.d_2 musicExisting = u2.d_2.a(database, "Music");
                if (!musicInfo.equals(musicExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, HashUtils.concat("Music(caldabex.reflex.db.entity.Music).\n Expected:\n", musicInfo, "\n Found:\n", musicExisting));
                }
                HashMap<String, u2.d_2.a_2> musicAnalyticsColumns = new HashMap<>(4);
                musicAnalyticsColumns.put("start", new u2.d_2.a_2("start", "INTEGER", true, 1, null, 1));
                musicAnalyticsColumns.put("musicId", new u2.d_2.a_2("musicId", "TEXT", true, 0, null, 1));
                musicAnalyticsColumns.put("openingProgress", new u2.d_2.a_2("openingProgress", "INTEGER", true, 0, null, 1));
                HashSet musicAnalyticsForeignKeys = CollectionUtils.putAndCreateSet(musicAnalyticsColumns, "closingProgress", new u2.d_2.a_2("closingProgress", "INTEGER", true, 0, null, 1), 0);
                u2.d_2 musicAnalyticsInfo = new u2.d_2("MusicAnalytics", musicAnalyticsColumns, musicAnalyticsForeignKeys, new HashSet(0));
                u2.d_2 musicAnalyticsExisting = u2.d_2.a(database, "MusicAnalytics");
                if (!musicAnalyticsInfo.equals(musicAnalyticsExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, HashUtils.concat("MusicAnalytics(caldabex.reflex.db.entity.MusicAnalytics).\n Expected:\n", musicAnalyticsInfo, "\n Found:\n", musicAnalyticsExisting));
                }
                HashMap<String, u2.d_2.a_2> appNotificationColumns = new HashMap<>(3);
                appNotificationColumns.put("packageIDAndTitleHashCode", new u2.d_2.a_2("packageIDAndTitleHashCode", "INTEGER", true, 1, null, 1));
                appNotificationColumns.put("messageHashCode", new u2.d_2.a_2("messageHashCode", "INTEGER", true, 0, null, 1));
                u2.d_2 appNotificationInfo = new u2.d_2("AppNotification", appNotificationColumns, CollectionUtils.putAndCreateSet(appNotificationColumns, "lastSentTime", new u2.d_2.a_2("lastSentTime", "INTEGER", true, 0, null, 1), 0), new HashSet(0));
                u2.d_2 appNotificationExisting = u2.d_2.a(database, "AppNotification");
                if (!appNotificationInfo.equals(appNotificationExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, HashUtils.concat("AppNotification(caldabex.reflex.db.entity.AppNotification).\n Expected:\n", appNotificationInfo, "\n Found:\n", appNotificationExisting));
                }
                HashMap<String, u2.d_2.a_2> temperatureColumns = new HashMap<>(4);
                temperatureColumns.put("date", new u2.d_2.a_2("date", "INTEGER", true, 1, null, 1));
                temperatureColumns.put("product", new u2.d_2.a_2("product", "TEXT", true, 2, null, 1));
                temperatureColumns.put("details", new u2.d_2.a_2("details", "TEXT", true, 0, null, 1));
                HashSet temperatureForeignKeys = CollectionUtils.putAndCreateSet(temperatureColumns, "uploaded", new u2.d_2.a_2("uploaded", "INTEGER", true, 0, null, 1), 0);
                u2.d_2 temperatureInfo = new u2.d_2("Temperature", temperatureColumns, temperatureForeignKeys, new HashSet(0));
                u2.d_2 temperatureExisting = u2.d_2.a(database, "Temperature");
                if (!temperatureInfo.equals(temperatureExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, HashUtils.concat("Temperature(caldabex.reflex.db.entity.Temperature).\n Expected:\n", temperatureInfo, "\n Found:\n", temperatureExisting));
                }
                HashMap<String, u2.d_2.a_2> bloodPressureColumns = new HashMap<>(4);
                bloodPressureColumns.put("date", new u2.d_2.a_2("date", "INTEGER", true, 1, null, 1));
                bloodPressureColumns.put("product", new u2.d_2.a_2("product", "TEXT", true, 2, null, 1));
                bloodPressureColumns.put("details", new u2.d_2.a_2("details", "TEXT", true, 0, null, 1));
                HashSet bloodPressureForeignKeys = CollectionUtils.putAndCreateSet(bloodPressureColumns, "uploaded", new u2.d_2.a_2("uploaded", "INTEGER", true, 0, null, 1), 0);
                u2.d_2 bloodPressureInfo = new u2.d_2("BloodPressure", bloodPressureColumns, bloodPressureForeignKeys, new HashSet(0));
                u2.d_2 bloodPressureExisting = u2.d_2.a(database, "BloodPressure");
                if (!bloodPressureInfo.equals(bloodPressureExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, HashUtils.concat("BloodPressure(caldabex.reflex.db.entity.BloodPressure).\n Expected:\n", bloodPressureInfo, "\n Found:\n", bloodPressureExisting));
                }
                // WomenHealth is also keyed on date alone. id is a nullable INTEGER outside the
                // key (position 0), and log is nullable TEXT. 4 puts plus logUploaded give 5.
                HashMap<String, u2.d_2.a_2> womenHealthColumns = new HashMap<>(5);
                womenHealthColumns.put("date", new u2.d_2.a_2("date", "INTEGER", true, 1, null, 1));
                womenHealthColumns.put("id", new u2.d_2.a_2("id", "INTEGER", false, 0, null, 1));
                womenHealthColumns.put("state", new u2.d_2.a_2("state", "TEXT", true, 0, null, 1));
                womenHealthColumns.put("log", new u2.d_2.a_2("log", "TEXT", false, 0, null, 1));
                HashSet womenHealthForeignKeys = CollectionUtils.putAndCreateSet(womenHealthColumns, "logUploaded", new u2.d_2.a_2("logUploaded", "INTEGER", true, 0, null, 1), 0);
                u2.d_2 womenHealthInfo = new u2.d_2("WomenHealth", womenHealthColumns, womenHealthForeignKeys, new HashSet(0));
                u2.d_2 womenHealthExisting = u2.d_2.a(database, "WomenHealth");
                if (!womenHealthInfo.equals(womenHealthExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, HashUtils.concat("WomenHealth(caldabex.reflex.db.entity.WomenHealth).\n Expected:\n", womenHealthInfo, "\n Found:\n", womenHealthExisting));
                }
                HashMap<String, u2.d_2.a_2> bannerColumns = new HashMap<>(3);
                bannerColumns.put("id", new u2.d_2.a_2("id", "TEXT", true, 1, null, 1));
                bannerColumns.put("updatedAt", new u2.d_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
                u2.d_2 bannerInfo = new u2.d_2("Banner", bannerColumns, CollectionUtils.putAndCreateSet(bannerColumns, "failedToShowCount", new u2.d_2.a_2("failedToShowCount", "INTEGER", true, 0, null, 1), 0), new HashSet(0));
                u2.d_2 bannerExisting = u2.d_2.a(database, "Banner");
                // This comparison is inverted on purpose. A success result comes only from here,
                // after all 20 tables have matched. A Banner mismatch falls through to the failure
                // below.
                if (bannerInfo.equals(bannerExisting)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, HashUtils.concat("Banner(caldabex.reflex.db.entity.Banner).\n Expected:\n", bannerInfo, "\n Found:\n", bannerExisting));
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void a(androidx.sqlite.db.SupportSQLiteDatabase database) {
                // Same cast requirement as in b(): the database must be an x2.a_2.
                x2.a_2 frameworkDatabase = (x2.a_2) database;
                // g() expects these definitions column for column, so any change here needs the
                // same change there. Tables keyed on (`date`, `product`) hold at most one row per
                // pair, so a second insert with the same date and product hits the key.
                frameworkDatabase.y("CREATE TABLE IF NOT EXISTS `Steps` (`date` INTEGER NOT NULL, `product` TEXT NOT NULL, `target` INTEGER NOT NULL, `totalSteps` INTEGER NOT NULL, `totalCalories` INTEGER NOT NULL, `totalDistance` INTEGER NOT NULL, `totalActiveTime` INTEGER NOT NULL, `slotTime` INTEGER NOT NULL, `details` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`date`, `product`))");
                frameworkDatabase.y("CREATE TABLE IF NOT EXISTS `HeartRate` (`date` INTEGER NOT NULL, `product` TEXT NOT NULL, `max` INTEGER NOT NULL, `min` INTEGER NOT NULL, `veryLightZoneLimit` INTEGER NOT NULL, `lightZoneLimit` INTEGER NOT NULL, `moderateZoneLimit` INTEGER NOT NULL, `hardZoneLimit` INTEGER NOT NULL, `maximumZoneLimit` INTEGER NOT NULL, `fatBurningThreshold` INTEGER NOT NULL, `aerobicExerciseThreshold` INTEGER NOT NULL, `extremeExerciseThreshold` INTEGER NOT NULL, `fatBurningTime` INTEGER NOT NULL, `aerobicExerciseTime` INTEGER NOT NULL, `extremeExerciseTime` INTEGER NOT NULL, `rest` INTEGER NOT NULL, `details` TEXT NOT NULL, `msHRDetails` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`date`, `product`))");
                frameworkDatabase.y("CREATE TABLE IF NOT EXISTS `Sleep` (`date` INTEGER NOT NULL, `product` TEXT NOT NULL, `target` INTEGER NOT NULL, `score` INTEGER NOT NULL, `awake` INTEGER NOT NULL, `deep` INTEGER NOT NULL, `light` INTEGER NOT NULL, `rem` INTEGER NOT NULL, `total` INTEGER NOT NULL, `details` TEXT NOT NULL, `spillDetails` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`date`, `product`))");
                frameworkDatabase.y("CREATE TABLE IF NOT EXISTS `MultiSport` (`date` INTEGER NOT NULL, `activityId` TEXT, `product` TEXT NOT NULL, `steps` INTEGER NOT NULL, `calories` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `dataInterval` INTEGER NOT NULL, `hrInterval` INTEGER NOT NULL, `activityType` INTEGER NOT NULL, `warmUpMinutes` INTEGER NOT NULL, `fatBurningMinutes` INTEGER NOT NULL, `aerobicMinutes` INTEGER NOT NULL, `anaerobicMinutes` INTEGER NOT NULL, `extremeMinutes` INTEGER NOT NULL, `stepsDetails` TEXT NOT NULL, `hrDetails` TEXT NOT NULL, `caloriesDetails` TEXT NOT NULL, `distanceDetails` TEXT NOT NULL, `paceDetails` TEXT NOT NULL, `mappingID` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`date`, `product`))");
                frameworkDatabase.y("CREATE TABLE IF NOT EXISTS `DailyOptimizer` (`date` INTEGER NOT NULL, `product` TEXT NOT NULL, `previousDaySleepStartIndex` INTEGER NOT NULL, `currentDaySleepStartIndex` INTEGER NOT NULL, `sleepInMinutes` INTEGER NOT NULL, `sleepTargetInMinutes` INTEGER NOT NULL, `multiSportDuration` INTEGER NOT NULL, `multiSportTarget` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `stepsTarget` INTEGER NOT NULL, `hrIndexDetails` TEXT NOT NULL, `stepsIndexDetails` TEXT NOT NULL, `stateIndexDetails` TEXT NOT NULL, `dateIndexDetails` TEXT NOT NULL, PRIMARY KEY(`date`, `product`))");
                frameworkDatabase.y("CREATE TABLE IF NOT EXISTS `DataSync` (`date` INTEGER NOT NULL, `sleep` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `heartRate` INTEGER NOT NULL, `multiSport` INTEGER NOT NULL, `spo2` INTEGER NOT NULL, `temperature` INTEGER NOT NULL, `bloodPressure` INTEGER NOT NULL, `stress` INTEGER NOT NULL, `tasks` INTEGER NOT NULL, PRIMARY KEY(`date`))");
                frameworkDatabase.y("CREATE TABLE IF NOT EXISTS `Tasks` (`scheduledTaskId` TEXT NOT NULL, `productCode` TEXT NOT NULL DEFAULT 'REFLEX_3', `date` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `points` INTEGER NOT NULL, `taskFor` TEXT, `taskCondition` TEXT NOT NULL, `tag` INTEGER NOT NULL, `progress` REAL NOT NULL, `achieved` INTEGER NOT NULL, `target` INTEGER NOT NULL, `isHistory` INTEGER NOT NULL, `isSubmitted` INTEGER NOT NULL, PRIMARY KEY(`scheduledTaskId`))");
                // Every identifier is backtick-quoted, which lets Badges use `order`, an SQL
                // keyword, as a column name.
                frameworkDatabase.y("CREATE TABLE IF NOT EXISTS `Badges` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `order` INTEGER NOT NULL, `points` INTEGER, `times` INTEGER NOT NULL, `value` INTEGER, `displayValue` TEXT, `description` TEXT NOT NULL DEFAULT '', `appreciation` TEXT NOT NULL, `achievedTime` INTEGER, `shown` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                frameworkDatabase.y("CREATE TABLE IF NOT EXISTS `Levels` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `min` INTEGER NOT NULL, `max` INTEGER NOT NULL, `shown` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                frameworkDatabase.y("CREATE TABLE IF NOT EXISTS `ApiRequestCount` (`url` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`url`))");
                frameworkDatabase.y("CREATE TABLE IF NOT EXISTS `WatchFace` (`id` TEXT NOT NULL, `lastAccessedTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                frameworkDatabase.y("CREATE TABLE IF NOT EXISTS `Stress` (`date` INTEGER NOT NULL, `product` TEXT NOT NULL, `details` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`date`, `product`))");
                frameworkDatabase.y("CREATE TABLE IF NOT EXISTS `Spo2` (`date` INTEGER NOT NULL, `product` TEXT NOT NULL, `details` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`date`, `product`))");
                frameworkDatabase.y("CREATE TABLE IF NOT EXISTS `Music` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `albumId` TEXT NOT NULL, `albumArt` TEXT NOT NULL, `artist` TEXT NOT NULL, `duration` INTEGER NOT NULL, `position` INTEGER NOT NULL, `playlist` INTEGER NOT NULL, `playlistOrder` INTEGER, `filePath` TEXT, PRIMARY KEY(`id`))");
                frameworkDatabase.y("CREATE TABLE IF NOT EXISTS `MusicAnalytics` (`start` INTEGER NOT NULL, `musicId` TEXT NOT NULL, `openingProgress` INTEGER NOT NULL, `closingProgress` INTEGER NOT NULL, PRIMARY KEY(`start`))");
                frameworkDatabase.y("CREATE TABLE IF NOT EXISTS `AppNotification` (`packageIDAndTitleHashCode` INTEGER NOT NULL, `messageHashCode` INTEGER NOT NULL, `lastSentTime` INTEGER NOT NULL, PRIMARY KEY(`packageIDAndTitleHashCode`))");
                frameworkDatabase.y("CREATE TABLE IF NOT EXISTS `Temperature` (`date` INTEGER NOT NULL, `product` TEXT NOT NULL, `details` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`date`, `product`))");
                frameworkDatabase.y("CREATE TABLE IF NOT EXISTS `BloodPressure` (`date` INTEGER NOT NULL, `product` TEXT NOT NULL, `details` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`date`, `product`))");
                frameworkDatabase.y("CREATE TABLE IF NOT EXISTS `WomenHealth` (`date` INTEGER NOT NULL, `id` INTEGER, `state` TEXT NOT NULL, `log` TEXT, `logUploaded` INTEGER NOT NULL, PRIMARY KEY(`date`))");
                frameworkDatabase.y("CREATE TABLE IF NOT EXISTS `Banner` (`id` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `failedToShowCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Created with IF NOT EXISTS like the entity tables, so running a() on a database
                // that already has it does not fail.
                frameworkDatabase.y("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash literal written here is the same one passed as the first hash argument
                // to the RoomOpenHelper constructor below, so the two must always be changed together. The
                // row id is fixed, so INSERT OR REPLACE overwrites one row on every run instead of
                // adding rows.
                frameworkDatabase.y("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bda3757055fc433f0c4abd0da6b57fc3')");
            }
        }, "bda3757055fc433f0c4abd0da6b57fc3", "1ace824cb3d7d92ce90c4d110fda3b03");
        // The helper is built before the context check, so on a null context it is simply dropped.
        Context context = config.context;
        String name = config.name;
        // A null context throws IllegalArgumentException, and no database is opened.
        if (context != null) {
            return config.sqliteOpenHelperFactory.a(new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
        // Each of the 20 DAO interfaces maps to an empty list. The map is raw and mutable.
        HashMap hashMap = new HashMap();
        hashMap.put(SportRecordDao.class, Collections.emptyList());
        hashMap.put(EntryDao.class, Collections.emptyList());
        hashMap.put(RecordDao.class, Collections.emptyList());
        hashMap.put(SessionDao.class, Collections.emptyList());
        hashMap.put(ReadingDao.class, Collections.emptyList());
        hashMap.put(DataSyncDao.class, Collections.emptyList());
        hashMap.put(ProductStressDao.class, Collections.emptyList());
        hashMap.put(ProfileDao.class, Collections.emptyList());
        hashMap.put(LevelDao.class, Collections.emptyList());
        hashMap.put(ActivityDao.class, Collections.emptyList());
        hashMap.put(WatchFaceDao.class, Collections.emptyList());
        hashMap.put(StressDao.class, Collections.emptyList());
        hashMap.put(BloodPressureDao.class, Collections.emptyList());
        hashMap.put(UsageSessionDao.class, Collections.emptyList());
        hashMap.put(PlaylistItemDao.class, Collections.emptyList());
        hashMap.put(WomenHealthDao.class, Collections.emptyList());
        hashMap.put(HistoryDao.class, Collections.emptyList());
        hashMap.put(MusicAnalyticsDao.class, Collections.emptyList());
        hashMap.put(AppNotificationDao.class, Collections.emptyList());
        hashMap.put(BannerDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final androidx.room.InvalidationTracker e() {
        // The 20 table names, in the same order as in a(), b() and d(). Both maps passed in are
        // empty.
        return new androidx.room.InvalidationTracker(this, new HashMap(0), new HashMap(0), "Steps", "HeartRate", "Sleep", "MultiSport", "DailyOptimizer", "DataSync", "Tasks", "Badges", "Levels", "ApiRequestCount", "WatchFace", "Stress", "Spo2", "Music", "MusicAnalytics", "AppNotification", "Temperature", "BloodPressure", "WomenHealth", "Banner");
    }

    @Override
    public final List g() {
        // Arrays.asList over a zero-length array gives a fixed-size empty list, so add or remove
        // on it throws UnsupportedOperationException.
        return Arrays.asList(new t2.b_2[0]);
    }

    @Override
    public final Set<Class<? extends t2.a_2>> h() {
        // A new HashSet on every call, so a caller that adds to it does not change what later
        // calls return.
        return new HashSet();
    }

    @Override // caldabex.reflex.db.AppDatabase
    public final ActivityDao apiRequestCountDao() {
        ActivityDao activityDao;
        // Double-checked locking. This unlocked read skips the lock once the DAO exists. The
        // second check inside synchronized stops two threads from each building one.
        if (this.apiRequestCountDaoImpl != null) {
            return this.apiRequestCountDaoImpl;
        }
        // Every getter locks on this database instance, so first-time construction of different
        // DAOs is serialized as well.
        synchronized (this) {
            if (this.apiRequestCountDaoImpl == null) {
                this.apiRequestCountDaoImpl = new ApiRequestCountDaoImpl(this);
            }
            // The value returned is the one read while holding the lock, so it is the instance
            // that every later call also gets.
            activityDao = this.apiRequestCountDaoImpl;
        }
        return activityDao;
    }

    @Override // caldabex.reflex.db.AppDatabase
    public final AppNotificationDao bannerDao() {
        AppNotificationDao appNotificationDao;
        if (this.appNotificationDaoImpl != null) {
            return this.appNotificationDaoImpl;
        }
        synchronized (this) {
            if (this.appNotificationDaoImpl == null) {
                this.appNotificationDaoImpl = new AppNotificationDaoImpl(this);
            }
            appNotificationDao = this.appNotificationDaoImpl;
        }
        return appNotificationDao;
    }

    @Override // caldabex.reflex.db.AppDatabase
    public final WomenHealthDao badgeDao() {
        WomenHealthDao womenHealthDao;
        if (this.womenHealthRoomDao != null) {
            return this.womenHealthRoomDao;
        }
        synchronized (this) {
            if (this.womenHealthRoomDao == null) {
                this.womenHealthRoomDao = new WomenHealthRoomDao(this);
            }
            womenHealthDao = this.womenHealthRoomDao;
        }
        return womenHealthDao;
    }

    @Override // caldabex.reflex.db.AppDatabase
    public final BloodPressureDao stressDao() {
        BloodPressureDao bloodPressureDao;
        if (this.spo2DaoImpl != null) {
            return this.spo2DaoImpl;
        }
        synchronized (this) {
            if (this.spo2DaoImpl == null) {
                this.spo2DaoImpl = new Spo2DaoImpl(this);
            }
            bloodPressureDao = this.spo2DaoImpl;
        }
        return bloodPressureDao;
    }

    @Override // caldabex.reflex.db.AppDatabase
    public final SportRecordDao stepDao() {
        SportRecordDao sportRecordDao;
        if (this.stepDao != null) {
            return this.stepDao;
        }
        synchronized (this) {
            if (this.stepDao == null) {
                this.stepDao = new StepDaoImpl(this);
            }
            sportRecordDao = this.stepDao;
        }
        return sportRecordDao;
    }

    @Override // caldabex.reflex.db.AppDatabase
    public final StressDao spo2Dao() {
        StressDao stressDao;
        if (this.stressDaoImpl != null) {
            return this.stressDaoImpl;
        }
        synchronized (this) {
            if (this.stressDaoImpl == null) {
                this.stressDaoImpl = new StressDaoImpl(this);
            }
            stressDao = this.stressDaoImpl;
        }
        return stressDao;
    }

    @Override // caldabex.reflex.db.AppDatabase
    public final HistoryDao musicAnalyticsDao() {
        HistoryDao historyDao;
        if (this.temperatureDaoImpl != null) {
            return this.temperatureDaoImpl;
        }
        synchronized (this) {
            if (this.temperatureDaoImpl == null) {
                this.temperatureDaoImpl = new TemperatureDaoImpl(this);
            }
            historyDao = this.temperatureDaoImpl;
        }
        return historyDao;
    }

    @Override // caldabex.reflex.db.AppDatabase
    public final MusicAnalyticsDao bloodPressureDao() {
        MusicAnalyticsDao musicAnalyticsDao;
        if (this.musicAnalyticsDaoImpl != null) {
            return this.musicAnalyticsDaoImpl;
        }
        synchronized (this) {
            if (this.musicAnalyticsDaoImpl == null) {
                this.musicAnalyticsDaoImpl = new MusicAnalyticsDaoImpl(this);
            }
            musicAnalyticsDao = this.musicAnalyticsDaoImpl;
        }
        return musicAnalyticsDao;
    }

    @Override // caldabex.reflex.db.AppDatabase
    public final PlaylistItemDao temperatureDao() {
        PlaylistItemDao playlistItemDao;
        if (this.musicDao != null) {
            return this.musicDao;
        }
        synchronized (this) {
            if (this.musicDao == null) {
                this.musicDao = new MusicDao(this);
            }
            playlistItemDao = this.musicDao;
        }
        return playlistItemDao;
    }

    @Override // caldabex.reflex.db.AppDatabase
    public final ProductStressDao musicDao() {
        ProductStressDao productStressDao;
        if (this.taskDaoImpl != null) {
            return this.taskDaoImpl;
        }
        synchronized (this) {
            if (this.taskDaoImpl == null) {
                this.taskDaoImpl = new TaskDaoImpl(this);
            }
            productStressDao = this.taskDaoImpl;
        }
        return productStressDao;
    }

    @Override // caldabex.reflex.db.AppDatabase
    public final BannerDao dataSyncDao() {
        BannerDao bannerDao;
        if (this.bannerDaoImpl != null) {
            return this.bannerDaoImpl;
        }
        synchronized (this) {
            if (this.bannerDaoImpl == null) {
                this.bannerDaoImpl = new BannerDaoImpl(this);
            }
            bannerDao = this.bannerDaoImpl;
        }
        return bannerDao;
    }

    @Override // caldabex.reflex.db.AppDatabase
    public final DataSyncDao bannerDaoAccess() {
        DataSyncDao dataSyncDao;
        if (this.dataSyncDaoImpl != null) {
            return this.dataSyncDaoImpl;
        }
        synchronized (this) {
            if (this.dataSyncDaoImpl == null) {
                this.dataSyncDaoImpl = new DataSyncDaoImpl(this);
            }
            dataSyncDao = this.dataSyncDaoImpl;
        }
        return dataSyncDao;
    }

    @Override // caldabex.reflex.db.AppDatabase
    public final WatchFaceDao notificationDao() {
        WatchFaceDao watchFaceDao;
        if (this.watchFaceDaoImpl != null) {
            return this.watchFaceDaoImpl;
        }
        synchronized (this) {
            if (this.watchFaceDaoImpl == null) {
                this.watchFaceDaoImpl = new WatchFaceDaoImpl(this);
            }
            watchFaceDao = this.watchFaceDaoImpl;
        }
        return watchFaceDao;
    }

    @Override // caldabex.reflex.db.AppDatabase
    public final EntryDao dataDao() {
        EntryDao entryDao;
        if (this.heartRateDao != null) {
            return this.heartRateDao;
        }
        synchronized (this) {
            if (this.heartRateDao == null) {
                this.heartRateDao = new HeartRateDao(this);
            }
            entryDao = this.heartRateDao;
        }
        return entryDao;
    }

    @Override // caldabex.reflex.db.AppDatabase
    public final ReadingDao sleepDao() {
        ReadingDao readingDao;
        if (this.dailyOptimizerDao != null) {
            return this.dailyOptimizerDao;
        }
        synchronized (this) {
            if (this.dailyOptimizerDao == null) {
                this.dailyOptimizerDao = new DailyOptimizerDaoImpl(this);
            }
            readingDao = this.dailyOptimizerDao;
        }
        return readingDao;
    }

    @Override // caldabex.reflex.db.AppDatabase
    public final ProfileDao appNotificationDao() {
        ProfileDao profileDao;
        if (this.badgeDaoImpl != null) {
            return this.badgeDaoImpl;
        }
        synchronized (this) {
            if (this.badgeDaoImpl == null) {
                this.badgeDaoImpl = new BadgeDaoImpl(this);
            }
            profileDao = this.badgeDaoImpl;
        }
        return profileDao;
    }

    @Override // caldabex.reflex.db.AppDatabase
    public final RecordDao womenHealthDao() {
        RecordDao recordDao;
        if (this.sleepDao != null) {
            return this.sleepDao;
        }
        synchronized (this) {
            if (this.sleepDao == null) {
                this.sleepDao = new SleepDao_Impl(this);
            }
            recordDao = this.sleepDao;
        }
        return recordDao;
    }

    @Override // caldabex.reflex.db.AppDatabase
    public final SessionDao activityDao() {
        SessionDao sessionDao;
        if (this.multiSportDao != null) {
            return this.multiSportDao;
        }
        synchronized (this) {
            if (this.multiSportDao == null) {
                this.multiSportDao = new MultiSportDaoImpl(this);
            }
            sessionDao = this.multiSportDao;
        }
        return sessionDao;
    }

    @Override // caldabex.reflex.db.AppDatabase
    public final LevelDao heartRateDao() {
        LevelDao levelDao;
        if (this.levelDaoImpl != null) {
            return this.levelDaoImpl;
        }
        synchronized (this) {
            if (this.levelDaoImpl == null) {
                this.levelDaoImpl = new LevelDaoImpl(this);
            }
            levelDao = this.levelDaoImpl;
        }
        return levelDao;
    }

    @Override // caldabex.reflex.db.AppDatabase
    public final UsageSessionDao taskDao() {
        UsageSessionDao usageSessionDao;
        if (this.bloodPressureDaoImpl != null) {
            return this.bloodPressureDaoImpl;
        }
        synchronized (this) {
            if (this.bloodPressureDaoImpl == null) {
                this.bloodPressureDaoImpl = new BloodPressureDaoImpl(this);
            }
            usageSessionDao = this.bloodPressureDaoImpl;
        }
        return usageSessionDao;
    }
}
