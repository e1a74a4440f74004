/*
 * Holds one activity's name and its tiles, split into clickable and non-clickable lists. Callers
 * can read them as a single tile-to-clickable map.
 */
package titan.core.bluetooth

import androidx.annotation.Keep
import java.util.HashMap

@Keep
data class MultiSportTiles(
    val name: String, // Activity name
    val clickableTiles: List<String>,
    val nonClickableTiles: List<String>
) {
    fun getNameOfActivity(): String {
        return name
    }

    /**
     * Builds a fresh HashMap on each call, so changes to the result do not reach this object.
     */
    fun getTilesWithClickStatus(): Map<String, Boolean> {
        val tilesMap = HashMap<String, Boolean>()

        // Mark clickable tiles as `true`
        for (tile in clickableTiles) {
            tilesMap[tile] = true
        }

        // Mark non-clickable tiles as `false`
        for (tile in nonClickableTiles) {
            // This loop runs second, so a tile found in both lists ends up false here.
            // isTileClickable checks only clickableTiles and returns true for that tile.
            tilesMap[tile] = false
        }

        return tilesMap
    }

    fun isTileClickable(tile: String): Boolean {
        return clickableTiles.contains(tile)
    }
}
