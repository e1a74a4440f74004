package entity;

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): the weather it sends to a
 * band: now, today and the next six days (a weather code, the highest and lowest temperature each),
 * today's air quality and pollution, and the city. The weather command builds it in that order.
 */
public class WeatherInfo {
    public String currenWeatherCode;
    public int currentTemp;
    /** Today's highest temperature, under the name the SDK keeps it: the band shows it beside today's weather. */
    public int todayWeatherCode;
    public int todayMinTemp;
    public int todayAQI;
    public int todayPollution;
    public String tomorrowWeatherCode;
    public int tomorrowMaxTemp;
    public int tomorrowMinTemp;
    /** Days three to seven: each a weather code, the highest and the lowest temperature. */
    public final String[] laterWeatherCodes = new String[5];
    public final int[] laterMaxTemps = new int[5];
    public final int[] laterMinTemps = new int[5];
    public String city;

    public WeatherInfo() {
    }

    public WeatherInfo(String currentWeatherCode, int currentTemp, int todayMaxTemp, int todayMinTemp,
                       int todayAQI, int todayPollution,
                       String tomorrowWeatherCode, int tomorrowMaxTemp, int tomorrowMinTemp,
                       String day3WeatherCode, int day3MaxTemp, int day3MinTemp,
                       String day4WeatherCode, int day4MaxTemp, int day4MinTemp,
                       String day5WeatherCode, int day5MaxTemp, int day5MinTemp,
                       String day6WeatherCode, int day6MaxTemp, int day6MinTemp,
                       String day7WeatherCode, int day7MaxTemp, int day7MinTemp) {
        this.currenWeatherCode = currentWeatherCode;
        this.currentTemp = currentTemp;
        this.todayWeatherCode = todayMaxTemp;
        this.todayMinTemp = todayMinTemp;
        this.todayAQI = todayAQI;
        this.todayPollution = todayPollution;
        this.tomorrowWeatherCode = tomorrowWeatherCode;
        this.tomorrowMaxTemp = tomorrowMaxTemp;
        this.tomorrowMinTemp = tomorrowMinTemp;
        String[] codes = {day3WeatherCode, day4WeatherCode, day5WeatherCode, day6WeatherCode, day7WeatherCode};
        int[] max = {day3MaxTemp, day4MaxTemp, day5MaxTemp, day6MaxTemp, day7MaxTemp};
        int[] min = {day3MinTemp, day4MinTemp, day5MinTemp, day6MinTemp, day7MinTemp};
        System.arraycopy(codes, 0, laterWeatherCodes, 0, 5);
        System.arraycopy(max, 0, laterMaxTemps, 0, 5);
        System.arraycopy(min, 0, laterMinTemps, 0, 5);
    }

    @Override
    public String toString() {
        return "WeatherInfo(current=" + currenWeatherCode + " " + currentTemp + ", today " + todayMinTemp + ".."
                + todayWeatherCode + ", aqi=" + todayAQI + ", pollution=" + todayPollution + ", tomorrow="
                + tomorrowWeatherCode + " " + tomorrowMinTemp + ".." + tomorrowMaxTemp + ", city=" + city + ")";
    }
}
