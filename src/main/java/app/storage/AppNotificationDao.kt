package app.storage

import api.request.AppNotification

import java.util.Date

interface AppNotificationDao {
    suspend fun getByKey(key: Int): AppNotification?

    suspend fun insert(notification: AppNotification)

    suspend fun update(notification: AppNotification)

    /**
     * Removes rows whose lastSentTime is strictly before the date; a row at exactly that time is
     * kept.
     */
    suspend fun deleteOlderThan(date: Date)

    /** The launcher's name for deleteOlderThan, through AppDatabase.eventDao(). */
    suspend fun deleteBefore(date: Date) = deleteOlderThan(date)
}
