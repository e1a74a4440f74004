/*
 * Marks every recent heart-rate entry as uploaded by writing each one back through the DAO, then
 * signals completion to saveDataToServer. Completion is signalled whether or not there were any
 * entries.
 */
package app.sync2

import caldabex.reflex.db.AppDatabase

internal class HeartRateObserverCoroutine(
    private val saveDataToServer: SaveDataToServer
) {
    suspend fun invokeSuspend() {
        val appDatabase = AppDatabase.getInstance()
        val dataDao = appDatabase.dataDao()
        val recentEntries = dataDao.getRecentEntries()
        if (recentEntries.isEmpty()) {
            saveDataToServer.onAllSynced()
        } else {
            val iterator = recentEntries.iterator()
            while (iterator.hasNext()) {
                val heartRate = iterator.next()
                heartRate.uploaded = true
                dataDao.insertEntry(heartRate)
            }
            saveDataToServer.onAllSynced()
        }
    }
}
