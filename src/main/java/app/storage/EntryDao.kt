package app.storage

import androidx.lifecycle.LiveData

import api.request.HeartRate
import kotlinx.coroutines.flow.Flow

import java.util.Date

/**
 * Every method except observeEntriesInRange and flowEntriesByName takes a continuation as its last
 * argument, and the continuation's type parameter gives the result type.
 */
interface EntryDao {
    suspend fun listAllEntries(): List<HeartRate>

    suspend fun insertEntry(entry: HeartRate)

    suspend fun updateEntry(entry: HeartRate)

    suspend fun getEntryByDateAndName(date: Date, name: String): HeartRate?

    suspend fun getEntriesInRange(start: Date, end: Date, name: String): List<HeartRate>

    suspend fun getEntriesByName(name: String): List<HeartRate>

    suspend fun getRecentEntries(): List<HeartRate>

    fun observeEntriesInRange(start: Date, end: Date): LiveData<List<HeartRate>>

    suspend fun getEntriesAfter(date: Date): List<HeartRate>

    suspend fun getEntryDates(start: Date, end: Date): List<Date>

    suspend fun countEntriesBetween(start: Date, end: Date): Int

    /**
     * Unlike getEntriesByName, this count is limited to the start–end range as well as to the
     * name.
     */
    suspend fun countEntriesByName(start: Date, end: Date, name: String): Int

    fun flowEntriesByName(name: String): Flow<HeartRate>

}
