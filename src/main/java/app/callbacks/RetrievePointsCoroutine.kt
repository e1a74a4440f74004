/*
 * Hands the fetched daily points, only when the resource holds data, to updateLevelsAndBadges with
 * the fragment's context.
 */
package app.callbacks

import app.datasave.Resource
import caldabex.reflex.api.model.ServerDailyPointsModel
import caldabex.reflex.fragment.HomeFragment

suspend fun retrievePointsCoroutine(pointsResult: Resource<ServerDailyPointsModel>, fragment: HomeFragment) {
        pointsResult.data?.let{ extendedPointsModel ->
            updateLevelsAndBadges(extendedPointsModel, fragment.context)
        }
    }
