/*
 * Forecast data: minimum and maximum as floats plus an integer weather code.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class ServerForecastDetails(
    val min: Float,
    val max: Float,
    val weather: Int
)
