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
        get() = dataSaver.sessionDao

    suspend operator fun invoke(response: Resource<Void>) {

        val mList = response.data

        // A null response body ends the sync without touching the record.
        if (mList == null) {
            dataSaver.onAllSynced()
            return
        }

        for (item in mList) {

            // Only entries whose first value carries the localhost prefix change the record;
            // others are only logged.
            if (item.first.contains("http://localhost/")) {

                record.uploaded = true
                // the activity id follows the localhost prefix
                record.activityId =
                    item.first.split("http://localhost/").last()

                sportRecord.insert(record)

                Log.v("Multisport server response", "$item")
            }

            Log.v("Multisport server response", "$item")
        }

        dataSaver.onAllSynced()
    }
}
