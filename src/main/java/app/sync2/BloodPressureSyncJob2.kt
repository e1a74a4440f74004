/*
 * Marks every row in the session DAO's snapshot as uploaded, writing each row back one at a time.
 * It then reports to the owning SaveDataToServer through onAllSynced, which lowers that object's
 * pending-job count. The DAO and the iterator are set again on each run() call.
 */
package app.sync2

import android.util.Log
import api.request.BloodPressureRecord
import caldabex.reflex.db.AppDatabase
import app.storage.UsageSessionDao

class BloodPressureSyncJob2(private val owner : SaveDataToServer) {

    private lateinit var bloodPressureDao: UsageSessionDao
    private lateinit var pendingIterator: Iterator<BloodPressureRecord>



    suspend fun run() {
        bloodPressureDao = AppDatabase.getInstance().usageSessionDao()

        val records = bloodPressureDao.getSessionsSnapshot()

        // An empty snapshot still reports completion, so the owner's pending count drops even when
        // there is nothing to mark.
        if (records.isEmpty()) {
            owner.onAllSynced()
            return
        }

        pendingIterator = records.iterator()

        while (pendingIterator.hasNext()) {
            val bp = pendingIterator.next()
            bp.uploaded = true

            bloodPressureDao.updateSession(bp)

            Log.v("save data to server", "bp $bp")

        }

        owner.onAllSynced()
    }



}
