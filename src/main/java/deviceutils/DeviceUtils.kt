package deviceutils

import app.sync.CommonUtils

/**
 * Which bands take the fetched weather beside DeviceModel.supportsWeatherSync: the groups that
 * app.media.WeatherSender builds a weather packet for.
 */
object DeviceUtils {

    /** Curv and Talk S: the week's forecast. */
    @JvmStatic
    fun isWeatherSupported(productCode: String?): Boolean = CommonUtils.isSpecialCategory(productCode)

    /** Play, Hello, Vibe, Vox 2, Play+ and Smart Talk: today and seven days in the user's units. */
    @JvmStatic
    fun isLegacyWeatherSupported(productCode: String?): Boolean = CommonUtils.isAnyCategory(productCode)
}
