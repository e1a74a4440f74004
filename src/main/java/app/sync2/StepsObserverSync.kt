/*
 * Reads the ordered records, flags each as uploaded and inserts it back; onAllSynced follows, also
 * when the list is empty.
 */
package app.sync2

import caldabex.reflex.db.AppDatabase

class StepsObserverSync(
    private val saver: SaveDataToServer
) {
    private val stepsDao = AppDatabase.getInstance().sportRecordDao()

    suspend operator fun invoke() {

        val records = stepsDao.getRecordsOrdered()

        if (records.isEmpty()) {
            saver.onAllSynced()
            return
        }

        for (item in records) {
            item.uploaded = true
            stepsDao.insert(item)
        }

        saver.onAllSynced()
    }
}
