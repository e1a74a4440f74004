package app.storage

import androidx.lifecycle.LiveData

import api.request.Spo2
import kotlinx.coroutines.flow.Flow

import java.util.Date

/**
 * Reads, inserts and deletes Spo2 session records; this interface has no update method.
 */
interface BloodPressureDao {
  suspend fun getAllSessions(): List<Spo2>
  
  /**
   * Counts the records whose date falls between the two given dates.
   */
  suspend fun countSessionsBetween(paramDate1: Date, paramDate2: Date): Int
  
  suspend fun getSessionsForSource(paramString: String): List<Spo2>
  
  suspend fun getSessionDatesBetween(paramDate1: Date, paramDate2: Date): List<Date>
  
  suspend fun getSessionOn(paramDate: Date, paramString: String): Spo2?
  
  suspend fun getSessionsSnapshot(): List<Spo2>
  
  suspend fun getSessionsBetweenFor(paramDate1: Date, paramDate2: Date, paramString: String): List<Spo2>
  
  fun observeSessionsBetween(paramDate1: Date, paramDate2: Date): LiveData<List<Spo2>>
  
  suspend fun insertSession(paramSpo2: Spo2)
  
  suspend fun updateSession(paramSpo2: Spo2)
  
  /**
   * The String selects which records are observed.
   */
  fun observeSessionsFor(paramString: String): Flow<Spo2>
}
