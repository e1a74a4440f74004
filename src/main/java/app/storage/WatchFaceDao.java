package app.storage;

import api.request.WatchFaceEntity;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Suspending store for WatchFaceEntity rows: insert one, read all, delete all.
 */
public interface WatchFaceDao {
    Object deleteAll(Continuation<? super Unit> continuation);

    Object getAll(Continuation<? super List<WatchFaceEntity>> continuation);

    Object insert(WatchFaceEntity watchFaceEntity, Continuation<? super Unit> continuation);
}
