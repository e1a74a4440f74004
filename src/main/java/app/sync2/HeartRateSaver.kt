/*
 * Stores one exercise's heart-rate samples for a date and device in the heart-rate repository. It
 * either adds them to that pair's existing entry or creates a new entry, which takes its three
 * minute figures from the statistic and zeroes its other numeric fields.
 */
package app.sync2

import api.request.HeartRate
import api.request.MultiSport
import java.util.Date
import java.util.TreeMap

suspend fun BandDataHelper.saveMSHeartRate(
    date: Date,
    deviceName: String,
    exercise: String,
    heartRateParent: TreeMap<Long, Int>,
    statistic: MultiSport
) {
    var entity = heartRateRepository.getEntryByDateAndName(date, deviceName)
    if (entity != null) {
        // Samples already stored under the same exercise key are replaced, while other exercises
        // in the entry stay as they are.
        entity.msHRDetails[exercise] = heartRateParent
        heartRateRepository.insertEntry(entity)
    } else {
        val multiSportDetails: TreeMap<String, TreeMap<Long, Int>> = TreeMap()
        multiSportDetails[exercise] = heartRateParent
        val entity = HeartRate(
            date,
            deviceName,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            statistic.extremeMinutes,
            statistic.aerobicMinutes,
            statistic.fatBurningMinutes,
            0,
            TreeMap(),
            multiSportDetails,
            false
        )
        heartRateRepository.insertEntry(entity)
    }
}
