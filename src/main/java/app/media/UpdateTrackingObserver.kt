/*
 * Observes the Resource result of sending a period-tracking model, tagged with a type string, and
 * acts on its status. Success launches SaveCycleDataContinuation on PeriodCycleHelper.scope with
 * the Resource itself, model, type and the optional updatedModel. Error reports a message through
 * listener.onSyncRequested. Loading calls listener.onComplete. A value that is not a Resource
 * throws ClassCastException at the cast, and any other status is ignored.
 */
package app.media

import android.content.Context
import androidx.lifecycle.Observer
import app.datasave.Resource
import com.titan.smartworld.R
import caldabex.reflex.api.model.SaveAndUpdatePeriodTrackingModel
import kotlinx.coroutines.launch

class UpdateTrackingObserver(
    @JvmField val listener: PeriodCycleHelper.CycleSyncListener,
    @JvmField val context: Context,
    @JvmField val type: String,
    @JvmField val model: SaveAndUpdatePeriodTrackingModel,
    @JvmField val updatedModel: SaveAndUpdatePeriodTrackingModel?
) : Observer<Any?> {

    override
    fun onChanged(t: Any?) {
        val value = t as Resource<*>
        when (value.status) {
            Resource.Status2.SUCCESS -> {
                // Success goes on in a coroutine on PeriodCycleHelper.scope: the new track's id
                // and the cycle are stored, then the averages are fetched (or the update sent).
                PeriodCycleHelper.scope.launch {
                    // Only the outer Resource type is checked at runtime; the Void type argument
                    // is assumed, not verified.
                    @Suppress("UNCHECKED_CAST")
                    SaveCycleDataContinuation(value as Resource<Void>, model, type, context, listener, updatedModel, null).invoke(this, null)
                }
            }
            Resource.Status2.ERROR -> {
                // Error code 10101 always falls back to the generic message
                val message = if (value.error?.code == 10101) {
                    context.getString(R.string.something_went_wrong)
                } else {
                    value.error?.asString() ?: context.getString(
                        R.string.something_went_wrong
                    )
                }
                // Unlike the save observer, no id is passed here: type takes the third argument,
                // followed by model and updatedModel.
                listener.onSyncRequested(
                    message,
                    null,
                    type,
                    model,
                    updatedModel,
                    listener
                )
            }
            Resource.Status2.LOADING -> {
                listener.onComplete()
            }
            else -> {}
        }
    }
}
