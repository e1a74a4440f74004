/*
 * Weather record for a city: an integer weather value, Float current, min and max values, and a
 * list of forecast entries.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class ServerWeatherModel(
    val cityId: Int,
    val cityName: String,
    val weather: Int,
    val current: Float,
    val min: Float,
    val max: Float,
    val forecast: List<ServerForecastDetails>
)
