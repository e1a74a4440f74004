/*
 * Empties the logger database's click-stream table, then reports completion through
 * saveDataToServer.onAllSynced.
 */
package app.sync2

import com.titan.logger.LoggerDatabase

internal class ClickStreamObserverCoroutine(
    private val saveDataToServer: SaveDataToServer
) {
    suspend fun invokeSuspend() {
        LoggerDatabase.getInstance()
            .clickStreamDao()
            .deleteAll()
        saveDataToServer.onAllSynced()
    }
}
