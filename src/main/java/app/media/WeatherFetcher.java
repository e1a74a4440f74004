package app.media;

import android.content.Context;
import android.location.Location;
import androidx.lifecycle.LifecycleOwner;
import app.dashboard.data.SecurePrefs;
import app.datasave.ApiClient;
import app.datasave.ResourceCall;
import app.dispatch.CallbackDispatcher;
import app.logging.Logger2;
import caldabex.reflex.api.model.ServerWeatherModel;
import caldabex.reflex.api.model.WeatherKeyResponse;

import java.util.HashMap;
import androidx.core.content.ContextCompat;

/**
 * Manages fetching weather data and handling location permissions and API interactions.

 */
public final class WeatherFetcher {
    public final Context context;
    public final LifecycleOwner lifecycle;
    public final WeatherCallback listener;
    /**
     * Set in the constructor. requestLocation skips the lookup while it is null.
     */
    public qa.a_2 locationClient;
    public final ResourceCall<ServerWeatherModel> weatherLiveData;
    public final ResourceCall<WeatherKeyResponse> weatherKeyLiveData;


    public WeatherFetcher(Context context, LifecycleOwner lifecycle, WeatherCallback listener) {

        this.context = (context);
        this.lifecycle = (lifecycle);
        this.listener = (listener);
        this.weatherLiveData = new ResourceCall<>();
        this.weatherKeyLiveData = new ResourceCall<>();
        m9.a_2<m9.a_2.d_2.c_2> api = qa.c_2.a;
        locationClient = new qa.a_2(context);

    }

    public final void fetchWeather(Location location) {

        double lat = location.getLatitude();
        double lon = location.getLongitude();
        HashMap<String, String> map = new HashMap<>();
        // String.valueOf turns a null key into the text "null". A 400 reply then leads to a key
        // refresh.
        map.put("key", String.valueOf(SecurePrefs.INSTANCE.getWeatherKey()));
        map.put("lat", String.valueOf(lat));
        map.put("lon", String.valueOf(lon));
        // Mode 1 makes the handler treat the result as a weather response.
        weatherLiveData.fetch(ApiClient.ApiEndpoints.getWeather(map)).observe(lifecycle, new WeatherResponseHandler(
                WeatherFetcher.this,
                location,
                1 // 1 = weather fetch mode
        ));
    }

    public final void requestLocation() {

        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            // This fires before the location lookup starts. The lookup result is delivered through
            // CallbackDispatcher.
            listener.onLocationRequesting();
            // Permission granted, fetch location

            m9.c_2 locationClient = this.locationClient;
            if (locationClient != null) {
                n9.o_2.a_2 locationRequestBuilder = new n9.o_2.a_2<>();
                locationRequestBuilder.a = new ec.i_2(locationClient,  7);
                locationRequestBuilder.d = 2414;
                ya.i_2 completionTask = locationClient.c(0, locationRequestBuilder.a());
                if (completionTask != null) {
                    completionTask.j(
                            new CallbackDispatcher(this, 29));
                }
            }


        } else {
            // Permission not granted, alert the user
            Logger2.log("Location permission required.", (Throwable) null, 6);
            // Without the permission no location is requested, and no onWeatherReady follows.
            listener.onPermissionDenied();
        }


    }

    public final void fetchWeatherKey(Location location) {
        // On success the handler stores the key and calls fetchWeather with the same location.
        weatherKeyLiveData.fetch(ApiClient.ApiEndpoints.getWeatherKey()).observe(lifecycle, new WeatherResponseHandler(
                WeatherFetcher.this,
                location,
                0 // 0 = weather key fetch mode
        ));
    }
}
