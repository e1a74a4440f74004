/*
 * Saves one blood-pressure reading for a device into today's session record, keyed by the reading
 * time, and creates the record on first use.
 */
package app.model2

import api.request.BloodPressureRecord
import api.request.DailyEntry
import app.fit.FitUtils
import app.storage.UsageSessionDao
import app.util2.CommonUtils
import titan.commons.BloodPressureData
import java.util.Date

suspend fun BloodPressureObserverJob(repository: UsageSessionDao, deviceId : String, reading: BloodPressureData) {
    /*Check last saved reading.*/
    val existing = repository.getSessionOn(FitUtils.today(), deviceId)
    // This is the key for the reading; a second reading with the same key replaces the first.
    val date = CommonUtils.truncateSeconds(Date())
    if (existing == null) {
        val details = java.util.TreeMap<Long, DailyEntry>()
        // Readings without positive systolic and diastolic values are never stored, and an empty
        // record is never created.
        if (reading.sbp > 0 && reading.dbp > 0) {
            details[date.time] = DailyEntry(reading.sbp, reading.dbp)
        }
        if (!details.isEmpty()) {
            val model = BloodPressureRecord(FitUtils.today(), deviceId, details, false)
            repository.insertSession(model)
        }
    } else if (reading.sbp > 0 && reading.dbp > 0) {
        existing.details[date.time] = DailyEntry(reading.sbp, reading.dbp)
        repository.updateSession(existing)
    }
}
