package app.storage

import api.request.Activity2


/**
 * Activity2 storage. Each method takes a continuation as its last argument.
 */
interface ActivityDao {
    suspend fun listAllActivities(): List<Activity2>

    suspend fun deleteAllActivities()

    suspend fun insertActivity(activity: Activity2)

    suspend fun deleteActivity(activity: Activity2)

    suspend fun updateActivity(activity: Activity2)

    suspend fun getActivityByName(name: String): Activity2?
}
