/*
 * Handles one batch of location results: it logs the location given at construction, turns the
 * first reported location into a locality name, and reports either that city with its coordinates
 * or falls back to the weather fetcher. With no locality, it fetches weather directly when a
 * weather key is stored and otherwise fetches the key first. An empty result reports a null city
 * and null coordinates. Every call ends by removing this callback from the fetcher's location
 * client, so it acts on a single delivery.
 */
package app.media;

import kotlin.text.StringsKt;

import android.location.Location;

import com.google.android.gms.location.LocationResult;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;
import app.dashboard.data.SecurePrefs;
import app.logging.Logger2;
import app.util.AppUtils;
import app.util.Builders;
import kotlin.Pair;

public final class LocationUpdateCallback extends com.google.android.gms.location.LocationCallback {
    /**
     * Used only for the log line; the city is resolved from the result's own locations.
     */
    public final Location location;
    public final WeatherFetcher listener;

    public LocationUpdateCallback(Location location, WeatherFetcher weatherFetcher) {
        this.location = location;
        this.listener = weatherFetcher;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        String str;
        Intrinsics.checkNotNullParameter(locationResult, "locationResult");
        Collection locations = locationResult.getLocations();
        if (locations != null && !locations.isEmpty()) {
            StringBuilder sb = Builders.newBuilder("Current Location: ");
            Location location = this.location;
            // Logs "null:null" when no location was passed in at construction.
            sb.append(location != null ? Double.valueOf(location.getLatitude()) : null);
            sb.append(':');
            Location location2 = this.location;
            sb.append(location2 != null ? Double.valueOf(location2.getLongitude()) : null);
            Logger2.log(sb.toString(), null, 6);
            // Only the first entry in the result is used, both for the lookup and for the
            // coordinates sent on.
            Location location3 = locationResult.getLocations().get(0);
            Intrinsics.checkNotNullExpressionValue(location3, "locationResult.locations[0]");
            String localityName = AppUtils.getLocalityName(location3, this.listener.context);
            // A missing or whitespace-only name counts as unresolved and triggers the weather
            // fallback.
            if (localityName == null || StringsKt.isBlank(localityName)) {
                if (SecurePrefs.INSTANCE.getWeatherKey() != null) {
                    WeatherFetcher weatherFetcher = this.listener;
                    Location location4 = locationResult.getLocations().get(0);
                    Intrinsics.checkNotNullExpressionValue(location4, "locationResult.locations[0]");
                    weatherFetcher.fetchWeather(location4);
                } else {
                    WeatherFetcher weatherFetcher2 = this.listener;
                    Location location5 = locationResult.getLocations().get(0);
                    Intrinsics.checkNotNullExpressionValue(location5, "locationResult.locations[0]");
                    weatherFetcher2.fetchWeatherKey(location5);
                }
            } else {
                // Coordinates go out as a (latitude, longitude) pair taken from the same first
                // location.
                this.listener.listener.onCityResolved(localityName, new Pair<>(Double.valueOf(locationResult.getLocations().get(0).getLatitude()), Double.valueOf(locationResult.getLocations().get(0).getLongitude())));
            }
            str = "City Name: " + localityName;
        } else {
            this.listener.listener.onCityResolved(null, null);
            str = "Current Location empty";
        }
        Logger2.log(str, null, 6);
        // Runs on both the empty and non-empty paths, so no further results reach this callback
        // after the first.
        com.google.android.gms.location.FusedLocationProviderClient client = this.listener.locationClient;
        if (client != null) {
            client.removeLocationUpdates(this);
        }
    }
}
