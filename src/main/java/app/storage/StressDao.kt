package app.storage

import api.request.Stress
import kotlinx.coroutines.flow.Flow

import java.util.Date

/**
 * Each Object-returning method takes a continuation as its last argument, and that continuation's
 * type parameter gives the result type. observeLatest is the only method that takes none.
 */
interface StressDao {
    suspend fun getAll(): List<Stress>
    suspend fun update(stress: Stress)
    suspend fun insert(stress: Stress)
    suspend fun getDatesBetween(from: Date, to: Date): List<Date>
    suspend fun getUnuploadedByProduct(product: String): List<Stress>
    suspend fun countBetween(from: Date, to: Date): Int
    fun observeLatest(product: String): Flow<Stress>
    suspend fun getUnuploaded(): List<Stress>
}
