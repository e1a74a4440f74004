/*
 * Handles the result of the any-category weather send. A failed Status2 with retry true makes
 * WeatherSender resend once with retry false. A failure on that second try clears the stored
 * weather location and turns off forced location updates.
 */
package app.media;

import app.dashboard.data.SecurePrefs;
import app.sync2.LocationUpdate;
import app.watch.Result;
import app.watch.ResultListener;
import caldabex.reflex.api.model.ServerWeatherModel;

/*
listener class of when weather is not sent successfully with retry parameter as true then resend it again with retry parameter as false
 */

public final class WeatherSyncListener implements ResultListener<Boolean> {
    public final boolean retry;
    public final WeatherSender sender;
    public final ServerWeatherModel weatherModel;


    @Override
    public final void onResult(final Result<Boolean> result) {
        // Success, other result types, and a Status2 whose status is true all do nothing.
        if (!(result instanceof Result.Success) && result instanceof Result.Status2) {
            if (!((Result.Status2) result).status) {
                if (retry) {
                    sender.sendWeather(weatherModel, false);
                } else {
                    SecurePrefs.INSTANCE.setUserWeatherLocation(null);
                    // The last location is written back even when null. When it is present, its
                    // canForceUpdate flag is set to false first.
                    LocationUpdate lastLocation = SecurePrefs.INSTANCE.getUserLastLocation();
                    if (lastLocation != null) {
                        lastLocation.canForceUpdate = false;
                    }
                    SecurePrefs.INSTANCE.setUserLastLocation(lastLocation);
                }
            }
        }
    }

    public WeatherSyncListener(boolean retry, WeatherSender weatherSender, ServerWeatherModel serverWeatherModel) {
        this.retry = retry;
        this.sender = weatherSender;
        this.weatherModel = serverWeatherModel;
    }
}
