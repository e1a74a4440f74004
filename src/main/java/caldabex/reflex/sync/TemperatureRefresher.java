/*
 * On completion, attaches the view model's dataObserver forever to its currentSource LiveData,
 * except when the period is DAY.
 */
package caldabex.reflex.sync;

import androidx.lifecycle.LiveData;

import app.datasave.Callback;
import app.model.TimeScale;
import caldabex.reflex.viewmodel.TemperatureViewModel;

public final class TemperatureRefresher implements Callback {
    public final TemperatureViewModel model;

    @Override // app.datasave.Callback
    public final void onComplete() {
        // Day scope, or a null currentSource, leaves nothing observed; the observer is not removed
        // here.
        if (this.model.period != TimeScale.DAY) {
            LiveData liveData = this.model.currentSource;
            if (liveData != null) {
                liveData.observeForever(this.model.dataObserver);
            }
        }
    }

    public TemperatureRefresher(TemperatureViewModel temperatureViewModel) {
        this.model = temperatureViewModel;
    }
}
