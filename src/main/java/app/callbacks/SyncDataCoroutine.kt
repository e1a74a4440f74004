/*
 * Suspends until the DAO's sync returns; call it from a coroutine.
 */
package app.callbacks

import app.storage.WatchFaceDao

suspend fun syncDataCoroutine(dao: WatchFaceDao) {
    dao.sync()
}
