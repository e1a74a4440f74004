/*
 * Clears all stored watch faces when any exist, then calls onAllSynced; deleteAll is skipped for
 * an empty table, and completion is reported either way.
 */
package app.sync2

import app.storage.WatchFaceDao
import caldabex.reflex.db.AppDatabase

class WatchFaceObserverSync(private val dataSaver: SaveDataToServer) {

    private val watchFaceDao: WatchFaceDao =
        AppDatabase.getInstance().watchFaceDao()

    suspend operator fun invoke() {

        val watchFaces = watchFaceDao.getAll()

        if (watchFaces.isNotEmpty()) {
            //delete saved data
            watchFaceDao.deleteAll()
        }

        dataSaver.onAllSynced()
    }
}
