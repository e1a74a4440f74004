/*
 * Login body; a default argument is evaluated on each call, so SecurePrefs.appId is read anew
 * whenever appId is omitted.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep
import app.dashboard.data.SecurePrefs

@Keep
data class LoginRequest(val mobile: String, val appId: String = SecurePrefs.appId)
