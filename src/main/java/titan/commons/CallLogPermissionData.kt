/*
 * Carries a single boolean permission flag, with value-based equality and copy.
 */
package titan.commons

import androidx.annotation.Keep

@Keep
data class CallLogPermissionData(val value: Boolean)
