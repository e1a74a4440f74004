package app.logging

/**
 * Suspend functions over the AnalyticsEvent table.
 */
interface AnalyticsEventDao {
    suspend fun getAllEvents(): List<AnalyticsEvent>

    suspend fun deleteAll()

    suspend fun insert(analyticsEvent: AnalyticsEvent)
}
