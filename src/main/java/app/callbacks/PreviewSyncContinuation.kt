/*
 * Uploads locally stored notification rows as recent watch faces. When the table has rows, it
 * converts them, sends them through the API service and observes the result on the fragment's view
 * lifecycle, using an observer that also receives the DAO.
 */
package app.callbacks

import common.ResultObserver
import app.sync2.toRecentWatchFaces
import caldabex.reflex.api.model.WatchFaceRecentResponse
import caldabex.reflex.api.router.WatchfacesApi
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.fragment.PreviewFragment
import app.datasave.ApiClient

suspend fun PreviewFragment.syncDataToServer() {
        val dao = AppDatabase.getInstance().notificationDao()
        val list = dao.getAll()
        // A null or empty list sends nothing.
        list?.let {
            if (it.isNotEmpty()) {
            val api: WatchfacesApi = watchfacesApi
            val recentWatchFaces: List<WatchFaceRecentResponse> = toRecentWatchFaces(it)
            api.watchFaceDeleteResult.fetch(ApiClient.service.saveWatchFaces(recentWatchFaces)).observe(
                viewLifecycleOwner,
                ResultObserver(this, dao, 14)
            )
            }
        }
    }
