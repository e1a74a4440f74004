package app.storage;

import api.request.MusicAnalytics;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface MusicAnalyticsDao {
    /**
     * Stores one record. The implementation replaces an existing row that has the same key.
     */
    Object insertMusicAnalytics(MusicAnalytics musicAnalytics, Continuation<? super Unit> continuation);
}
