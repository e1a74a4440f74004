/*
 * Flags every reading that getUnuploaded returns as uploaded, stores it again with insert and logs
 * it; onAllSynced is called on both the empty and the non-empty path.
 */
package app.sync2

import android.util.Log
import caldabex.reflex.db.AppDatabase

class Spo2ObserverSync(
    private val saver: SaveDataToServer
) {
    private val spo2Dao = AppDatabase.getInstance().spo2Dao()

    suspend operator fun invoke() {

        val unsynced = spo2Dao.getUnuploaded()

        if (unsynced.isEmpty()) {
            saver.onAllSynced()
            return
        }

        for (item in unsynced) {
            item.uploaded = true
            spo2Dao.insert(item)
            Log.v("save data to server", "spo2 $item")
        }

        saver.onAllSynced()
    }
}
