/*
 * Holds a Long value and a bindingStatus string that defaults when omitted.
 */
package titan.commons

import androidx.annotation.Keep

@Keep
data class DaFitBindingTimeReceiverData(val value: Long, val bindingStatus:String="")
