package app.storage

import api.request.CycleDay

import caldabex.reflex.db.entity.WomenHealthLog

import java.util.Date



/**
 * Store for CycleDay entries and WomenHealthLog records. getAllRecords, getDates and
 * getEntryByDate take no Continuation, so they return directly on the caller's thread instead of
 * suspending.
 */
interface WomenHealthDao {
    suspend fun deleteAll()

    fun getAllRecords(): List<CycleDay>

    suspend fun getAll(): List<CycleDay>

    fun getDates(): List<Date>

    fun getEntryByDate(date: Date): CycleDay?

    suspend fun getLogByDate(date: Date): WomenHealthLog?

    suspend fun insertAll(list: List<CycleDay>)

    suspend fun setLogUploaded(date: Date)

    fun observeAll(): kotlinx.coroutines.flow.Flow<List<CycleDay>>

    suspend fun updateLog(date: Date, womenHealthLog: WomenHealthLog, uploaded: Boolean)

    suspend fun updateStatus(reflexId: Int, date: Date)
}
