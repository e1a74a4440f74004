/*
 * Observes the Resource result of saving a period-tracking model and acts on its status. Success
 * starts CycleDataUploadCoroutine on PeriodCycleHelper.scope. Error reports a message through
 * listener.onSyncRequested, together with the stored id and model. Loading calls
 * listener.onComplete. Any emitted value that is not a Resource throws ClassCastException at the
 * cast, and any other status is ignored.
 */
package app.media

import android.content.Context
import androidx.lifecycle.Observer
import app.datasave.Resource
import com.titan.smartworld.R
import caldabex.reflex.api.model.SaveAndUpdatePeriodTrackingModel
import kotlinx.coroutines.launch

class SaveTrackingObserver(
    @JvmField val listener: PeriodCycleHelper.CycleSyncListener,
    @JvmField val context: Context,
    @JvmField val id: String,
    @JvmField val model: SaveAndUpdatePeriodTrackingModel
) : Observer<Any?> {

    override
    fun onChanged(t: Any?) {
        val value = t as Resource<*>
        when (value.status) {
            Resource.Status2.SUCCESS -> {
                // Success goes on in a launched coroutine (the averages, then the tracks, are
                // fetched again); loading calls onComplete directly on the calling thread.
                PeriodCycleHelper.scope.launch {
                    CycleDataUploadCoroutine(context, listener, null).invoke(this, null)
                }
            }
            Resource.Status2.ERROR -> {
                // Error code 10101 always falls back to the generic message
                val message = if (value.error?.code == 10101) {
                    context.getString(R.string.something_went_wrong)
                } else {
                    // If the error or its asString() result is null, the generic string is used
                    // here too, so message is never null.
                    value.error?.asString() ?: context.getString(
                        R.string.something_went_wrong
                    )
                }
                listener.onSyncRequested(
                    message,
                    id,
                    "",
                    null,
                    model,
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
