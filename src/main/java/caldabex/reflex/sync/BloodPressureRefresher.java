/*
 * On completion, attaches the view model's readingsObserver forever to its readings LiveData,
 * except when the view model's period is DAY.
 */
package caldabex.reflex.sync;

import androidx.lifecycle.LiveData;

import app.datasave.Callback;
import app.model.TimeScale;
import caldabex.reflex.viewmodel.BloodPressureViewModel;

public final class BloodPressureRefresher implements Callback {
    public final BloodPressureViewModel model;

    @Override // app.datasave.Callback
    public final void onComplete() {
        // With day scope, or with a null readings source, nothing is observed; the observer is
        // never removed here.
        if (this.model.period != TimeScale.DAY) {
            LiveData liveData = this.model.readings;
            if (liveData != null) {
                liveData.observeForever(this.model.readingsObserver);
            }
        }
    }

    public BloodPressureRefresher(BloodPressureViewModel bloodPressureViewModel) {
        this.model = bloodPressureViewModel;
    }
}
