/*
 * Carries one latitude and longitude pair, both as Double values.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class AddLocationRequest(val latitude: Double, val longitude: Double)
