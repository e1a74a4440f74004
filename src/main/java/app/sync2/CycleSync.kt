package app.sync2

import app.datasave.Resource
import app.storage.WomenHealthDao
import titan.commons.WomenHealthInfo
import java.util.Date

class CycleSync(
    private val dataSaver: SaveDataToServer,
    private val cycle: WomenHealthInfo?
) {

    private val cycleInfo: WomenHealthDao
        get() = dataSaver.sleepDao

    suspend operator fun invoke(response: Resource<Void>) {

        val mList = response.headers

        if (mList == null) {
            dataSaver.onAllSynced()
            return
        }

        for (item in mList) {

            if (item.second.contains("http://localhost/")) {

                // the record id follows the localhost prefix
                val recordId = item.second.split("http://localhost/").last()

                cycle?.let {

                    var startDate = Date(it.date)
                    val menstrualDays = it.cl

                    // The id is set on the stored day for cl days from date, so cl = 3 covers date,
                    // date+1 and date+2. A cl of zero or less stores nothing.
                    for (day in 1..menstrualDays) {

                        // toInt throws if the text after the prefix is not an integer.
                        cycleInfo.updateStatus(recordId.toInt(), startDate)

                        startDate = addDays(startDate, 1)
                    }
                }
            }
        }

        dataSaver.onAllSynced()
    }
}
