/*
 * Handles the Boolean result that follows sending a weather model from HomeFragment. On a true
 * Status2, the home screen's weather status is updated with the sent model. On a false Status2,
 * the model is sent again when retryOnFail is set, and otherwise the stored weather location in
 * SecurePrefs is cleared.
 */
package app.callbacks;

import app.dashboard.data.SecurePrefs;
import app.watch.Result;
import app.watch.ResultListener;
import app.watch.WatchCommander;

import caldabex.reflex.api.model.ServerWeatherModel;
import caldabex.reflex.fragment.HomeFragment;

public final class WeatherResultCallback implements ResultListener<Boolean> {
    public final HomeFragment fragment;
    public final ServerWeatherModel model;
    public final boolean retryOnFail;

    public WeatherResultCallback(HomeFragment homeFragment, ServerWeatherModel serverWeatherModel, boolean retryOnFail) {
        this.fragment = homeFragment;
        this.model = serverWeatherModel;
        this.retryOnFail = retryOnFail;
    }

    @Override
    public final void onResult(Result<Boolean> result) {
        if (result instanceof Result.Status2) {
            Result.Status2 status = (Result.Status2) result;
            // The status is printed to standard output before branching.
            String s = String.valueOf(status.status);
            System.out.println((Object) s);
            if (status.status) {
                HomeFragment.getStatusHelper(this.fragment).updateWeather(this.model, true);
            } else if (this.retryOnFail) {
                // Retry once; a second failure clears the stored weather location
                this.fragment.getWeatherHelper().sendWeather(this.model, false);
            } else {
                // Passing null clears the saved weather location.
                SecurePrefs.INSTANCE.setUserWeatherLocation((String) null);
            }
        }
        else if (result instanceof Result.Success) {
        }
    }
}
