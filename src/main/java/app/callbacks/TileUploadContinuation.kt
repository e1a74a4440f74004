/*
 * Replaces the dashboard's selected health tiles with the given list by building a fresh tile list
 * and storing it through the shared data store.
 */
package app.callbacks

import app.dashboard.data.DashboardDataStore
import app.fitness.HealthTileList

suspend fun uploadTiles(tiles: ArrayList<HealthTileList.HealthTile>) {
    val dataStore = DashboardDataStore.getInstance()
    val newSelectedTiles = HealthTileList.newBuilder()
        .clearTiles()
        .addAllTiles(tiles)
        .build()
    dataStore.updateSelectedTiles(newSelectedTiles)
}
