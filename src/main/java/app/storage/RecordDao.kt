package app.storage

import androidx.lifecycle.LiveData

import api.request.Sleep

import java.util.Date

import kotlinx.coroutines.flow.Flow



/**
 * Methods taking a Continuation are Kotlin suspend functions. The Object they return is either the
 * result or a suspension marker, and the value itself arrives through the continuation.
 */
interface RecordDao {
    suspend fun getAllRecords(): List<Sleep>

    fun observeRecordsBetween(start: Date, end: Date): LiveData<List<Sleep>>

    suspend fun getRecordsBetweenForName(start: Date, end: Date, name: String): List<Sleep>

    suspend fun getLatestRecords(): List<Sleep>

    suspend fun getDatesBetween(start: Date, end: Date): List<Date>

    suspend fun getRecordOnDate(timestamp: Date, name: String): Sleep?

    suspend fun countBetween(start: Date, end: Date): Int

    suspend fun countRecordsForName(start: Date, end: Date, name: String): Int

    suspend fun insertRecord(record: Sleep)

    suspend fun updateRecord(record: Sleep)

    suspend fun getFirstRecordBetween(start: Date, endDate: Date): Sleep?

    /**
     * Returns a stream to collect rather than suspending for one result.
     */
    fun observeRecordsByName(recordName: String): Flow<Sleep>

    fun observeRecordsOnDate(date: Date, recordName: String): Flow<Sleep>

    suspend fun getRecordsFrom(timestamp: Date): List<Sleep>

    suspend fun getRecordsByName(recordName: String): List<Sleep>
}
