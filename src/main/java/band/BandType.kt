package band

import app.core.model.DeviceGroup
import app.core.model.DeviceModel

/**
 * The dashboard's checks of the paired band's product code, on the models DeviceModel lists. The
 * Play family's Lite, Pro and Max follow DeviceModel's REFLEX_PLAY naming; no listed band has
 * those codes, so they match only a band that reports one.
 */
object BandType {
    @JvmStatic
    fun isSlayDevice(code: String?): Boolean = DeviceModel.isReflexSlay(code)

    @JvmStatic
    fun isPlayDevice(code: String?): Boolean = DeviceModel.isReflexPlay(code)

    @JvmStatic
    fun isPlayPlusDevice(code: String?): Boolean = DeviceModel.isReflexPlayPlus(code)

    @JvmStatic
    fun isPlayLiteDevice(code: String?): Boolean = code == "REFLEX_PLAY_LITE"

    @JvmStatic
    fun isPlayProDevice(code: String?): Boolean = code == "REFLEX_PLAY_PRO"

    @JvmStatic
    fun isPlayMaxDevice(code: String?): Boolean = code == "REFLEX_PLAY_MAX"

    /**
     * The games need the band to record them: the bands on the app's own protocol (the Reflex
     * group without the voice bands' SDK) do from firmware V17, which the dashboard checks.
     */
    @JvmStatic
    fun requiresGamesFirmwareCheck(code: String?): Boolean =
        DeviceModel.findByCode(code)?.group == DeviceGroup.CALDABEX && !DeviceModel.supportsVoice(code)
}
