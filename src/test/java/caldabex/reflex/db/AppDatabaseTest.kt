/*
 * Exercises AppDatabase in three ways: a database file written by hand with the version-6 schema
 * is opened through Room with a chosen set of migrations, in-memory databases check single DAO
 * queries, and the shared getInstance singletons are checked directly. createVersion6 writes the
 * old tables and one DataSync row with plain SQLite and stamps a version number. open then hands
 * Room only the migrations a test passes, so each test decides which upgrade paths exist. The
 * in-memory tests pin cutoff edges, per-column flag updates and per-URL counts, and a last test
 * checks the start-of-day calendar helper.
 */
package caldabex.reflex.db

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import ap.CoreApp
import api.request.ApiRequestCount
import api.request.AppNotification
import api.request.DataSync
import com.titan.logger.LoggerDatabase
import app.logging.LogEntry
import app.util2.CommonUtils.today as todayCalendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Date

/** AppDatabase's migrations and the DAO queries the launcher and the sync jobs run. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {
    /**
     * The Robolectric application; database files are created under its database path.
     */
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // Set before any test reaches AppDatabase.getInstance or LoggerDatabase.getInstance, which
        // the factory and log tests call.
        CoreApp.application = app
    }

    /**
     * Writes the version-6 tables plus one DataSync row with plain SQLite, then stamps the file
     * with version. Passing a number other than 6 lets the same tables pose as an older file, as
     * the no-path test does with 5.
     */
    private fun createVersion6(name: String, version: Int) {
        val file = app.getDatabasePath(name)
        // SQLite cannot create a file in a missing directory, and a fresh sandbox may not have the
        // databases folder yet.
        file.parentFile!!.mkdirs()
        val old = SQLiteDatabase.openOrCreateDatabase(file, null)
        V6_TABLES.forEach { old.execSQL(it) }
        // The row at date 1000 is the one the migration tests read back; all eight version-6 flags
        // are 1.
        old.execSQL("INSERT INTO DataSync (date, sleep, steps, heartRate, multiSport, spo2, stress, tasks) VALUES (1000, 1, 1, 1, 1, 1, 1, 1)")
        // This sets SQLite's user_version, which Room reads to choose the migrations it runs.
        old.version = version
        // Closed so Room opens the file itself with nothing else holding it.
        old.close()
    }

    /**
     * Builds a file-backed Room database with only the given migrations. Room opens lazily, so
     * migrations and schema checks run on the first query, not here. Main-thread queries are
     * allowed because the migration tests call the DAO straight from the test thread.
     */
    private fun open(name: String, vararg migrations: androidx.room.migration.Migration) =
        Room.databaseBuilder(app, AppDatabase::class.java, name).addMigrations(*migrations).allowMainThreadQueries().build()

    @Test
    fun version6MigratesToTheSchemaTheEntitiesDescribe() {
        createVersion6("v6", 6)
        // The earlier migrations are passed too; since the file says 6, Room uses only 6->7 and
        // 7->8.
        val db = open("v6", AppDatabase.MIGRATION_1_2, AppDatabase.MIGRATION_2_3, AppDatabase.MIGRATION_3_4,
            AppDatabase.MIGRATION_4_5, AppDatabase.MIGRATION_5_6, AppDatabase.MIGRATION_6_7, AppDatabase.MIGRATION_7_8)
        // Opening runs 6->7->8 and then checks every table against the entities.
        val sync = db.syncStatusDao().getDataSync(Date(1000))!!
        // spo2 survives from the version-6 row, while temperature and bloodPressure, columns the
        // migrations added, read as false on that old row.
        assertTrue(sync.spo2)
        assertFalse(sync.temperature)
        assertFalse(sync.bloodPressure)
        db.close()
    }

    @Test(expected = IllegalStateException::class)
    fun aVersionWithNoMigrationPathDoesNotOpen() {
        // The version-6 tables stamped as version 5, so Room needs a path from 5.
        createVersion6("v5", 5)
        // With only 6->7 and 7->8 registered there is no path from 5 to 8; Room throws
        // IllegalStateException when this first query opens the file.
        open("v5", AppDatabase.MIGRATION_6_7, AppDatabase.MIGRATION_7_8).syncStatusDao().getDataSync(Date(1000))
    }

    @Test
    fun theFactoryBuildsOneDatabaseOnTheApplication() {
        // Identity, not equality: both calls must return the very same object.
        assertTrue(AppDatabase.getInstance() === AppDatabase.getInstance())
        // A URL that was never stored gives null rather than a row, and the query also proves the
        // shared database opens.
        assertNull(runBlocking { AppDatabase.getInstance().apiRequestCountDao().getActivityByName("none") })
    }

    @Test
    fun eventCleanupKeepsTheRowAtTheCutoff() = runBlocking {
        // In memory: no file and no migrations, and everything is gone at close.
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        val events = db.eventDao()
        events.insert(AppNotification(1, 10, 4999))
        events.insert(AppNotification(2, 20, 5000))
        // The row at 4999 goes and the row at exactly 5000 stays: the cutoff is exclusive.
        events.deleteBefore(Date(5000))
        assertNull(events.getByKey(1))
        assertNotNull(events.getByKey(2))
        db.close()
    }

    @Test
    fun eachSyncFlagUpdateSetsOnlyItsColumn() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        val dao = db.syncStatusDao()
        // One day after the epoch; the value only serves as the primary key.
        val day = Date(86_400_000)
        // Nine flags, all false, so any flag that later reads true was set by an update.
        dao.insert(DataSync(day, false, false, false, false, false, false, false, false, false))
        // Each update names one column; after both, only spo2 and bloodPressure may be true and
        // the other seven stay false.
        dao.updateSpo2(day)
        dao.updateBloodPressure(day)
        val sync = dao.getDataSync(day)!!
        assertTrue(sync.spo2 && sync.bloodPressure)
        assertFalse(sync.sleep || sync.steps || sync.heartRate || sync.multiSport || sync.temperature || sync.stress || sync.tasks)
        db.close()
    }

    @Test
    fun apiRequestCountsAreKeptPerUrl() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        val dao = db.apiRequestCountDao()
        // Count starts at 1 for this URL, its primary key.
        dao.insertActivity(ApiRequestCount("user/profile", 1))
        val row = dao.getActivityByName("user/profile")!!
        row.count++
        dao.updateActivity(row)
        assertEquals(2, dao.getActivityByName("user/profile")!!.count)
        // Afterwards the listing must be empty, not a row with count 0.
        dao.deleteAllActivities()
        assertTrue(dao.listAllActivities().isEmpty())
        db.close()
    }

    @Test
    fun logCleanupIsStrictAndReadsAreOrdered() = runBlocking {
        // The logger's shared database rather than an in-memory one.
        val logs = LoggerDatabase.getInstance().logDao()
        // Inserted out of date order, so the ordered reads below are not simply insertion order.
        logs.insert(LogEntry(0, Date(3000), "c", "App", 0))
        logs.insert(LogEntry(0, Date(1000), "a", "App", 0))
        logs.insert(LogEntry(0, Date(2000), "b", "App", 2))
        // Removes only the row at 1000; the row at exactly 2000 stays, as with the event cutoff.
        logs.deleteBefore(Date(2000))
        // Comes back as b then c, ascending by date, although c was inserted first.
        assertEquals(listOf("b", "c"), logs.getLogsSince(Date(0)).map { it.event })
        // The row at exactly 2000 is left out: this lower bound is exclusive, unlike
        // deleteBefore's, which keeps it.
        assertEquals(listOf("c"), logs.getLogsSince(Date(2000)).map { it.event })
    }

    @Test
    fun todayCalendarIsTheStartOfTheCurrentDay() {
        val now = Calendar.getInstance()
        // CommonUtils.today, imported under another name.
        val today = todayCalendar()
        assertEquals(now.get(Calendar.DAY_OF_YEAR), today.get(Calendar.DAY_OF_YEAR))
        // The four fields are never negative, so their sum is 0 only when the calendar sits
        // exactly at midnight.
        assertEquals(0, today.get(Calendar.HOUR_OF_DAY) + today.get(Calendar.MINUTE) + today.get(Calendar.SECOND) + today.get(Calendar.MILLISECOND))
    }

    /**
     * CREATE statements in the form Room writes them, with backticked names and composite primary
     * keys. The migrations under test start from these exact tables, and Room compares the
     * migrated result with the entities when the file opens.
     */
    private companion object {
        /** The tables as version 6 had them: no WomenHealth, Temperature, BloodPressure or Banner yet. */
        val V6_TABLES = listOf(
            "CREATE TABLE IF NOT EXISTS `Steps` (`date` INTEGER NOT NULL, `product` TEXT NOT NULL, `target` INTEGER NOT NULL, `totalSteps` INTEGER NOT NULL, `totalCalories` INTEGER NOT NULL, `totalDistance` INTEGER NOT NULL, `totalActiveTime` INTEGER NOT NULL, `slotTime` INTEGER NOT NULL, `details` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`date`, `product`))",
            "CREATE TABLE IF NOT EXISTS `HeartRate` (`date` INTEGER NOT NULL, `product` TEXT NOT NULL, `max` INTEGER NOT NULL, `min` INTEGER NOT NULL, `veryLightZoneLimit` INTEGER NOT NULL, `lightZoneLimit` INTEGER NOT NULL, `moderateZoneLimit` INTEGER NOT NULL, `hardZoneLimit` INTEGER NOT NULL, `maximumZoneLimit` INTEGER NOT NULL, `fatBurningThreshold` INTEGER NOT NULL, `aerobicExerciseThreshold` INTEGER NOT NULL, `extremeExerciseThreshold` INTEGER NOT NULL, `fatBurningTime` INTEGER NOT NULL, `aerobicExerciseTime` INTEGER NOT NULL, `extremeExerciseTime` INTEGER NOT NULL, `rest` INTEGER NOT NULL, `details` TEXT NOT NULL, `msHRDetails` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`date`, `product`))",
            "CREATE TABLE IF NOT EXISTS `Sleep` (`date` INTEGER NOT NULL, `product` TEXT NOT NULL, `target` INTEGER NOT NULL, `score` INTEGER NOT NULL, `awake` INTEGER NOT NULL, `deep` INTEGER NOT NULL, `light` INTEGER NOT NULL, `rem` INTEGER NOT NULL, `total` INTEGER NOT NULL, `details` TEXT NOT NULL, `spillDetails` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`date`, `product`))",
            "CREATE TABLE IF NOT EXISTS `MultiSport` (`date` INTEGER NOT NULL, `activityId` TEXT, `product` TEXT NOT NULL, `steps` INTEGER NOT NULL, `calories` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `dataInterval` INTEGER NOT NULL, `hrInterval` INTEGER NOT NULL, `activityType` INTEGER NOT NULL, `warmUpMinutes` INTEGER NOT NULL, `fatBurningMinutes` INTEGER NOT NULL, `aerobicMinutes` INTEGER NOT NULL, `anaerobicMinutes` INTEGER NOT NULL, `extremeMinutes` INTEGER NOT NULL, `stepsDetails` TEXT NOT NULL, `hrDetails` TEXT NOT NULL, `caloriesDetails` TEXT NOT NULL, `distanceDetails` TEXT NOT NULL, `paceDetails` TEXT NOT NULL, `mappingID` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`date`, `product`))",
            "CREATE TABLE IF NOT EXISTS `DailyOptimizer` (`date` INTEGER NOT NULL, `product` TEXT NOT NULL, `previousDaySleepStartIndex` INTEGER NOT NULL, `currentDaySleepStartIndex` INTEGER NOT NULL, `sleepInMinutes` INTEGER NOT NULL, `sleepTargetInMinutes` INTEGER NOT NULL, `multiSportDuration` INTEGER NOT NULL, `multiSportTarget` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `stepsTarget` INTEGER NOT NULL, `hrIndexDetails` TEXT NOT NULL, `stepsIndexDetails` TEXT NOT NULL, `stateIndexDetails` TEXT NOT NULL, `dateIndexDetails` TEXT NOT NULL, PRIMARY KEY(`date`, `product`))",
            "CREATE TABLE IF NOT EXISTS `DataSync` (`date` INTEGER NOT NULL, `sleep` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `heartRate` INTEGER NOT NULL, `multiSport` INTEGER NOT NULL, `spo2` INTEGER NOT NULL, `stress` INTEGER NOT NULL, `tasks` INTEGER NOT NULL, PRIMARY KEY(`date`))",
            "CREATE TABLE IF NOT EXISTS `Tasks` (`scheduledTaskId` TEXT NOT NULL, `productCode` TEXT NOT NULL DEFAULT 'REFLEX_3', `date` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `points` INTEGER NOT NULL, `taskFor` TEXT, `taskCondition` TEXT NOT NULL, `tag` INTEGER NOT NULL, `progress` REAL NOT NULL, `achieved` INTEGER NOT NULL, `target` INTEGER NOT NULL, `isHistory` INTEGER NOT NULL, `isSubmitted` INTEGER NOT NULL, PRIMARY KEY(`scheduledTaskId`))",
            "CREATE TABLE IF NOT EXISTS `Badges` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `order` INTEGER NOT NULL, `points` INTEGER, `times` INTEGER NOT NULL, `value` INTEGER, `displayValue` TEXT, `description` TEXT NOT NULL DEFAULT '', `appreciation` TEXT NOT NULL, `achievedTime` INTEGER, `shown` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `Levels` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `min` INTEGER NOT NULL, `max` INTEGER NOT NULL, `shown` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `ApiRequestCount` (`url` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`url`))",
            "CREATE TABLE IF NOT EXISTS `WatchFace` (`id` TEXT NOT NULL, `lastAccessedTime` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `Stress` (`date` INTEGER NOT NULL, `product` TEXT NOT NULL, `details` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`date`, `product`))",
            "CREATE TABLE IF NOT EXISTS `Spo2` (`date` INTEGER NOT NULL, `product` TEXT NOT NULL, `details` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`date`, `product`))",
            "CREATE TABLE IF NOT EXISTS `Music` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `albumId` TEXT NOT NULL, `albumArt` TEXT NOT NULL, `artist` TEXT NOT NULL, `duration` INTEGER NOT NULL, `position` INTEGER NOT NULL, `playlist` INTEGER NOT NULL, `playlistOrder` INTEGER, `filePath` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `MusicAnalytics` (`start` INTEGER NOT NULL, `musicId` TEXT NOT NULL, `openingProgress` INTEGER NOT NULL, `closingProgress` INTEGER NOT NULL, PRIMARY KEY(`start`))",
            "CREATE TABLE IF NOT EXISTS `AppNotification` (`packageIDAndTitleHashCode` INTEGER NOT NULL, `messageHashCode` INTEGER NOT NULL, `lastSentTime` INTEGER NOT NULL, PRIMARY KEY(`packageIDAndTitleHashCode`))"
        )
    }
}
