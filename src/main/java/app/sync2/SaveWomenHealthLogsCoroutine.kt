/*
 * Deletes the stored record for each given cycle day by its date, then reports completion to
 * saveDataToServer. An empty list only reports completion.
 */
package app.sync2

import api.request.CycleDay

internal class SaveWomenHealthLogsCoroutine(
    private val logs: List<CycleDay>,
    private val saveDataToServer: SaveDataToServer

) {
    suspend fun invokeSuspend() {
        val iterator = logs.iterator()
        while (iterator.hasNext()) {
            val previous = iterator.next()
            saveDataToServer.cycleDao
                .deleteByDate(previous.date)
        }
        saveDataToServer.onAllSynced()
    }
}
