/*
 * Wraps a single token string as the only field of this request.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class RenewTokenRequest(val token: String)
