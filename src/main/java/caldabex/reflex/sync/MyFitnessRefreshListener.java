/*
 * A completion callback that, for any period except DAY, reattaches the view model's data observer
 * to its current data source.
 */
package caldabex.reflex.sync;

import androidx.lifecycle.LiveData;

import app.datasave.Callback;
import app.model.TimeScale;
import caldabex.reflex.viewmodel.MyFitnessViewModel;

public final class MyFitnessRefreshListener implements Callback {
    public final MyFitnessViewModel viewModel;

    public MyFitnessRefreshListener(MyFitnessViewModel myFitnessViewModel) {
        this.viewModel = myFitnessViewModel;
    }

    @Override
    public final void onComplete() {
        MyFitnessViewModel myFitnessViewModel = this.viewModel;
        if (myFitnessViewModel.getPeriod() != TimeScale.DAY) {
            LiveData liveData = myFitnessViewModel.getDataSource();
            if (liveData != null) {
                // observeForever has no lifecycle owner. A missing data source is skipped without
                // error.
                liveData.observeForever(myFitnessViewModel.getDataObserver());
            }
        }
    }
}
