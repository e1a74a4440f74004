package app.storage;

import api.request.MusicAnalytics;

import qm.n_2;

import tm.d_2;

public interface MusicAnalyticsDao {
    /**
     * Stores one record. The implementation replaces an existing row that has the same key.
     */
    Object insertMusicAnalytics(MusicAnalytics musicAnalytics, d_2<? super n_2> continuation);
}
