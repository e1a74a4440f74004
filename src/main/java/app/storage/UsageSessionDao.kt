package app.storage

import androidx.lifecycle.LiveData

import api.request.BloodPressureRecord

import kotlinx.coroutines.flow.Flow



import java.util.Date

/**
 * Every entry here is a BloodPressureRecord. Queries select records by a date range, by a source,
 * or by both.
 */
interface UsageSessionDao {
    suspend fun countSessionsBetween(from: Date, to: Date): Int

    suspend fun updateSession(record: BloodPressureRecord)

    suspend fun getAllSessions(): List<BloodPressureRecord>

    /**
     * Returns only the dates of the matching records, not the records themselves.
     */
    suspend fun getSessionDatesBetween(from: Date, to: Date): List<Date>

    suspend fun getSessionOn(date: Date, source: String): BloodPressureRecord?

    suspend fun getSessionsBetweenFor(from: Date, to: Date, source: String): List<BloodPressureRecord>

    suspend fun getSessionsForSource(source: String): List<BloodPressureRecord>

    suspend fun getSessionsSnapshot(): List<BloodPressureRecord>

    suspend fun insertSession(record: BloodPressureRecord)

    /**
     * LiveData form of the date-range query, with no source filter.
     */
    fun observeSessionsBetween(from: Date, to: Date): LiveData<List<BloodPressureRecord>>

    fun observeSessionsFor(source: String): Flow<BloodPressureRecord>
}
