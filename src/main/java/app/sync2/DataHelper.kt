/*
 * Copies the user's current sleep and steps goals into today's stored records on a background IO
 * scope and marks those records uploaded. A single shared instance lives in the companion object.
 * Each updateGoals call launches its own coroutine, so overlapping calls are not ordered against
 * each other.
 */
package app.sync2

import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.util2.CommonUtils.today as getTodayCalendar
import caldabex.reflex.db.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DataHelper {
    private val scope = CoroutineScope(Dispatchers.IO)

    private val stepsDao =
        AppDatabase.getInstance()
            .stepDao()

    private val sleepDao =
        AppDatabase.getInstance()
            .womenHealthDao()

    // Writes the current goals into today's sleep and steps records.
    fun updateGoals() {
        scope.launch {
            val timestamp = getTodayCalendar().time

            // With no band paired, both lookups fall back to an empty product code.
            val deviceSerial = ReflexPreferences.reflexBand?.productCode ?: ""

            val sleepSample = sleepDao.getRecordOnDate(
                timestamp, deviceSerial
            )

            val stepsSample = stepsDao.getByDateAndProduct(getTodayCalendar().time,
                ReflexPreferences.reflexBand?.productCode ?: "" )

            // If no record exists for today, it is skipped and no new record is created.
            sleepSample?.run {
                target = SecurePrefs.userInfo.sleepGoal
                uploaded = true

                sleepDao.insertRecord(this)
            }

            stepsSample?.run {
                target = SecurePrefs.userInfo.stepsGoal
                uploaded = true

                stepsDao.insert(this)
            }
        }
    }

    companion object {
        val instance = DataHelper()
    }
}
