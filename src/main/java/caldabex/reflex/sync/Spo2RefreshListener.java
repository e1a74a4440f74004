/*
 * Callback run when a blood oxygen refresh finishes. Unless the period is DAY, it attaches the
 * view model's dataObserver to its currentSource; for DAY, or when the source is null, nothing
 * happens.
 */
package caldabex.reflex.sync;

import androidx.lifecycle.LiveData;

import caldabex.reflex.viewmodel.Spo2ViewModel;
import app.model.TimeScale;
import app.datasave.Callback;

public final class Spo2RefreshListener implements Callback {
    public final Spo2ViewModel this$0;

    public Spo2RefreshListener(Spo2ViewModel spo2ViewModel) {
        this.this$0 = spo2ViewModel;
    }

    @Override // app.datasave.Callback
    public final void onComplete() {
        if (this.this$0.period != TimeScale.DAY) {
            LiveData liveData = this.this$0.currentSource;
            if (liveData != null) {
                liveData.observeForever(this.this$0.dataObserver);
            }
        }
    }
}
