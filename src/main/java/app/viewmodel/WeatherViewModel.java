/*
 * Gets the current weather for a position through weatherResult, with the key taken from
 * SecurePrefs on each call. fetchWeather is a second name for getWeather, and weatherKeyResult is
 * a public call this class never starts. destroy calls cancelCall on both.
 */
package app.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import app.dashboard.data.SecurePrefs;
import app.datasave.ApiClient;
import app.datasave.Resource;
import app.datasave.ResourceCall;

import caldabex.reflex.api.model.ServerWeatherModel;
import caldabex.reflex.api.model.WeatherKeyResponse;

import java.util.HashMap;
import java.util.Map;

public final class WeatherViewModel extends ViewModel {
    public final ResourceCall<ServerWeatherModel> weatherResult = new ResourceCall<>();
    public final ResourceCall<WeatherKeyResponse> weatherKeyResult = new ResourceCall<>();

    public final LiveData<Resource<ServerWeatherModel>> getWeather(double latitude, double longitude) {
        Map<String, String> params = new HashMap<>();
        // getWeatherKey is called on every request rather than once when the object is built.
        params.put("key", String.valueOf(SecurePrefs.INSTANCE.getWeatherKey()));
        // Coordinates go as Double.toString text, so 48.85 becomes "48.85", while very small
        // values such as 0.0001 come out as "1.0E-4".
        params.put("lat", String.valueOf(latitude));
        params.put("lon", String.valueOf(longitude));
        return weatherResult.fetch(ApiClient.sessionApiService.getWeather(params));
    }

    // The dashboard asks for the weather under this name.
    public final LiveData<Resource<ServerWeatherModel>> fetchWeather(double latitude, double longitude) {
        return getWeather(latitude, longitude);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        weatherResult.cancelCall();
        weatherKeyResult.cancelCall();
    }
}
