/*
 * Holds one integer band state; @Keep stops code shrinking from removing or renaming it.
 */
package titan.commons

import androidx.annotation.Keep

@Keep
data class BandStateReceiverData(val bandState: Int)
