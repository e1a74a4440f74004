package app.sync2

import android.util.Log
import api.request.MultiSport
import app.datasave.Resource
import app.storage.SessionDao

class MultiSportSync(
    private val dataSaver: SaveDataToServer,
    private val record: MultiSport
) {

    private val sportRecord: SessionDao
        get() = dataSaver.workoutDao

    suspend operator fun invoke(response: Resource<Void>) {

        val mList = response.headers

        // An answer without headers (a failed or 404 one) ends the sync without touching the record.
        if (mList == null) {
            dataSaver.onAllSynced()
            return
        }

        for (item in mList) {

            // Only headers whose value carries the localhost prefix change the record;
            // others are only logged.
            if (item.second.contains("http://localhost/")) {

                record.uploaded = true
                // the activity id follows the localhost prefix
                record.activityId =
                    item.second.split("http://localhost/").last()

                sportRecord.insertSession(record)

                Log.v("Multisport server response", "$item")
            }

            Log.v("Multisport server response", "$item")
        }

        dataSaver.onAllSynced()
    }
}
