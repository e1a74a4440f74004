/*
 * Takes the unuploaded readings from the spo2Dao instance, flags each as uploaded, saves it with
 * update and logs it under a stress tag before calling onAllSynced.
 */
package app.sync2

import android.util.Log
import caldabex.reflex.db.AppDatabase

class StressObserverSync(
    private val saver: SaveDataToServer
) {
    private val stressDao = AppDatabase.getInstance().spo2Dao()

    suspend operator fun invoke() {

        val unsynced = stressDao.getUnuploaded()

        if (unsynced.isEmpty()) {
            saver.onAllSynced()
            return
        }

        for (item in unsynced) {
            item.uploaded = true
            stressDao.update(item)
            Log.v("save data to server", "stress $item")
        }

        saver.onAllSynced()
    }
}
