package app.storage

import api.request.WatchFaceEntity




/**
 * Suspending store for WatchFaceEntity rows: insert one, read all, delete all.
 */
interface WatchFaceDao {
    suspend fun deleteAll()

    suspend fun getAll(): List<WatchFaceEntity>

    suspend fun insert(watchFaceEntity: WatchFaceEntity)
}
