/*
 * Declares the app's Room database, its chain of schema migrations from version 1 to 8, and the
 * DAO accessors that Room implements. Each Migration runs raw SQL when Room upgrades an installed
 * database across that one version step. DatabaseFactory chains the steps in order when it builds
 * the database. The single instance comes from a Kotlin Lazy that runs DatabaseFactory on first
 * access, and both getInstance methods read from it. Several accessors are extra names that
 * delegate to other accessors, or return a DAO type that another accessor also returns, so what a
 * method gives depends on its return type.
 */
package caldabex.reflex.db;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.storage.ActivityDao;
import app.storage.AppNotificationDao;
import app.storage.BannerDao;
import app.storage.BloodPressureDao;
import app.storage.DataSyncDao;
import app.storage.EntryDao;
import app.storage.HistoryDao;
import app.storage.LevelDao;
import app.storage.MusicAnalyticsDao;
import app.storage.PlaylistItemDao;
import app.storage.ProductStressDao;
import app.storage.ProfileDao;
import app.storage.ReadingDao;
import app.storage.RecordDao;
import app.storage.SessionDao;
import app.storage.SportRecordDao;
import app.storage.StressDao;
import app.storage.UsageSessionDao;
import app.storage.WatchFaceDao;
import app.storage.WomenHealthDao;

import kotlin.Lazy;

