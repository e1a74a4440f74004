/*
 * Resolves a device code to this category's activity name or tile layout. Each nullable property
 * holds the MultiSportTiles for one device model. Both lookups pass the code through
 * DeviceModel.findByCode, pick the matching property and delegate to it. A model with no branch,
 * or a null property, gives null rather than an error.
 */
package titan.core.bluetooth

import androidx.annotation.Keep
import app.core.model.DeviceModel

@Keep
data class MultiSportActivity(
    val catName: String,
    val REFLEX_3: MultiSportTiles?,
    val REFLEX_2C: MultiSportTiles?,
    val REFLEX_SLAY: MultiSportTiles?,
    val REFLEX_CURV: MultiSportTiles?,
    val REFLEX_PLAY: MultiSportTiles?,
    val REFLEX_PLAY_PLUS: MultiSportTiles?,
    val  TITAN_SMART_TALK: MultiSportTiles?,
    val REFLEX_VIBE: MultiSportTiles?,
    val REFLEX_HELLO: MultiSportTiles?,
    val REFLEX_VOX2: MultiSportTiles?

) {
    /**
     * Returns the name for the device behind code. For example, a REFLEX_VIBE code returns
     * REFLEX_VIBE's name, or null when REFLEX_VIBE is null.
     */
    fun getNameOfActivity(code: String): String? {
        return when (DeviceModel.findByCode(code)) {
            DeviceModel.REFLEX_3 -> REFLEX_3?.getNameOfActivity()
            DeviceModel.REFLEX_SLAY -> REFLEX_SLAY?.getNameOfActivity()
            DeviceModel.REFLEX_CURV -> REFLEX_CURV?.getNameOfActivity()
            DeviceModel.REFLEX_PLAY -> REFLEX_PLAY?.getNameOfActivity()
            DeviceModel.REFLEX_PLAY_PLUS -> REFLEX_PLAY_PLUS?.getNameOfActivity()
            DeviceModel.TITAN_SMART_TALK -> TITAN_SMART_TALK?.getNameOfActivity()
            DeviceModel.REFLEX_VIBE -> REFLEX_VIBE?.getNameOfActivity()
            DeviceModel.REFLEX_HELLO -> REFLEX_HELLO?.getNameOfActivity()
            DeviceModel.REFLEX_VOX2 -> REFLEX_VOX2?.getNameOfActivity()
            else -> null
        }
    }

    /**
     * Builds the tile map through getTilesWithClickStatus for the same model chosen as in
     * getNameOfActivity, with the same null cases.
     */
    fun getTilesOfProduct(code: String): Map<String, Boolean>? {
        return when (DeviceModel.findByCode(code)) {
            DeviceModel.REFLEX_3 -> REFLEX_3?.getTilesWithClickStatus()
            DeviceModel.REFLEX_SLAY -> REFLEX_SLAY?.getTilesWithClickStatus()
            DeviceModel.REFLEX_CURV -> REFLEX_CURV?.getTilesWithClickStatus()
            DeviceModel.REFLEX_PLAY -> REFLEX_PLAY?.getTilesWithClickStatus()
            DeviceModel.REFLEX_PLAY_PLUS -> REFLEX_PLAY_PLUS?.getTilesWithClickStatus()
            DeviceModel.TITAN_SMART_TALK -> TITAN_SMART_TALK?.getTilesWithClickStatus()
            DeviceModel.REFLEX_VIBE -> REFLEX_VIBE?.getTilesWithClickStatus()
            DeviceModel.REFLEX_HELLO -> REFLEX_HELLO?.getTilesWithClickStatus()
            DeviceModel.REFLEX_VOX2 -> REFLEX_VOX2?.getTilesWithClickStatus()
            else -> null
        }
    }
}
