/*
 * Immutable settings value; the constructor accepts max below min, since nothing relates them.
 */
package caldabex.reflex.servermodel

import androidx.annotation.Keep

@Keep
data class ServerAutoHeartRate constructor(val enable: Boolean, val limitAlert: Boolean,
                                           val max: Int, val min: Int,
                                           val frequency: Int)
