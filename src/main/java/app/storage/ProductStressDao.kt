package app.storage

import androidx.lifecycle.LiveData
import api.request.Tasks

import java.util.Date

/**
 * observeByDate returns LiveData directly. Every other method takes a continuation, and product
 * narrows the date queries.
 */
interface ProductStressDao {
    suspend fun getDatesBetween(from: Date, to: Date, product: String): List<Date>
    suspend fun getAll(): List<Tasks>
    suspend fun update(tasks: Tasks)
    suspend fun insert(tasks: Tasks)
    suspend fun countBetween(from: Date, to: Date, product: String): Int
    fun observeByDate(date: Date, product: String): LiveData<List<Tasks>>
    suspend fun getByDate(date: Date, product: String): List<Tasks>
    suspend fun deleteAll()
    suspend fun getDatesByProduct(product: String): List<Date>
}
