package app.storage

import api.request.ApiRequestCount


/**
 * ApiRequestCount storage. Each method takes a continuation as its last argument.
 */
interface ActivityDao {
    suspend fun listAllActivities(): List<ApiRequestCount>

    suspend fun deleteAllActivities()

    suspend fun insertActivity(activity: ApiRequestCount)

    suspend fun deleteActivity(activity: ApiRequestCount)

    suspend fun updateActivity(activity: ApiRequestCount)

    suspend fun getActivityByName(name: String): ApiRequestCount?
}
