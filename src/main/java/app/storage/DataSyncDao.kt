package app.storage

import api.request.DataSync

import java.util.Date

/**
 * getDataSync is the only method here without a Continuation; the rest finish through the one they
 * are given.
 */
interface DataSyncDao {

    fun getDataSync(day: Date): DataSync?

    suspend fun insert(sync: DataSync)

    suspend fun updateTasks(day: Date)

    suspend fun clearTasks()

    suspend fun updateMultiSport(day: Date)

    suspend fun updateHeartRate(day: Date)

    suspend fun updateSteps(day: Date)

    suspend fun updateSleep(day: Date)

    suspend fun updateStress(day: Date)

    suspend fun updateSpo2(day: Date)

    suspend fun updateTemperature(day: Date)

    suspend fun updateBloodPressure(day: Date)
}
