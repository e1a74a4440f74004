/*
 * Immutable holder for notification switches plus a list of blocked strings.
 */
package caldabex.reflex.servermodel

import androidx.annotation.Keep

@Keep
data class ServerNotifications(
    val enable: Boolean,

    val callAlert: Boolean,

    val calendar: Boolean,

    val blocked: List<String>
)
