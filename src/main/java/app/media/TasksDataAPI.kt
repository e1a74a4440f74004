package app.media

import app.util2.endOfDay
import app.util2.startOfDay
import caldabex.reflex.db.AppDatabase
import app.dashboard.data.ReflexPreferences
import app.core.model.SportType
import app.storage.RecordDao
import app.storage.SessionDao
import app.storage.SportRecordDao
import java.util.Date

class TasksDataAPI {

    val stepsDao: SportRecordDao = AppDatabase.getInstance().stepsDao()
    val sleepDao: RecordDao = AppDatabase.getInstance().womenHealthDao()
    val multiSportDao: SessionDao = AppDatabase.getInstance().activityDao()
    /**
     * Read once at construction, so a band changed later isn't seen by this instance; with no
     * band, every getter returns 0.
     */
    val userId: String? = ReflexPreferences.reflexBand?.productCode

    // ═══════════════════════════════════════════════════════════════
    // Getters
    // ═══════════════════════════════════════════════════════════════

    /** Returns active time in minutes */
    suspend fun getActiveTime(date: Date): Long {
        val spo2Data = userId?.let { stepsDao.getByDateAndProduct(date, it) }
        val totalActiveTime = spo2Data?.totalActiveTime ?: 0L
        // Integer division drops the remainder, so 119 gives 1 minute.
        return totalActiveTime / 60
    }

    /** Returns total calories for the given date */
    suspend fun getCalories(date: Date): Long {
        val spo2Data = userId?.let { stepsDao.getByDateAndProduct(date, it) }
        return spo2Data?.totalCalories ?: 0L
    }

    /** Returns count of multi-sport sessions for the given date */
    suspend fun getMultiSportCount(date: Date): Int {
        return userId?.let {
            multiSportDao.countSessionsByName(
                date.startOfDay(),
                date.endOfDay(),
                it
            )
        } ?: 0
    }

    /** Returns total multi-sport duration in minutes for the given date */
    suspend fun getMultiSportDuration(date: Date): Long {
        val sessions = userId?.let {
            multiSportDao.getSessionsByName(
                date.startOfDay(),
                date.endOfDay(),
                it
            )
        } ?: emptyList()

        // Summed as Long before dividing, so partial minutes across sessions add up: three
        // 50-second sessions give 150 / 60 = 2, not 0.
        val totalSeconds = sessions.sumOf { it.duration.toLong() }
        return totalSeconds / 60
    }

    /** Returns count of multi-sport sessions for a specific sport type on the given date */
    suspend fun getMultiSportTypeCount(sportType: SportType, date: Date): Int {
        return userId?.let {
            multiSportDao.countSessionsByCategory(
                date.startOfDay(),
                date.endOfDay(),
                sportType,
                it
            )
        } ?: 0
    }

    /** Returns total step count for the given date */
    suspend fun getSteps(date: Date): Long {
        val spo2Data = userId?.let { stepsDao.getByDateAndProduct(date, it) }
        return spo2Data?.totalSteps ?: 0L
    }
}
