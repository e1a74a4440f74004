package app.storage

import androidx.lifecycle.LiveData

import api.request.Steps
import kotlinx.coroutines.flow.Flow

import java.util.Date

/**
 * Methods that take a Continuation deliver their result through it. observeBetween and
 * streamByDateAndProduct take none and return LiveData or a Flow instead.
 */
interface SportRecordDao {

    suspend fun insert(record: Steps)

    suspend fun update(record: Steps)

    suspend fun getByDate(day: Date): List<Steps>

    /**
     * Yields a single Steps for the date and product pair, while getByDate yields a list.
     */
    suspend fun getByDateAndProduct(day: Date, product: String): Steps?

    suspend fun getDatesBetween(start: Date, end: Date): List<Date>

    suspend fun getSingleBetween(start: Date, end: Date): Steps?

    fun observeBetween(start: Date, end: Date): LiveData<List<Steps>>

    suspend fun getByDateRangeAndProduct(start: Date, end: Date, product: String): List<Steps>

    suspend fun countBetween(start: Date, end: Date): Int

    suspend fun getByProduct(product: String): List<Steps>

    suspend fun getAllSportRecords(): List<Steps>

    fun streamByDateAndProduct(day: Date, productId: String): Flow<Steps>

    suspend fun countBetweenByProduct(start: Date, end: Date, productId: String): Int

    suspend fun getRecordsOrdered(): List<Steps>
}
