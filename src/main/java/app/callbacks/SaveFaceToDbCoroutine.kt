/*
 * Inserts a WatchFaceEntity holding the face's id and the Clock.now() time through
 * notificationDao. As a suspend function, it must run inside a coroutine.
 */
package app.callbacks

import api.request.WatchFaceEntity
import app.camera2.Clock
import caldabex.reflex.WatchFaceModel
import caldabex.reflex.db.AppDatabase

suspend fun saveFaceToDb(face: WatchFaceModel) {
    val db = AppDatabase.getInstance().notificationDao()
    db.insert(
        WatchFaceEntity(
            face.id,
            Clock.now()
        )
    )
}
