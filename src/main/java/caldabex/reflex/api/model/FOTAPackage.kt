/*
 * Describes a firmware package by version, priority flag, download url and Int expiry.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class FOTAPackage(val version:String,
                            val priority:Boolean,
                            val url:String,
                            val expiry:Int)
