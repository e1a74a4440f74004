/*
 * Callback run when a heart rate refresh finishes. For any period other than DAY, it attaches the
 * view model's dataObserver to its current dataSource; for DAY, or when the source is null, it
 * does nothing.
 */
package caldabex.reflex.sync;

import androidx.lifecycle.LiveData;

import caldabex.reflex.viewmodel.HeartViewModel;
import app.model.TimeScale;
import app.datasave.Callback;

public final class HeartRefreshListener implements Callback {
    public final HeartViewModel this$0;

    public HeartRefreshListener(HeartViewModel heartViewModel) {
        this.this$0 = heartViewModel;
    }

    @Override // app.datasave.Callback
    public final void onComplete() {
        if (this.this$0.period != TimeScale.DAY) {
            LiveData liveData = this.this$0.dataSource;
            if (liveData != null) {
                liveData.observeForever(this.this$0.dataObserver);
            }
        }
    }
}
