package protocol;

/** One day of the forecast a Dafit-family band shows: its icon code and the day's low and high. */
public final class WeatherEntry {
    public final int icon;
    public final int minTemp;
    public final int maxTemp;

    public WeatherEntry(int icon, int minTemp, int maxTemp) {
        this.icon = icon;
        this.minTemp = minTemp;
        this.maxTemp = maxTemp;
    }
}
