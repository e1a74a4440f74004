/*
 * Wraps a single CallAction so it can be passed as one value object.
 */
package titan.commons

import androidx.annotation.Keep
import app.core.model.CallAction

@Keep
data class HandleCallReceiverData(val handleCallState: CallAction)
