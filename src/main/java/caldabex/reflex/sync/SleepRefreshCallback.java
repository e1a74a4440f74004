/*
 * Completion callback for a sleep refresh: outside the day view it registers the model's
 * sleepObserver on sleepLiveData with observeForever, and skips this when that LiveData is null.
 */
package caldabex.reflex.sync;

import androidx.lifecycle.LiveData;

import app.datasave.Callback;
import app.model.TimeScale;
import caldabex.reflex.viewmodel.SleepViewModel;

public final class SleepRefreshCallback implements Callback {
    public final SleepViewModel model;

    @Override
    public final void onComplete() {
        // In the DAY view nothing is observed.
        if (model.viewMode != TimeScale.DAY) {
            LiveData sleepLiveData = model.sleepLiveData;
            if (sleepLiveData != null) {
                sleepLiveData.observeForever(model.sleepObserver);
            }
        }
    }

    public SleepRefreshCallback(SleepViewModel sleepViewModel) {
        this.model = sleepViewModel;
    }
}