public abstract class AppDatabase extends RoomDatabase {
   public static final Companion Companion = new Companion();
   /**
    * Existing Tasks rows get productCode 'REFLEX_3'. The new Badges text and times columns are
    * filled with '' and 0. The nullable columns are left null.
    */
   public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         database.execSQL("ALTER TABLE Tasks ADD COLUMN productCode TEXT NOT NULL default 'REFLEX_3'");
         database.execSQL("ALTER TABLE Badges ADD COLUMN description TEXT NOT NULL default ''");
         database.execSQL("ALTER TABLE Badges ADD COLUMN appreciation TEXT NOT NULL default ''");
         database.execSQL("ALTER TABLE Badges ADD COLUMN points INTEGER");
         database.execSQL("ALTER TABLE Badges ADD COLUMN times INTEGER NOT NULL default 0");
         database.execSQL("ALTER TABLE Badges ADD COLUMN value INTEGER");
         database.execSQL("ALTER TABLE Badges ADD COLUMN displayValue TEXT");
         // IF NOT EXISTS lets this statement pass when the table is already there; url is the key,
         // so each url has at most one count row.
         database.execSQL("CREATE TABLE IF NOT EXISTS ApiRequestCount (url TEXT NOT NULL, count INTEGER NOT NULL, PRIMARY KEY(url))");
      }
   };
   public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         // One row per watch-face id, holding the time it was last accessed.
         database.execSQL("CREATE TABLE IF NOT EXISTS WatchFace (id TEXT NOT NULL, lastAccessedTime INTEGER NOT NULL, PRIMARY KEY(id))");
      }
   };
   public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         // The default 0 fills the new NOT NULL flags for DataSync rows that already exist, since
         // SQLite cannot add a NOT NULL column without a default.
         database.execSQL("ALTER TABLE DataSync ADD COLUMN spo2 INTEGER NOT NULL default 0");
         database.execSQL("ALTER TABLE DataSync ADD COLUMN stress INTEGER NOT NULL default 0");
         // The key (date, product) lets one date hold a separate row for each product.
         database.execSQL("CREATE TABLE IF NOT EXISTS Stress (date INTEGER NOT NULL, product TEXT NOT NULL, details TEXT NOT NULL, uploaded INTEGER NOT NULL, PRIMARY KEY(date, product))");
         database.execSQL("CREATE TABLE IF NOT EXISTS Spo2 (date INTEGER NOT NULL, product TEXT NOT NULL, details TEXT NOT NULL, uploaded INTEGER NOT NULL, PRIMARY KEY(date, product))");
      }
   };
   public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         // playlistOrder and filePath are the only columns that may be null.
         database.execSQL("CREATE TABLE IF NOT EXISTS Music (id TEXT NOT NULL, name TEXT NOT NULL, url TEXT NOT NULL, albumId TEXT NOT NULL, albumArt TEXT NOT NULL, artist TEXT NOT NULL, duration INTEGER NOT NULL, position INTEGER NOT NULL, playlist INTEGER NOT NULL, playlistOrder INTEGER, filePath TEXT, PRIMARY KEY(id))");
         // Keyed by start, so two analytics rows cannot share the same start value.
         database.execSQL("CREATE TABLE IF NOT EXISTS MusicAnalytics (start INTEGER NOT NULL, musicId TEXT NOT NULL, openingProgress INTEGER NOT NULL, closingProgress INTEGER NOT NULL, PRIMARY KEY(start))");
      }
   };
   public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         // One row per value of packageIDAndTitleHashCode; the message hash and last sent time are
         // stored alongside it.
         database.execSQL("CREATE TABLE IF NOT EXISTS AppNotification (packageIDAndTitleHashCode INTEGER NOT NULL, messageHashCode INTEGER NOT NULL, lastSentTime INTEGER NOT NULL, PRIMARY KEY(packageIDAndTitleHashCode))");
      }
   };
   public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         // Here the key is date alone, unlike Temperature and BloodPressure, which key on (date,
         // product).
         database.execSQL("CREATE TABLE IF NOT EXISTS WomenHealth (date INTEGER NOT NULL, id INTEGER, state TEXT NOT NULL, log TEXT, logUploaded INTEGER NOT NULL, PRIMARY KEY(date))");
         database.execSQL("CREATE TABLE IF NOT EXISTS Temperature (date INTEGER NOT NULL, product TEXT NOT NULL, details TEXT NOT NULL, uploaded INTEGER NOT NULL, PRIMARY KEY(date, product))");
         database.execSQL("ALTER TABLE DataSync ADD COLUMN temperature INTEGER NOT NULL default 0");
         database.execSQL("CREATE TABLE IF NOT EXISTS BloodPressure (date INTEGER NOT NULL, product TEXT NOT NULL, details TEXT NOT NULL, uploaded INTEGER NOT NULL, PRIMARY KEY(date, product))");
         database.execSQL("ALTER TABLE DataSync ADD COLUMN bloodPressure INTEGER NOT NULL default 0");
      }
   };
   public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         // failedToShowCount is NOT NULL with no default, which is fine because the table is new
         // and empty.
         database.execSQL("CREATE TABLE IF NOT EXISTS Banner (id TEXT NOT NULL, updatedAt INTEGER NOT NULL, failedToShowCount INTEGER NOT NULL, PRIMARY KEY(id))");
      }
   };
   /**
    * kotlin.LazyKt.lazy with no mode is synchronized, so concurrent first calls still build only
    * one database.
    */
   public static final Lazy instanceLazy;


   static {
      DatabaseFactory factory = DatabaseFactory.INSTANCE;
      instanceLazy = kotlin.LazyKt.lazy(factory);
   }

   // The accessors Room implements in AppDatabase_Impl, named as the callers call them.
   public abstract ActivityDao apiRequestCountDao();

   /**
    * Room implements each abstract accessor; two accessors with the same return type reach the
    * same kind of DAO.
    */
   public abstract AppNotificationDao bannerDao();

   public abstract WomenHealthDao badgeDao();

   public abstract BloodPressureDao stressDao();

   public abstract SportRecordDao stepDao();

   /** The steps records' DAO, under the name the server-data merge calls it by. */
   public SportRecordDao stepsDao() {
      return stepDao();
   }

   public abstract StressDao spo2Dao();

   public abstract HistoryDao musicAnalyticsDao();

   public abstract MusicAnalyticsDao bloodPressureDao();

   public abstract PlaylistItemDao temperatureDao();

   public abstract ProductStressDao musicDao();

   public abstract BannerDao dataSyncDao();

   public abstract DataSyncDao bannerDaoAccess();

   public abstract WatchFaceDao notificationDao();

   public abstract EntryDao dataDao();

   public abstract ReadingDao sleepDao();

   public abstract ProfileDao appNotificationDao();

   public abstract RecordDao womenHealthDao();

   public abstract SessionDao activityDao();

   public abstract LevelDao heartRateDao();

   public abstract UsageSessionDao taskDao();

   // Further names callers use for DAOs above: the launcher's records and events, the calendar's
   // sync status.
   public abstract RecordDao recordDao();

   /**
    * Returns the same DAO type as bannerDao, and syncStatusDao the same as bannerDaoAccess.
    */
   public abstract AppNotificationDao eventDao();

   public abstract DataSyncDao syncStatusDao();

   // The names the sync jobs and observers call the DAOs above by.
   public SportRecordDao sportRecordDao() {
      return stepDao();
   }

   public WatchFaceDao watchFaceDao() {
      return notificationDao();
   }

   public SessionDao sessionDao() {
      return activityDao();
   }

   public EntryDao entryDao() {
      return dataDao();
   }

   public HistoryDao historyDao() {
      return musicAnalyticsDao();
   }

   public UsageSessionDao usageSessionDao() {
      return taskDao();
   }

   /**
    * The database, built lazily on first access.
    */
   public static AppDatabase getInstance() {
      // Forwards to the companion, so static and companion callers share the one lazily built
      // instance.
      return Companion.getInstance();
   }

   public static final class Companion {
      // The database is built lazily on first access.
      public final AppDatabase getInstance() {
         // The cast is needed because the Lazy is raw and getValue returns Object; the first call
         // runs DatabaseFactory.invoke.
         return (AppDatabase)AppDatabase.instanceLazy.getValue();
      }
   }
}
