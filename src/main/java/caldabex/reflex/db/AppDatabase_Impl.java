/*
 * Defines the SQLite schema behind AppDatabase and hands out its data-access objects.
 * createOpenHelper pairs a RoomOpenHelper with a delegate that creates, drops, opens and checks
 * the tables, then lets the factory in DatabaseConfiguration build the real helper from it.
 * createInvalidationTracker registers the same table names so observers hear about writes. Every
 * DAO accessor creates its instance lazily, once per database object, with double-checked locking
 * over a volatile field. Three alias methods forward to other accessors and share their instances,
 * and clearAllTables empties every table in one transaction before checkpointing and vacuuming.
 */
package caldabex.reflex.db;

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
import app.storage.ActivityDao;
import app.storage.AppDatabaseImpl;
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
import app.storage.Spo2Dao;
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
import dao.ApiRequestCountDaoImpl;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What Room's annotation processor generates for AppDatabase: schema version 8 with its 20
 * tables. The identity hash written to room_master_table must equal the one passed to
 * RoomOpenHelper, and onValidateSchema must describe the same columns as createAllTables, so a
 * change to a table changes all three together.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each of these twenty fields caches one DAO and stays null until its accessor first runs.
     * Being volatile lets the unlocked null check in an accessor see an instance that another
     * thread assigned inside synchronized(this), fully built. The field names do not follow the
     * declared types, so each accessor below states which type it returns and which class it
     * builds.
     */
    private volatile ActivityDao _apiRequestCountDao;
    /**
     * Holds the AppNotificationDao that both bannerDao and eventDao return, so those two callers
     * share one instance.
     */
    private volatile AppNotificationDao _bannerDao;
    private volatile WomenHealthDao _badgeDao;
    private volatile BloodPressureDao _stressDao;
    private volatile SportRecordDao _stepDao;
    private volatile StressDao _spo2Dao;
    private volatile HistoryDao _musicAnalyticsDao;
    private volatile MusicAnalyticsDao _bloodPressureDao;
    private volatile PlaylistItemDao _temperatureDao;
    private volatile ProductStressDao _musicDao;
    private volatile BannerDao _dataSyncDao;
    /**
     * Holds the DataSyncDao that both bannerDaoAccess and syncStatusDao return.
     */
    private volatile DataSyncDao _bannerDaoAccess;
    private volatile WatchFaceDao _notificationDao;
    private volatile EntryDao _dataDao;
    private volatile ReadingDao _sleepDao;
    private volatile ProfileDao _appNotificationDao;
    /**
     * Holds the RecordDao that both womenHealthDao and recordDao return.
     */
    private volatile RecordDao _womenHealthDao;
    private volatile SessionDao _activityDao;
    private volatile LevelDao _heartRateDao;
    private volatile UsageSessionDao _taskDao;

    /**
     * Builds the database helper in two layers. RoomOpenHelper wraps the delegate below and
     * decides which delegate hooks to call as the file is opened. The result is packed into a
     * SupportSQLiteOpenHelper configuration and given to the factory taken from config.
     */
    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The 8 passed to the Delegate is the schema version. On open, RoomOpenHelper compares it
        // with the file's stored version. If they differ, it runs migrations registered on the
        // builder, or it falls back to dropAllTables then createAllTables when destructive
        // fallback is enabled. Otherwise it throws.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
            // Runs for a brand-new file, and again after dropAllTables during a destructive
            // fallback. IF NOT EXISTS lets every statement succeed even when a table is already
            // present. Each statement here must match the TableInfo built for the same table in
            // onValidateSchema.
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // The composite key (date, product) allows one Steps row per date and product. For
                // example, a second insert for the same date with another product adds a row,
                // while the same pair conflicts under the primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Steps` (`date` INTEGER NOT NULL, `product` TEXT NOT NULL, `target` INTEGER NOT NULL, `totalSteps` INTEGER NOT NULL, `totalCalories` INTEGER NOT NULL, `totalDistance` INTEGER NOT NULL, `totalActiveTime` INTEGER NOT NULL, `slotTime` INTEGER NOT NULL, `details` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`date`, `product`))");
                // HeartRate uses the same (date, product) key as Steps with nineteen NOT NULL
                // columns, and onValidateSchema checks all of them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `HeartRate` (`date` INTEGER NOT NULL, `product` TEXT NOT NULL, `max` INTEGER NOT NULL, `min` INTEGER NOT NULL, `veryLightZoneLimit` INTEGER NOT NULL, `lightZoneLimit` INTEGER NOT NULL, `moderateZoneLimit` INTEGER NOT NULL, `hardZoneLimit` INTEGER NOT NULL, `maximumZoneLimit` INTEGER NOT NULL, `fatBurningThreshold` INTEGER NOT NULL, `aerobicExerciseThreshold` INTEGER NOT NULL, `extremeExerciseThreshold` INTEGER NOT NULL, `fatBurningTime` INTEGER NOT NULL, `aerobicExerciseTime` INTEGER NOT NULL, `extremeExerciseTime` INTEGER NOT NULL, `rest` INTEGER NOT NULL, `details` TEXT NOT NULL, `msHRDetails` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`date`, `product`))");
                // Sleep also uses the (date, product) key. Its twelve columns include two TEXT
                // columns, details and spillDetails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Sleep` (`date` INTEGER NOT NULL, `product` TEXT NOT NULL, `target` INTEGER NOT NULL, `score` INTEGER NOT NULL, `awake` INTEGER NOT NULL, `deep` INTEGER NOT NULL, `light` INTEGER NOT NULL, `rem` INTEGER NOT NULL, `total` INTEGER NOT NULL, `details` TEXT NOT NULL, `spillDetails` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`date`, `product`))");
                // activityId is the only nullable column here and is not part of the key. Rows are
                // still identified by date and product, so two rows that differ only in activityId
                // collide.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MultiSport` (`date` INTEGER NOT NULL, `activityId` TEXT, `product` TEXT NOT NULL, `steps` INTEGER NOT NULL, `calories` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `dataInterval` INTEGER NOT NULL, `hrInterval` INTEGER NOT NULL, `activityType` INTEGER NOT NULL, `warmUpMinutes` INTEGER NOT NULL, `fatBurningMinutes` INTEGER NOT NULL, `aerobicMinutes` INTEGER NOT NULL, `anaerobicMinutes` INTEGER NOT NULL, `extremeMinutes` INTEGER NOT NULL, `stepsDetails` TEXT NOT NULL, `hrDetails` TEXT NOT NULL, `caloriesDetails` TEXT NOT NULL, `distanceDetails` TEXT NOT NULL, `paceDetails` TEXT NOT NULL, `mappingID` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`date`, `product`))");
                // DailyOptimizer has the same (date, product) key. The four trailing TEXT columns
                // are NOT NULL, so inserts must supply a string, even an empty one, for each.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DailyOptimizer` (`date` INTEGER NOT NULL, `product` TEXT NOT NULL, `previousDaySleepStartIndex` INTEGER NOT NULL, `currentDaySleepStartIndex` INTEGER NOT NULL, `sleepInMinutes` INTEGER NOT NULL, `sleepTargetInMinutes` INTEGER NOT NULL, `multiSportDuration` INTEGER NOT NULL, `multiSportTarget` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `stepsTarget` INTEGER NOT NULL, `hrIndexDetails` TEXT NOT NULL, `stepsIndexDetails` TEXT NOT NULL, `stateIndexDetails` TEXT NOT NULL, `dateIndexDetails` TEXT NOT NULL, PRIMARY KEY(`date`, `product`))");
                // DataSync is keyed by date alone, so there is at most one row per date value,
                // whatever the product.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DataSync` (`date` INTEGER NOT NULL, `sleep` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `heartRate` INTEGER NOT NULL, `multiSport` INTEGER NOT NULL, `spo2` INTEGER NOT NULL, `temperature` INTEGER NOT NULL, `bloodPressure` INTEGER NOT NULL, `stress` INTEGER NOT NULL, `tasks` INTEGER NOT NULL, PRIMARY KEY(`date`))");
                // productCode has a column DEFAULT, so an insert that leaves it out stores that
                // text. The same quoted default appears in the validation map for Tasks, and
                // changing one without the other fails the open. The key is scheduledTaskId alone.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Tasks` (`scheduledTaskId` TEXT NOT NULL, `productCode` TEXT NOT NULL DEFAULT 'REFLEX_3', `date` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `points` INTEGER NOT NULL, `taskFor` TEXT, `taskCondition` TEXT NOT NULL, `tag` INTEGER NOT NULL, `progress` REAL NOT NULL, `achieved` INTEGER NOT NULL, `target` INTEGER NOT NULL, `isHistory` INTEGER NOT NULL, `isSubmitted` INTEGER NOT NULL, PRIMARY KEY(`scheduledTaskId`))");
                // `order` is an SQL keyword, so the backticks around it are required. description
                // defaults to an empty string, while points, value, displayValue and achievedTime
                // may hold NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Badges` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `order` INTEGER NOT NULL, `points` INTEGER, `times` INTEGER NOT NULL, `value` INTEGER, `displayValue` TEXT, `description` TEXT NOT NULL DEFAULT '', `appreciation` TEXT NOT NULL, `achievedTime` INTEGER, `shown` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Levels is keyed by an integer id with five NOT NULL columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Levels` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `min` INTEGER NOT NULL, `max` INTEGER NOT NULL, `shown` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // ApiRequestCount holds a single count per url, since url is the whole primary
                // key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ApiRequestCount` (`url` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`url`))");
                // WatchFace is keyed by a text id and stores one lastAccessedTime per id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WatchFace` (`id` TEXT NOT NULL, `lastAccessedTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Stress, Spo2, Temperature and BloodPressure share this four-column shape: the
                // (date, product) key, a details text and uploaded.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Stress` (`date` INTEGER NOT NULL, `product` TEXT NOT NULL, `details` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`date`, `product`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Spo2` (`date` INTEGER NOT NULL, `product` TEXT NOT NULL, `details` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`date`, `product`))");
                // Music is keyed by a text id. playlistOrder and filePath are the only columns
                // that may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Music` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `albumId` TEXT NOT NULL, `albumArt` TEXT NOT NULL, `artist` TEXT NOT NULL, `duration` INTEGER NOT NULL, `position` INTEGER NOT NULL, `playlist` INTEGER NOT NULL, `playlistOrder` INTEGER, `filePath` TEXT, PRIMARY KEY(`id`))");
                // MusicAnalytics is keyed by start alone. Two rows with the same start value
                // therefore collide even if their musicId differs.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MusicAnalytics` (`start` INTEGER NOT NULL, `musicId` TEXT NOT NULL, `openingProgress` INTEGER NOT NULL, `closingProgress` INTEGER NOT NULL, PRIMARY KEY(`start`))");
                // The single integer key means at most one row per packageIDAndTitleHashCode
                // value. A later write for the same value must replace or update the row rather
                // than add one.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AppNotification` (`packageIDAndTitleHashCode` INTEGER NOT NULL, `messageHashCode` INTEGER NOT NULL, `lastSentTime` INTEGER NOT NULL, PRIMARY KEY(`packageIDAndTitleHashCode`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Temperature` (`date` INTEGER NOT NULL, `product` TEXT NOT NULL, `details` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`date`, `product`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `BloodPressure` (`date` INTEGER NOT NULL, `product` TEXT NOT NULL, `details` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`date`, `product`))");
                // WomenHealth is keyed by date only. id and log may be NULL, while state and
                // logUploaded may not.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WomenHealth` (`date` INTEGER NOT NULL, `id` INTEGER, `state` TEXT NOT NULL, `log` TEXT, `logUploaded` INTEGER NOT NULL, PRIMARY KEY(`date`))");
                // Banner is keyed by a text id and holds two NOT NULL integers per id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Banner` (`id` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `failedToShowCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Bookkeeping table for RoomOpenHelper, created with the entity tables.
                // dropAllTables does not drop it, so it outlives a destructive fallback.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps exactly one row, id 42, holding the identity hash. On
                // every later open, RoomOpenHelper reads this row and compares it with the hash
                // passed next to the delegate. A mismatch with both passed hashes fails the open.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bda3757055fc433f0c4abd0da6b57fc3')");
            }

            // Called by RoomOpenHelper during a destructive fallback, just before createAllTables
            // rebuilds the schema. All rows in the twenty tables are lost, and room_master_table
            // is left for createAllTables to overwrite.
            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `Steps`");
                db.execSQL("DROP TABLE IF EXISTS `HeartRate`");
                db.execSQL("DROP TABLE IF EXISTS `Sleep`");
                db.execSQL("DROP TABLE IF EXISTS `MultiSport`");
                db.execSQL("DROP TABLE IF EXISTS `DailyOptimizer`");
                db.execSQL("DROP TABLE IF EXISTS `DataSync`");
                db.execSQL("DROP TABLE IF EXISTS `Tasks`");
                db.execSQL("DROP TABLE IF EXISTS `Badges`");
                db.execSQL("DROP TABLE IF EXISTS `Levels`");
                db.execSQL("DROP TABLE IF EXISTS `ApiRequestCount`");
                db.execSQL("DROP TABLE IF EXISTS `WatchFace`");
                db.execSQL("DROP TABLE IF EXISTS `Stress`");
                db.execSQL("DROP TABLE IF EXISTS `Spo2`");
                db.execSQL("DROP TABLE IF EXISTS `Music`");
                db.execSQL("DROP TABLE IF EXISTS `MusicAnalytics`");
                db.execSQL("DROP TABLE IF EXISTS `AppNotification`");
                db.execSQL("DROP TABLE IF EXISTS `Temperature`");
                db.execSQL("DROP TABLE IF EXISTS `BloodPressure`");
                db.execSQL("DROP TABLE IF EXISTS `WomenHealth`");
                db.execSQL("DROP TABLE IF EXISTS `Banner`");
                // Reads mCallbacks once into a local so the null check and the loop see the same
                // list. null means no callbacks were added on the builder, and then nothing is
                // notified.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        // Each callback hears about the destructive migration after the tables are
                        // gone and before they are recreated empty.
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            // Runs after createAllTables on a new file, so callbacks see the full, empty schema
            // and can seed rows.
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
                // mDatabase must be set before the tracker setup and the callbacks, because both
                // work through this connection and later transactions go through it too.
                mDatabase = db;
                // Prepares the invalidation tracker's own bookkeeping on this connection. Without
                // it, writes through the DAOs would not reach observers.
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        // Callbacks get onOpen last, once the connection and the tracker are
                        // ready.
                        _callback.onOpen(db);
                    }
                }
            }

            // Runs before any migration step. DBUtil.dropFtsSyncTriggers removes Room's FTS
            // content-sync triggers so that migrations can alter the tables they reference.
            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Nothing has to be rebuilt after migrations, so this hook is left empty.
            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            // Compares each expected table with the one found in the database; the first that
            // differs fails the open with both descriptions.
            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Expected shape of Steps. The Column arguments are name, SQL type, NOT NULL,
                // position in the primary key (0 when not part of it), default value, and where
                // the description came from. Positions 1 for date and 2 for product mirror PRIMARY
                // KEY(`date`, `product`). A file whose key was declared as (product, date) would
                // read back with swapped positions and fail here.
                final HashMap<String, TableInfo.Column> _columnsSteps = new HashMap<String, TableInfo.Column>(10);
                _columnsSteps.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSteps.put("product", new TableInfo.Column("product", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSteps.put("target", new TableInfo.Column("target", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSteps.put("totalSteps", new TableInfo.Column("totalSteps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSteps.put("totalCalories", new TableInfo.Column("totalCalories", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSteps.put("totalDistance", new TableInfo.Column("totalDistance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSteps.put("totalActiveTime", new TableInfo.Column("totalActiveTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSteps.put("slotTime", new TableInfo.Column("slotTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSteps.put("details", new TableInfo.Column("details", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSteps.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The empty foreign-key and index sets state that Steps has neither. An index
                // added to the file without being listed here would make the comparison fail.
                final TableInfo _infoSteps = new TableInfo("Steps", _columnsSteps, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // TableInfo.read builds the same kind of description from the live file. A table
                // that does not exist reads back with no columns, so it also fails the check
                // below.
                final TableInfo _existingSteps = TableInfo.read(db, "Steps");
                // equals compares the table name, the column map and foreign keys, plus indices. A
                // column that turned nullable, changed type, moved in the key or changed default
                // is therefore a mismatch.
                if (!_infoSteps.equals(_existingSteps)) {
                    // The message names the table and the entity class and prints both
                    // descriptions. RoomOpenHelper turns a false result into an exception that
                    // stops the open, and returning here means later tables are not checked.
                    return new RoomOpenHelper.ValidationResult(false, "Steps(caldabex.reflex.db.entity.Steps).\n Expected:\n" + _infoSteps + "\n Found:\n" + _existingSteps);
                }
                // HeartRate: the capacity of 19 matches the nineteen columns in its CREATE
                // statement. Only date and product carry key positions.
                final HashMap<String, TableInfo.Column> _columnsHeartRate = new HashMap<String, TableInfo.Column>(19);
                _columnsHeartRate.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartRate.put("product", new TableInfo.Column("product", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartRate.put("max", new TableInfo.Column("max", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartRate.put("min", new TableInfo.Column("min", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartRate.put("veryLightZoneLimit", new TableInfo.Column("veryLightZoneLimit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartRate.put("lightZoneLimit", new TableInfo.Column("lightZoneLimit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartRate.put("moderateZoneLimit", new TableInfo.Column("moderateZoneLimit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartRate.put("hardZoneLimit", new TableInfo.Column("hardZoneLimit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartRate.put("maximumZoneLimit", new TableInfo.Column("maximumZoneLimit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartRate.put("fatBurningThreshold", new TableInfo.Column("fatBurningThreshold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartRate.put("aerobicExerciseThreshold", new TableInfo.Column("aerobicExerciseThreshold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartRate.put("extremeExerciseThreshold", new TableInfo.Column("extremeExerciseThreshold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartRate.put("fatBurningTime", new TableInfo.Column("fatBurningTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartRate.put("aerobicExerciseTime", new TableInfo.Column("aerobicExerciseTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartRate.put("extremeExerciseTime", new TableInfo.Column("extremeExerciseTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartRate.put("rest", new TableInfo.Column("rest", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartRate.put("details", new TableInfo.Column("details", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartRate.put("msHRDetails", new TableInfo.Column("msHRDetails", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHeartRate.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoHeartRate = new TableInfo("HeartRate", _columnsHeartRate, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingHeartRate = TableInfo.read(db, "HeartRate");
                if (!_infoHeartRate.equals(_existingHeartRate)) {
                    return new RoomOpenHelper.ValidationResult(false, "HeartRate(caldabex.reflex.db.entity.HeartRate).\n Expected:\n" + _infoHeartRate + "\n Found:\n" + _existingHeartRate);
                }
                // Sleep: twelve columns, with the same key layout as Steps.
                final HashMap<String, TableInfo.Column> _columnsSleep = new HashMap<String, TableInfo.Column>(12);
                _columnsSleep.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleep.put("product", new TableInfo.Column("product", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleep.put("target", new TableInfo.Column("target", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleep.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleep.put("awake", new TableInfo.Column("awake", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleep.put("deep", new TableInfo.Column("deep", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleep.put("light", new TableInfo.Column("light", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleep.put("rem", new TableInfo.Column("rem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleep.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleep.put("details", new TableInfo.Column("details", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleep.put("spillDetails", new TableInfo.Column("spillDetails", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSleep.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoSleep = new TableInfo("Sleep", _columnsSleep, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingSleep = TableInfo.read(db, "Sleep");
                if (!_infoSleep.equals(_existingSleep)) {
                    return new RoomOpenHelper.ValidationResult(false, "Sleep(caldabex.reflex.db.entity.Sleep).\n Expected:\n" + _infoSleep + "\n Found:\n" + _existingSleep);
                }
                // MultiSport: twenty-two columns. Entries go into a HashMap, so the order of puts
                // does not matter, only the set of names and their attributes.
                final HashMap<String, TableInfo.Column> _columnsMultiSport = new HashMap<String, TableInfo.Column>(22);
                _columnsMultiSport.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // activityId is expected to be nullable with key position 0, matching the bare
                // `activityId` TEXT in createAllTables.
                _columnsMultiSport.put("activityId", new TableInfo.Column("activityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMultiSport.put("product", new TableInfo.Column("product", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMultiSport.put("steps", new TableInfo.Column("steps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMultiSport.put("calories", new TableInfo.Column("calories", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMultiSport.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMultiSport.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMultiSport.put("dataInterval", new TableInfo.Column("dataInterval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMultiSport.put("hrInterval", new TableInfo.Column("hrInterval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMultiSport.put("activityType", new TableInfo.Column("activityType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMultiSport.put("warmUpMinutes", new TableInfo.Column("warmUpMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMultiSport.put("fatBurningMinutes", new TableInfo.Column("fatBurningMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMultiSport.put("aerobicMinutes", new TableInfo.Column("aerobicMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMultiSport.put("anaerobicMinutes", new TableInfo.Column("anaerobicMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMultiSport.put("extremeMinutes", new TableInfo.Column("extremeMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMultiSport.put("stepsDetails", new TableInfo.Column("stepsDetails", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMultiSport.put("hrDetails", new TableInfo.Column("hrDetails", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMultiSport.put("caloriesDetails", new TableInfo.Column("caloriesDetails", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMultiSport.put("distanceDetails", new TableInfo.Column("distanceDetails", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMultiSport.put("paceDetails", new TableInfo.Column("paceDetails", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMultiSport.put("mappingID", new TableInfo.Column("mappingID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMultiSport.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoMultiSport = new TableInfo("MultiSport", _columnsMultiSport, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingMultiSport = TableInfo.read(db, "MultiSport");
                if (!_infoMultiSport.equals(_existingMultiSport)) {
                    return new RoomOpenHelper.ValidationResult(false, "MultiSport(caldabex.reflex.db.entity.MultiSport).\n Expected:\n" + _infoMultiSport + "\n Found:\n" + _existingMultiSport);
                }
                // DailyOptimizer: fourteen columns, all NOT NULL, keyed by date then product.
                final HashMap<String, TableInfo.Column> _columnsDailyOptimizer = new HashMap<String, TableInfo.Column>(14);
                _columnsDailyOptimizer.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDailyOptimizer.put("product", new TableInfo.Column("product", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDailyOptimizer.put("previousDaySleepStartIndex", new TableInfo.Column("previousDaySleepStartIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDailyOptimizer.put("currentDaySleepStartIndex", new TableInfo.Column("currentDaySleepStartIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDailyOptimizer.put("sleepInMinutes", new TableInfo.Column("sleepInMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDailyOptimizer.put("sleepTargetInMinutes", new TableInfo.Column("sleepTargetInMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDailyOptimizer.put("multiSportDuration", new TableInfo.Column("multiSportDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDailyOptimizer.put("multiSportTarget", new TableInfo.Column("multiSportTarget", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDailyOptimizer.put("steps", new TableInfo.Column("steps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDailyOptimizer.put("stepsTarget", new TableInfo.Column("stepsTarget", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDailyOptimizer.put("hrIndexDetails", new TableInfo.Column("hrIndexDetails", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDailyOptimizer.put("stepsIndexDetails", new TableInfo.Column("stepsIndexDetails", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDailyOptimizer.put("stateIndexDetails", new TableInfo.Column("stateIndexDetails", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDailyOptimizer.put("dateIndexDetails", new TableInfo.Column("dateIndexDetails", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoDailyOptimizer = new TableInfo("DailyOptimizer", _columnsDailyOptimizer, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingDailyOptimizer = TableInfo.read(db, "DailyOptimizer");
                if (!_infoDailyOptimizer.equals(_existingDailyOptimizer)) {
                    return new RoomOpenHelper.ValidationResult(false, "DailyOptimizer(caldabex.reflex.db.entity.DailyOptimizer).\n Expected:\n" + _infoDailyOptimizer + "\n Found:\n" + _existingDailyOptimizer);
                }
                // DataSync: only date has a key position, matching its single-column primary key.
                final HashMap<String, TableInfo.Column> _columnsDataSync = new HashMap<String, TableInfo.Column>(10);
                _columnsDataSync.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDataSync.put("sleep", new TableInfo.Column("sleep", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDataSync.put("steps", new TableInfo.Column("steps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDataSync.put("heartRate", new TableInfo.Column("heartRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDataSync.put("multiSport", new TableInfo.Column("multiSport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDataSync.put("spo2", new TableInfo.Column("spo2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDataSync.put("temperature", new TableInfo.Column("temperature", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDataSync.put("bloodPressure", new TableInfo.Column("bloodPressure", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDataSync.put("stress", new TableInfo.Column("stress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDataSync.put("tasks", new TableInfo.Column("tasks", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoDataSync = new TableInfo("DataSync", _columnsDataSync, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingDataSync = TableInfo.read(db, "DataSync");
                if (!_infoDataSync.equals(_existingDataSync)) {
                    return new RoomOpenHelper.ValidationResult(false, "DataSync(caldabex.reflex.db.entity.DataSync).\n Expected:\n" + _infoDataSync + "\n Found:\n" + _existingDataSync);
                }
                // Tasks: scheduledTaskId is the sole key column, at position 1.
                final HashMap<String, TableInfo.Column> _columnsTasks = new HashMap<String, TableInfo.Column>(14);
                _columnsTasks.put("scheduledTaskId", new TableInfo.Column("scheduledTaskId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // The default is compared as SQL text, quotes included, against what the file
                // reports for the column. It must read the same as the DEFAULT clause in
                // createAllTables.
                _columnsTasks.put("productCode", new TableInfo.Column("productCode", "TEXT", true, 0, "'REFLEX_3'", TableInfo.CREATED_FROM_ENTITY));
                _columnsTasks.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTasks.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTasks.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTasks.put("points", new TableInfo.Column("points", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // taskFor is the one nullable column in Tasks.
                _columnsTasks.put("taskFor", new TableInfo.Column("taskFor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTasks.put("taskCondition", new TableInfo.Column("taskCondition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTasks.put("tag", new TableInfo.Column("tag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // progress is the only REAL column in the schema. Every other number is INTEGER.
                _columnsTasks.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTasks.put("achieved", new TableInfo.Column("achieved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTasks.put("target", new TableInfo.Column("target", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTasks.put("isHistory", new TableInfo.Column("isHistory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTasks.put("isSubmitted", new TableInfo.Column("isSubmitted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoTasks = new TableInfo("Tasks", _columnsTasks, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingTasks = TableInfo.read(db, "Tasks");
                if (!_infoTasks.equals(_existingTasks)) {
                    return new RoomOpenHelper.ValidationResult(false, "Tasks(caldabex.reflex.db.entity.Tasks).\n Expected:\n" + _infoTasks + "\n Found:\n" + _existingTasks);
                }
                // Badges: twelve columns keyed by id.
                final HashMap<String, TableInfo.Column> _columnsBadges = new HashMap<String, TableInfo.Column>(12);
                _columnsBadges.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBadges.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBadges.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBadges.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // points, value, displayValue and achievedTime are expected nullable, since their
                // CREATE columns lack NOT NULL.
                _columnsBadges.put("points", new TableInfo.Column("points", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBadges.put("times", new TableInfo.Column("times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBadges.put("value", new TableInfo.Column("value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBadges.put("displayValue", new TableInfo.Column("displayValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The expected default is the two-quote SQL literal for an empty string, the same
                // as the DEFAULT '' in createAllTables.
                _columnsBadges.put("description", new TableInfo.Column("description", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsBadges.put("appreciation", new TableInfo.Column("appreciation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBadges.put("achievedTime", new TableInfo.Column("achievedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBadges.put("shown", new TableInfo.Column("shown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoBadges = new TableInfo("Badges", _columnsBadges, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingBadges = TableInfo.read(db, "Badges");
                if (!_infoBadges.equals(_existingBadges)) {
                    return new RoomOpenHelper.ValidationResult(false, "Badges(caldabex.reflex.db.entity.Badges).\n Expected:\n" + _infoBadges + "\n Found:\n" + _existingBadges);
                }
                // Levels: five NOT NULL columns keyed by id.
                final HashMap<String, TableInfo.Column> _columnsLevels = new HashMap<String, TableInfo.Column>(5);
                _columnsLevels.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLevels.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLevels.put("min", new TableInfo.Column("min", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLevels.put("max", new TableInfo.Column("max", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLevels.put("shown", new TableInfo.Column("shown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoLevels = new TableInfo("Levels", _columnsLevels, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingLevels = TableInfo.read(db, "Levels");
                if (!_infoLevels.equals(_existingLevels)) {
                    return new RoomOpenHelper.ValidationResult(false, "Levels(caldabex.reflex.db.entity.Levels).\n Expected:\n" + _infoLevels + "\n Found:\n" + _existingLevels);
                }
                // ApiRequestCount: url is the key at position 1, and count is an ordinary NOT NULL
                // integer.
                final HashMap<String, TableInfo.Column> _columnsApiRequestCount = new HashMap<String, TableInfo.Column>(2);
                _columnsApiRequestCount.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsApiRequestCount.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoApiRequestCount = new TableInfo("ApiRequestCount", _columnsApiRequestCount, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingApiRequestCount = TableInfo.read(db, "ApiRequestCount");
                if (!_infoApiRequestCount.equals(_existingApiRequestCount)) {
                    return new RoomOpenHelper.ValidationResult(false, "ApiRequestCount(caldabex.reflex.db.entity.ApiRequestCount).\n Expected:\n" + _infoApiRequestCount + "\n Found:\n" + _existingApiRequestCount);
                }
                // WatchFace: two columns keyed by the text id.
                final HashMap<String, TableInfo.Column> _columnsWatchFace = new HashMap<String, TableInfo.Column>(2);
                _columnsWatchFace.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWatchFace.put("lastAccessedTime", new TableInfo.Column("lastAccessedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoWatchFace = new TableInfo("WatchFace", _columnsWatchFace, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingWatchFace = TableInfo.read(db, "WatchFace");
                if (!_infoWatchFace.equals(_existingWatchFace)) {
                    return new RoomOpenHelper.ValidationResult(false, "WatchFace(caldabex.reflex.db.entity.WatchFace).\n Expected:\n" + _infoWatchFace + "\n Found:\n" + _existingWatchFace);
                }
                // Stress: four columns. Spo2, Temperature and BloodPressure below are checked
                // against the same layout under their own table names.
                final HashMap<String, TableInfo.Column> _columnsStress = new HashMap<String, TableInfo.Column>(4);
                _columnsStress.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStress.put("product", new TableInfo.Column("product", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStress.put("details", new TableInfo.Column("details", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStress.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoStress = new TableInfo("Stress", _columnsStress, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingStress = TableInfo.read(db, "Stress");
                if (!_infoStress.equals(_existingStress)) {
                    return new RoomOpenHelper.ValidationResult(false, "Stress(caldabex.reflex.db.entity.Stress).\n Expected:\n" + _infoStress + "\n Found:\n" + _existingStress);
                }
                // Spo2: same four-column layout as Stress.
                final HashMap<String, TableInfo.Column> _columnsSpo2 = new HashMap<String, TableInfo.Column>(4);
                _columnsSpo2.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSpo2.put("product", new TableInfo.Column("product", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSpo2.put("details", new TableInfo.Column("details", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSpo2.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoSpo2 = new TableInfo("Spo2", _columnsSpo2, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingSpo2 = TableInfo.read(db, "Spo2");
                if (!_infoSpo2.equals(_existingSpo2)) {
                    return new RoomOpenHelper.ValidationResult(false, "Spo2(caldabex.reflex.db.entity.Spo2).\n Expected:\n" + _infoSpo2 + "\n Found:\n" + _existingSpo2);
                }
                // Music: eleven columns keyed by the text id.
                final HashMap<String, TableInfo.Column> _columnsMusic = new HashMap<String, TableInfo.Column>(11);
                _columnsMusic.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMusic.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMusic.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMusic.put("albumId", new TableInfo.Column("albumId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMusic.put("albumArt", new TableInfo.Column("albumArt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMusic.put("artist", new TableInfo.Column("artist", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMusic.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMusic.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMusic.put("playlist", new TableInfo.Column("playlist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // playlistOrder and filePath are the two columns in Music expected to allow NULL.
                _columnsMusic.put("playlistOrder", new TableInfo.Column("playlistOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMusic.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoMusic = new TableInfo("Music", _columnsMusic, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingMusic = TableInfo.read(db, "Music");
                if (!_infoMusic.equals(_existingMusic)) {
                    return new RoomOpenHelper.ValidationResult(false, "Music(caldabex.reflex.db.entity.Music).\n Expected:\n" + _infoMusic + "\n Found:\n" + _existingMusic);
                }
                // MusicAnalytics: start alone is the key, so musicId carries no key position.
                final HashMap<String, TableInfo.Column> _columnsMusicAnalytics = new HashMap<String, TableInfo.Column>(4);
                _columnsMusicAnalytics.put("start", new TableInfo.Column("start", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMusicAnalytics.put("musicId", new TableInfo.Column("musicId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMusicAnalytics.put("openingProgress", new TableInfo.Column("openingProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMusicAnalytics.put("closingProgress", new TableInfo.Column("closingProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoMusicAnalytics = new TableInfo("MusicAnalytics", _columnsMusicAnalytics, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingMusicAnalytics = TableInfo.read(db, "MusicAnalytics");
                if (!_infoMusicAnalytics.equals(_existingMusicAnalytics)) {
                    return new RoomOpenHelper.ValidationResult(false, "MusicAnalytics(caldabex.reflex.db.entity.MusicAnalytics).\n Expected:\n" + _infoMusicAnalytics + "\n Found:\n" + _existingMusicAnalytics);
                }
                // AppNotification: three integer columns keyed by packageIDAndTitleHashCode.
                final HashMap<String, TableInfo.Column> _columnsAppNotification = new HashMap<String, TableInfo.Column>(3);
                _columnsAppNotification.put("packageIDAndTitleHashCode", new TableInfo.Column("packageIDAndTitleHashCode", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppNotification.put("messageHashCode", new TableInfo.Column("messageHashCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppNotification.put("lastSentTime", new TableInfo.Column("lastSentTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoAppNotification = new TableInfo("AppNotification", _columnsAppNotification, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingAppNotification = TableInfo.read(db, "AppNotification");
                if (!_infoAppNotification.equals(_existingAppNotification)) {
                    return new RoomOpenHelper.ValidationResult(false, "AppNotification(caldabex.reflex.db.entity.AppNotification).\n Expected:\n" + _infoAppNotification + "\n Found:\n" + _existingAppNotification);
                }
                // Temperature: same four-column layout as Stress.
                final HashMap<String, TableInfo.Column> _columnsTemperature = new HashMap<String, TableInfo.Column>(4);
                _columnsTemperature.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemperature.put("product", new TableInfo.Column("product", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemperature.put("details", new TableInfo.Column("details", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemperature.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoTemperature = new TableInfo("Temperature", _columnsTemperature, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingTemperature = TableInfo.read(db, "Temperature");
                if (!_infoTemperature.equals(_existingTemperature)) {
                    return new RoomOpenHelper.ValidationResult(false, "Temperature(caldabex.reflex.db.entity.Temperature).\n Expected:\n" + _infoTemperature + "\n Found:\n" + _existingTemperature);
                }
                // BloodPressure: same four-column layout as Stress.
                final HashMap<String, TableInfo.Column> _columnsBloodPressure = new HashMap<String, TableInfo.Column>(4);
                _columnsBloodPressure.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBloodPressure.put("product", new TableInfo.Column("product", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBloodPressure.put("details", new TableInfo.Column("details", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBloodPressure.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoBloodPressure = new TableInfo("BloodPressure", _columnsBloodPressure, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingBloodPressure = TableInfo.read(db, "BloodPressure");
                if (!_infoBloodPressure.equals(_existingBloodPressure)) {
                    return new RoomOpenHelper.ValidationResult(false, "BloodPressure(caldabex.reflex.db.entity.BloodPressure).\n Expected:\n" + _infoBloodPressure + "\n Found:\n" + _existingBloodPressure);
                }
                // WomenHealth: date is the only key column.
                final HashMap<String, TableInfo.Column> _columnsWomenHealth = new HashMap<String, TableInfo.Column>(5);
                _columnsWomenHealth.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // id is expected nullable and outside the key, matching `id` INTEGER in
                // createAllTables.
                _columnsWomenHealth.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWomenHealth.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWomenHealth.put("log", new TableInfo.Column("log", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWomenHealth.put("logUploaded", new TableInfo.Column("logUploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoWomenHealth = new TableInfo("WomenHealth", _columnsWomenHealth, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingWomenHealth = TableInfo.read(db, "WomenHealth");
                if (!_infoWomenHealth.equals(_existingWomenHealth)) {
                    return new RoomOpenHelper.ValidationResult(false, "WomenHealth(caldabex.reflex.db.entity.WomenHealth).\n Expected:\n" + _infoWomenHealth + "\n Found:\n" + _existingWomenHealth);
                }
                // Banner: three columns keyed by the text id, the last table checked.
                final HashMap<String, TableInfo.Column> _columnsBanner = new HashMap<String, TableInfo.Column>(3);
                _columnsBanner.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBanner.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBanner.put("failedToShowCount", new TableInfo.Column("failedToShowCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoBanner = new TableInfo("Banner", _columnsBanner, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingBanner = TableInfo.read(db, "Banner");
                if (!_infoBanner.equals(_existingBanner)) {
                    return new RoomOpenHelper.ValidationResult(false, "Banner(caldabex.reflex.db.entity.Banner).\n Expected:\n" + _infoBanner + "\n Found:\n" + _existingBanner);
                }
                // Reached only when all twenty tables matched. A true result needs no message, so
                // null is passed.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "bda3757055fc433f0c4abd0da6b57fc3", "1ace824cb3d7d92ce90c4d110fda3b03");
        // The helper configuration takes the context, file name and the RoomOpenHelper callback
        // from config. With the framework helper, a null name means an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The factory comes from config, so the builder decides which SQLite implementation
        // actually opens the file.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /**
     * Builds the tracker that records which tables changed. The shadow-table map and view map are
     * empty because the schema declares no FTS tables or views. The twenty names must be the same
     * tables created above, and the tracker rejects observers that name a table missing from this
     * list.
     */
    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Steps", "HeartRate", "Sleep", "MultiSport", "DailyOptimizer", "DataSync", "Tasks", "Badges", "Levels", "ApiRequestCount", "WatchFace", "Stress", "Spo2", "Music", "MusicAnalytics", "AppNotification", "Temperature", "BloodPressure", "WomenHealth", "Banner");
    }

    /**
     * Deletes every row in all twenty tables but keeps the tables themselves and
     * room_master_table. The schema and identity hash therefore survive, and the next open still
     * validates.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        // Opens or reuses the writable connection before the transaction starts, so every DELETE
        // runs on it.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes commit together. If any DELETE throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back, leaving every table as it was.
            super.beginTransaction();
            // No table has foreign keys, so the delete order has no effect on the outcome.
            _db.execSQL("DELETE FROM `Steps`");
            _db.execSQL("DELETE FROM `HeartRate`");
            _db.execSQL("DELETE FROM `Sleep`");
            _db.execSQL("DELETE FROM `MultiSport`");
            _db.execSQL("DELETE FROM `DailyOptimizer`");
            _db.execSQL("DELETE FROM `DataSync`");
            _db.execSQL("DELETE FROM `Tasks`");
            _db.execSQL("DELETE FROM `Badges`");
            _db.execSQL("DELETE FROM `Levels`");
            _db.execSQL("DELETE FROM `ApiRequestCount`");
            _db.execSQL("DELETE FROM `WatchFace`");
            _db.execSQL("DELETE FROM `Stress`");
            _db.execSQL("DELETE FROM `Spo2`");
            _db.execSQL("DELETE FROM `Music`");
            _db.execSQL("DELETE FROM `MusicAnalytics`");
            _db.execSQL("DELETE FROM `AppNotification`");
            _db.execSQL("DELETE FROM `Temperature`");
            _db.execSQL("DELETE FROM `BloodPressure`");
            _db.execSQL("DELETE FROM `WomenHealth`");
            _db.execSQL("DELETE FROM `Banner`");
            super.setTransactionSuccessful();
        } finally {
            // Always ends the transaction, committing only when setTransactionSuccessful was
            // reached. The cleanup below runs even after a failed delete.
            super.endTransaction();
            // A FULL write-ahead-log checkpoint copies committed pages back into the main file.
            // The returned cursor is closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. When the caller had an outer transaction
            // open, the file is not compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Tells Room which type converters each DAO needs. Every one of the twenty DAO types maps to
     * an empty list, so none requires a converter.
     */
    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Keys are the declared DAO types returned by the accessors below, not the classes they
        // build.
        _typeConvertersMap.put(ActivityDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(AppNotificationDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(WomenHealthDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(BloodPressureDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SportRecordDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(StressDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(HistoryDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MusicAnalyticsDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PlaylistItemDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ProductStressDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(BannerDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DataSyncDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(WatchFaceDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(EntryDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ReadingDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ProfileDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(RecordDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SessionDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(LevelDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(UsageSessionDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    /**
     * No auto-migration specs are needed, so this returns an empty set.
     */
    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    /**
     * No auto-migrations exist. Moving an existing file to version 8 needs migrations added on the
     * builder or destructive fallback.
     */
    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    /**
     * Returns an ActivityDao built as ApiRequestCountDaoImpl. The unlocked check serves the common
     * case without locking. When two threads both see null, only one creates the instance inside
     * synchronized(this). The other then finds the field set on the second check and returns that
     * same object.
     */
    @Override
    public ActivityDao apiRequestCountDao() {
        if (_apiRequestCountDao != null) {
            return _apiRequestCountDao;
        }
        synchronized (this) {
            if (_apiRequestCountDao == null) {
                _apiRequestCountDao = new ApiRequestCountDaoImpl(this);
            }
            // Returning from inside the lock hands back the instance just stored, or the one
            // another thread stored first.
            return _apiRequestCountDao;
        }
    }

    /**
     * Returns an AppNotificationDao built as AppNotificationDaoImpl. eventDao forwards here, so
     * both return this one instance.
     */
    @Override
    public AppNotificationDao bannerDao() {
        if (_bannerDao != null) {
            return _bannerDao;
        }
        synchronized (this) {
            if (_bannerDao == null) {
                _bannerDao = new AppNotificationDaoImpl(this);
            }
            return _bannerDao;
        }
    }

    /**
     * Returns a WomenHealthDao built as AppDatabaseImpl, created on first call and cached in
     * _badgeDao.
     */
    @Override
    public WomenHealthDao badgeDao() {
        if (_badgeDao != null) {
            return _badgeDao;
        }
        synchronized (this) {
            if (_badgeDao == null) {
                _badgeDao = new AppDatabaseImpl(this);
            }
            return _badgeDao;
        }
    }

    /**
     * Returns a BloodPressureDao built as Spo2Dao, created once and cached in _stressDao.
     */
    @Override
    public BloodPressureDao stressDao() {
        if (_stressDao != null) {
            return _stressDao;
        }
        synchronized (this) {
            if (_stressDao == null) {
                _stressDao = new Spo2Dao(this);
            }
            return _stressDao;
        }
    }

    /**
     * Returns a SportRecordDao built as StepDaoImpl, created once and cached in _stepDao.
     */
    @Override
    public SportRecordDao stepDao() {
        if (_stepDao != null) {
            return _stepDao;
        }
        synchronized (this) {
            if (_stepDao == null) {
                _stepDao = new StepDaoImpl(this);
            }
            return _stepDao;
        }
    }

    /**
     * Returns a StressDao built as StressDaoImpl, created once and cached in _spo2Dao.
     */
    @Override
    public StressDao spo2Dao() {
        if (_spo2Dao != null) {
            return _spo2Dao;
        }
        synchronized (this) {
            if (_spo2Dao == null) {
                _spo2Dao = new StressDaoImpl(this);
            }
            return _spo2Dao;
        }
    }

    /**
     * Returns a HistoryDao built as TemperatureDaoImpl, created once and cached in
     * _musicAnalyticsDao.
     */
    @Override
    public HistoryDao musicAnalyticsDao() {
        if (_musicAnalyticsDao != null) {
            return _musicAnalyticsDao;
        }
        synchronized (this) {
            if (_musicAnalyticsDao == null) {
                _musicAnalyticsDao = new TemperatureDaoImpl(this);
            }
            return _musicAnalyticsDao;
        }
    }

    /**
     * Returns a MusicAnalyticsDao built as MusicAnalyticsDaoImpl, created once and cached in
     * _bloodPressureDao.
     */
    @Override
    public MusicAnalyticsDao bloodPressureDao() {
        if (_bloodPressureDao != null) {
            return _bloodPressureDao;
        }
        synchronized (this) {
            if (_bloodPressureDao == null) {
                _bloodPressureDao = new MusicAnalyticsDaoImpl(this);
            }
            return _bloodPressureDao;
        }
    }

    /**
     * Returns a PlaylistItemDao built as MusicDao, created once and cached in _temperatureDao.
     */
    @Override
    public PlaylistItemDao temperatureDao() {
        if (_temperatureDao != null) {
            return _temperatureDao;
        }
        synchronized (this) {
            if (_temperatureDao == null) {
                _temperatureDao = new MusicDao(this);
            }
            return _temperatureDao;
        }
    }

    /**
     * Returns a ProductStressDao built as TaskDaoImpl, created once and cached in _musicDao.
     */
    @Override
    public ProductStressDao musicDao() {
        if (_musicDao != null) {
            return _musicDao;
        }
        synchronized (this) {
            if (_musicDao == null) {
                _musicDao = new TaskDaoImpl(this);
            }
            return _musicDao;
        }
    }

    /**
     * Returns a BannerDao built as BannerDaoImpl, created once and cached in _dataSyncDao.
     */
    @Override
    public BannerDao dataSyncDao() {
        if (_dataSyncDao != null) {
            return _dataSyncDao;
        }
        synchronized (this) {
            if (_dataSyncDao == null) {
                _dataSyncDao = new BannerDaoImpl(this);
            }
            return _dataSyncDao;
        }
    }

    /**
     * Returns a DataSyncDao built as DataSyncDaoImpl. syncStatusDao forwards here, so both share
     * this instance.
     */
    @Override
    public DataSyncDao bannerDaoAccess() {
        if (_bannerDaoAccess != null) {
            return _bannerDaoAccess;
        }
        synchronized (this) {
            if (_bannerDaoAccess == null) {
                _bannerDaoAccess = new DataSyncDaoImpl(this);
            }
            return _bannerDaoAccess;
        }
    }

    /**
     * Returns a WatchFaceDao built as WatchFaceDaoImpl, created once and cached in
     * _notificationDao.
     */
    @Override
    public WatchFaceDao notificationDao() {
        if (_notificationDao != null) {
            return _notificationDao;
        }
        synchronized (this) {
            if (_notificationDao == null) {
                _notificationDao = new WatchFaceDaoImpl(this);
            }
            return _notificationDao;
        }
    }

    /**
     * Returns an EntryDao built as HeartRateDao, created once and cached in _dataDao.
     */
    @Override
    public EntryDao dataDao() {
        if (_dataDao != null) {
            return _dataDao;
        }
        synchronized (this) {
            if (_dataDao == null) {
                _dataDao = new HeartRateDao(this);
            }
            return _dataDao;
        }
    }

    /**
     * Returns a ReadingDao built as DailyOptimizerDaoImpl, created once and cached in _sleepDao.
     */
    @Override
    public ReadingDao sleepDao() {
        if (_sleepDao != null) {
            return _sleepDao;
        }
        synchronized (this) {
            if (_sleepDao == null) {
                _sleepDao = new DailyOptimizerDaoImpl(this);
            }
            return _sleepDao;
        }
    }

    /**
     * Returns a ProfileDao built as BadgeDaoImpl, created once and cached in _appNotificationDao.
     */
    @Override
    public ProfileDao appNotificationDao() {
        if (_appNotificationDao != null) {
            return _appNotificationDao;
        }
        synchronized (this) {
            if (_appNotificationDao == null) {
                _appNotificationDao = new BadgeDaoImpl(this);
            }
            return _appNotificationDao;
        }
    }

    /**
     * Returns a RecordDao built as SleepDao_Impl. recordDao forwards here, so both return the same
     * object.
     */
    @Override
    public RecordDao womenHealthDao() {
        if (_womenHealthDao != null) {
            return _womenHealthDao;
        }
        synchronized (this) {
            if (_womenHealthDao == null) {
                _womenHealthDao = new SleepDao_Impl(this);
            }
            return _womenHealthDao;
        }
    }

    /**
     * Returns a SessionDao built as MultiSportDaoImpl, created once and cached in _activityDao.
     */
    @Override
    public SessionDao activityDao() {
        if (_activityDao != null) {
            return _activityDao;
        }
        synchronized (this) {
            if (_activityDao == null) {
                _activityDao = new MultiSportDaoImpl(this);
            }
            return _activityDao;
        }
    }

    /**
     * Returns a LevelDao built as LevelDaoImpl, created once and cached in _heartRateDao.
     */
    @Override
    public LevelDao heartRateDao() {
        if (_heartRateDao != null) {
            return _heartRateDao;
        }
        synchronized (this) {
            if (_heartRateDao == null) {
                _heartRateDao = new LevelDaoImpl(this);
            }
            return _heartRateDao;
        }
    }

    /**
     * Returns a UsageSessionDao built as BloodPressureDaoImpl, created once and cached in
     * _taskDao.
     */
    @Override
    public UsageSessionDao taskDao() {
        if (_taskDao != null) {
            return _taskDao;
        }
        synchronized (this) {
            if (_taskDao == null) {
                _taskDao = new BloodPressureDaoImpl(this);
            }
            return _taskDao;
        }
    }

    /**
     * Has no field of its own. It delegates to womenHealthDao, so the first call through either
     * method creates the shared instance.
     */
    @Override
    public RecordDao recordDao() {
        return womenHealthDao();
    }

    /**
     * Delegates to bannerDao and returns the same cached AppNotificationDao.
     */
    @Override
    public AppNotificationDao eventDao() {
        return bannerDao();
    }

    /**
     * Delegates to bannerDaoAccess and returns the same cached DataSyncDao.
     */
    @Override
    public DataSyncDao syncStatusDao() {
        return bannerDaoAccess();
    }
}
