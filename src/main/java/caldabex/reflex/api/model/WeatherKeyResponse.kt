/*
 * Carries one nullable weather string, so callers must null-check it before use.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class WeatherKeyResponse(
    val weather: String?
)
