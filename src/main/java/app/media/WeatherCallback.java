package app.media;

public interface WeatherCallback {
    void onLocationRequesting();
    /**
     * cityName is null when the key or weather request fails. coords are always the location that
     * was asked for.
     */
    void onWeatherReady(String cityName, kotlin.Pair<Double, Double> coords);
    void onPermissionDenied();

    /** A city found for the location without a weather fetch, told as onWeatherReady tells it. */
    default void onLocationResolved(String cityName, kotlin.Pair<Double, Double> coords) {
        onWeatherReady(cityName, coords);
    }

    /** The city of a fresh location update, told as onWeatherReady tells it. */
    default void onCityResolved(String cityName, kotlin.Pair<Double, Double> coords) {
        onWeatherReady(cityName, coords);
    }
}
