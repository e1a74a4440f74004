package app.storage

import androidx.lifecycle.LiveData

import api.request.DailyOptimizer

import java.util.Date

/**
 * Stores and reads DailyOptimizer records; observeBetween returns LiveData, while the other
 * methods deliver results through their continuation.
 */
interface ReadingDao {
  suspend fun insert(paramDailyOptimizer: DailyOptimizer)
  
  suspend fun update(paramDailyOptimizer: DailyOptimizer)
  
  fun observeBetween(paramDate1: Date, paramDate2: Date, paramString: String): LiveData<List<DailyOptimizer>>
  
  suspend fun getByDate(paramDate: Date, paramString: String): DailyOptimizer?
}
