/*
 * Finds the device's last location and looks up its city through the weather API, reporting to a
 * WeatherCallback. requestLocation checks the fine-location permission, then asks the fused
 * provider for the last location, which CallbackDispatcher receives. fetchWeather queries the
 * weather endpoint with the stored key and the coordinates, and fetchWeatherKey fetches a new key.
 * Both answers go to a WeatherResponseHandler observed for the lifecycle, which may chain a key
 * fetch into a weather fetch.
 */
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
     * Created in the constructor; requestLocation still skips the request if it is null.
     */
    public com.google.android.gms.location.FusedLocationProviderClient locationClient;
    /**
     * One call object per endpoint, reused by every fetch.
     */
    public final ResourceCall<ServerWeatherModel> weatherLiveData;
    public final ResourceCall<WeatherKeyResponse> weatherKeyLiveData;


    public WeatherFetcher(Context context, LifecycleOwner lifecycle, WeatherCallback listener) {

        this.context = (context);
        this.lifecycle = (lifecycle);
        this.listener = (listener);
        this.weatherLiveData = new ResourceCall<>();
        this.weatherKeyLiveData = new ResourceCall<>();
        com.google.android.gms.common.api.Api<com.google.android.gms.common.api.Api.ApiOptions.NoOptions> api = com.google.android.gms.location.LocationServices.API;
        locationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(context);

    }

    public final void fetchWeather(Location location) {

        double lat = location.getLatitude();
        double lon = location.getLongitude();
        // The query sends the key as stored and both coordinates as decimal text.
        HashMap<String, String> map = new HashMap<>();
        map.put("key", String.valueOf(SecurePrefs.INSTANCE.getWeatherKey()));
        map.put("lat", String.valueOf(lat));
        map.put("lon", String.valueOf(lon));
        weatherLiveData.fetch(ApiClient.ApiEndpoints.getWeather(map)).observe(lifecycle, new WeatherResponseHandler(
                WeatherFetcher.this,
                location,
                1 // 1 = weather fetch mode
        ));
    }

    public final void requestLocation() {

        // 0 is PackageManager.PERMISSION_GRANTED. Only fine location counts, and a denial is
        // reported without any request.
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            listener.onLocationRequesting();
            // Permission granted, fetch location

            com.google.android.gms.location.FusedLocationProviderClient locationClient = this.locationClient;
            if (locationClient != null) {
                // Only success is listened for, so a failed lookup produces no further callback
                // from this class.
                com.google.android.gms.tasks.Task completionTask = locationClient.getLastLocation();
                if (completionTask != null) {
                    completionTask.addOnSuccessListener(
                            new CallbackDispatcher(this, 29));
                }
            }


        } else {
            // Permission not granted, alert the user
            Logger2.log("Location permission required.", null, 6);
            listener.onPermissionDenied();
        }


    }

    /**
     * Mode 0 makes the handler store the new key and then call fetchWeather for the same location.
     */
    public final void fetchWeatherKey(Location location) {
        weatherKeyLiveData.fetch(ApiClient.ApiEndpoints.getWeatherKey()).observe(lifecycle, new WeatherResponseHandler(
                WeatherFetcher.this,
                location,
                0 // 0 = weather key fetch mode
        ));
    }
}
