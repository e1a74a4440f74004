/*
 * Pairs a FindPhoneEvents value with an integer timeout that defaults to zero.
 */
package titan.commons

import androidx.annotation.Keep

@Keep
data class FindPhoneData(val value: FindPhoneEvents, val timeout: Int = 0)
