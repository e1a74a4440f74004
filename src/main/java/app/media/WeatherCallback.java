package app.media;

public interface WeatherCallback {
    void onLocationRequesting();
    /**
     * cityName is null when the key or weather request fails. coords are always the location that
     * was asked for.
     */
    void onWeatherReady(String cityName, kotlin.Pair<Double, Double> coords);
    void onPermissionDenied();
}
