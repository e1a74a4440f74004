/*
 * Immutable pair of a flag and a bpm Int, never validated.
 */
package caldabex.reflex.servermodel

import androidx.annotation.Keep

@Keep
data class ServerHighHeartRate constructor(val enable: Boolean, val bpm: Int)
