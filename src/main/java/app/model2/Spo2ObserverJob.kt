/*
 * Adds one SpO2 result to the device's record for the current day, and creates the record if none
 * exists.
 */
package app.model2

import api.request.Spo2
import app.storage.BloodPressureDao
import app.util2.CommonUtils
import java.util.Date
import java.util.TreeMap

suspend fun Spo2ObserverJob(
    repository: BloodPressureDao,
    deviceId: String, result: Int
) {
    // The same start-of-day date is used both to look up and to create the record, and the result
    // is stored without any range check.
    val current = CommonUtils.startOfDay(Date())
    val existing = repository.getSessionOn(current, deviceId)
    val date = CommonUtils.truncateSeconds(Date())
    if (existing == null) {
        val details = TreeMap<Long, Int>()
        details[date.time] = result
        val model =
            Spo2(current, deviceId, details, false)
        repository.insertSession(model)
    } else {
        existing.details[date.time] = result
        repository.updateSession(existing)
    }
}
