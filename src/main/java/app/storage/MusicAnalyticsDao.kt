package app.storage

import api.request.MusicAnalytics



interface MusicAnalyticsDao {
    /**
     * Stores one record. The implementation replaces an existing row that has the same key.
     */
    suspend fun insertMusicAnalytics(musicAnalytics: MusicAnalytics)
}
