package app.storage

import androidx.lifecycle.LiveData

import api.request.Temperature

import kotlinx.coroutines.flow.Flow



import java.util.Date

/**
 * Storage contract for Temperature records. Methods taking a Continuation and returning Object are
 * Kotlin suspend functions seen from Java. The Flow and LiveData methods return streams instead of
 * a single result.
 */
interface HistoryDao {
    suspend fun insertHistory(temperature: Temperature)

    suspend fun updateHistory(temperature: Temperature)

    fun watchHistoryForProduct(serial: String): Flow<Temperature>

    suspend fun getAllHistory(): List<Temperature>

    suspend fun getHistoryList(): List<Temperature>

    suspend fun getHistoryForProduct(productCode: String): List<Temperature>

    suspend fun getHistoryForDate(date: Date, productCode: String): Temperature?

    suspend fun getHistoryDatesBetween(startDate: Date, endDate: Date): List<Date>

    fun observeHistoryBetween(startDate: Date, endDate: Date): LiveData<List<Temperature>>

    suspend fun getHistoryBetween(startDate: Date, endDate: Date, productCode: String): List<Temperature>

    suspend fun countHistoryBetween(startDate: Date, endDate: Date): Int
}
