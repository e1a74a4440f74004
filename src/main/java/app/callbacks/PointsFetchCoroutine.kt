/*
 * Passes the daily points carried by a fetched resource to updateLevelsAndBadges, and does nothing
 * when the resource has no data.
 */
package app.callbacks

import caldabex.reflex.api.model.ServerDailyPointsModel
import caldabex.reflex.fragment.BadgesLevelsFragment
import app.datasave.Resource

suspend fun BadgesLevelsFragment.pointsfetchCoroutine(response: Resource<ServerDailyPointsModel>) {
    val Points = response.data
    if (Points != null) {
        updateLevelsAndBadges(Points!!, context)
    }
}
