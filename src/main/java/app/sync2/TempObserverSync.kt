/*
 * Flags each entry of the history list as uploaded, writes it back with updateHistory and logs it;
 * an empty list goes straight to onAllSynced, which also ends the non-empty path.
 */
package app.sync2

import android.util.Log
import caldabex.reflex.db.AppDatabase

class TempObserverSync(
    private val saver: SaveDataToServer
) {
    private val temperatureDao = AppDatabase.getInstance().historyDao()

    suspend operator fun invoke() {

        val unsynced = temperatureDao.getHistoryList()

        if (unsynced.isEmpty()) {
            saver.onAllSynced()
            return
        }

        for (item in unsynced) {
            item.uploaded = true
            temperatureDao.updateHistory(item)
            Log.v("save data to server", "temperature $item")
        }

        saver.onAllSynced()
    }
}
