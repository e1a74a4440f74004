/*
 * Observes one API answer for a WeatherFetcher and turns it into a WeatherCallback report for the
 * requested location. Mode 0 handles a weather-key answer: success stores the key and chains into
 * fetchWeather, and error reports no city. Any other mode handles a weather answer: success
 * reports the city name, and a 400 error triggers one key refresh per location before giving up
 * with no city. Statuses other than SUCCESS and ERROR are ignored.
 */
package app.media;

import android.location.Location;
import androidx.lifecycle.Observer;
import app.dashboard.data.SecurePrefs;
import app.datasave.Resource;
import caldabex.reflex.api.ResourceError;
import caldabex.reflex.api.model.ServerWeatherModel;
import caldabex.reflex.api.model.WeatherKeyResponse;

public final class WeatherResponseHandler implements Observer {

    /**
     * 0 selects key handling; every other value is treated as a weather answer.
     */
    public final int mode;

    public final WeatherFetcher owner;

    public final Location location;

    // Location whose weather key was already refreshed after a 400 response.
    private static Location keyRefreshLocation;

    public WeatherResponseHandler(WeatherFetcher owner, Location location, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.location = location;
    }

    @Override
    public final void onChanged(Object t) {
        String weatherKey;
        Location loc;
        WeatherFetcher fetcher;
        Object data;
        WeatherCallback callback;
        kotlin.Pair coords;
        // Arrow cases do not fall through, so a key answer never reaches the weather branch.
        switch (mode) {
            case 0 -> {
                fetcher = owner;
                loc = location;
                Resource keyResource = (Resource) t;
                switch (keyResource.status) {
                    case SUCCESS:
                        SecurePrefs prefs = SecurePrefs.INSTANCE;
                        Object keyData = keyResource.data;
                        if (keyData != null) {
                            // A success without data stores null as the key and still fetches
                            // weather.
                            weatherKey = ((WeatherKeyResponse) keyData).getWeather();
                        } else {
                            weatherKey = null;
                        }

                        prefs.setWeatherKey(weatherKey);

                        fetcher.fetchWeather(loc);
                        break;
                    case ERROR:
                        callback = fetcher.listener;
                        // A key failure clears the refresh marker, so a later 400 for this
                        // location may try again.
                        keyRefreshLocation = null;
                        coords = new kotlin.Pair(loc.getLatitude(), loc.getLongitude());

                        callback.onWeatherReady(null, coords);
                        break;
                    default:
                        break;

                }

            }
            default -> {
                fetcher = owner;
                loc = location;

                Resource weatherResource = (Resource) t;
                switch (weatherResource.status) {
                    case SUCCESS:
                        // Clearing the marker on success lets a later 400 for the same location
                        // refresh the key once more.
                        keyRefreshLocation = null;
                        data = weatherResource.data;
                        if (data != null) {
                            callback = fetcher.listener;
                            ServerWeatherModel weather = (ServerWeatherModel) data;
                            String cityName = weather.getCityName();

                            coords = new kotlin.Pair(loc.getLatitude(), loc.getLongitude());
                            callback.onWeatherReady(cityName, coords);
                        } else {
                            callback = fetcher.listener;
                            coords = new kotlin.Pair(loc.getLatitude(), loc.getLongitude());

                            callback.onWeatherReady(null, coords);
                        }
                        break;
                    case ERROR:
                        ResourceError error = weatherResource.error;
                        // A 400 response means the weather key is no longer valid
                        if (error != null && error.getCode() == 400 && keyRefreshLocation != loc) {
                            keyRefreshLocation = loc;
                            fetcher.fetchWeatherKey(loc);
                        } else {
                            // Any other error, or a repeated 400, reports the coordinates with a
                            // null city.
                            keyRefreshLocation = null;
                            callback = fetcher.listener;
                            coords = new kotlin.Pair(loc.getLatitude(), loc.getLongitude());

                            callback.onWeatherReady(null, coords);
                        }
                        break;
                    default:
                        break;
                }

            }
        }

    }
}
