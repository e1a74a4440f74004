/*
 * Holds a single caller name string; @Keep keeps it through code shrinking.
 */
package titan.commons

import androidx.annotation.Keep

@Keep
data class HandleCallerName(val callerName: String)
