package app.media;

import app.dashboard.data.SecurePrefs;
import app.watch.Result;
import app.watch.ResultListener;
import caldabex.reflex.api.model.ServerWeatherModel;

/*
listener class of when weather is not sent successfully with retry parameter as true then resend it again with retry parameter as false
 */
public final class WeatherLogListener implements ResultListener<Boolean> {
    public final boolean retry;
    public final WeatherSender sender;
    public final ServerWeatherModel weatherModel;


    @Override
    public final void onResult(final Result<Boolean> result) {
        // Success needs no action.
        if (result instanceof Result.Success) {

        } else if (result instanceof Result.Status2) {
            // Prints every Status2 result to standard output, whether or not it succeeded.
            System.out.println(result);
            if (!((Result.Status2) result).status) {
                // The resend passes retry false, so it happens at most once per failed entry.
                if (retry) {
                    sender.sendWeather(weatherModel,false);
                } else {
                    // After the second failure the saved weather location is cleared.
                    SecurePrefs.INSTANCE.setUserWeatherLocation(null);
                }
            }
        }
    }

    public WeatherLogListener(boolean retry, WeatherSender weatherSender, ServerWeatherModel serverWeatherModel) {
        this.retry = retry;
        this.sender = weatherSender;
        this.weatherModel =serverWeatherModel;
    }
}
