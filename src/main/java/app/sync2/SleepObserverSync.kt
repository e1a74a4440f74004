/*
 * Flags each of the latest records as uploaded and writes it back with insertRecord; onAllSynced
 * is called whether or not any records came back.
 */
package app.sync2

import caldabex.reflex.db.AppDatabase

class SleepObserverSync(
    private val saver: SaveDataToServer
) {
    private val sleepDao = AppDatabase.getInstance().womenHealthDao()

    suspend operator fun invoke() {

        val sleepList = sleepDao.getLatestRecords()

        if (sleepList.isEmpty()) {
            saver.onAllSynced()
            return
        }

        for (record in sleepList) {
            record.uploaded = true
            sleepDao.insertRecord(record)
        }

        saver.onAllSynced()
    }
}
