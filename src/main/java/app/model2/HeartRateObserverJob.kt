/*
 * Adds one heart-rate reading to the device's record for today, keyed by reading time, and keeps
 * the record's max and min in step with all stored values.
 */
package app.model2

import api.request.HeartRate
import app.fit.FitUtils
import app.storage.EntryDao
import app.util2.CommonUtils
import titan.commons.HeartRateData
import java.util.Date
import java.util.TreeMap

suspend fun HeartRateObserverJob(repository: EntryDao, deviceId : String, reading: HeartRateData) {
    /*Check last saved reading.*/
    val existing = repository.getEntryByDateAndName(FitUtils.today(), deviceId)
    val date = CommonUtils.truncateSeconds(Date())
    // A new record starts with a single value, so its max and min both equal it.
    if (existing == null) {
        val details = TreeMap<Long, Int>()
        details.put(date.time, reading.hrValue)
        val model =
            HeartRate(FitUtils.today(), deviceId, details.values.maxOrNull() ?: 0
                , details.values.minOrNull() ?: 0, 0, details, TreeMap())
        repository.insertEntry(model)
    } else {
        // Every value is stored, zero included, and max and min are recomputed over the whole map
        // after each add.
        existing.details.put(date.time, reading.hrValue)
        existing.max = existing.details.values.maxOrNull() ?: 0
        existing.min = existing.details.values.minOrNull() ?: 0
        repository.updateEntry(existing)
    }
}
