/*
 * Holds one weather snapshot for a city. It stores a condition code with current, high and low
 * temperatures for today, pollution and air-quality values, and a code with a high and a low for
 * each of six following days. Every field is final and set once in the constructor, which rejects
 * null strings, so equals, hashCode and toString read the string fields without null checks.
 * Equality and hashing cover all 25 fields in the same declaration order.
 */
package app.core.model;

import kotlin.jvm.internal.Intrinsics;

public final class WeatherForecast {

    /**
     * Checked for null in the constructor and compared by content in equals, so names that differ
     * only in case make two forecasts unequal.
     */
    public final String cityName;

    /**
     * Today's condition as a string; the class stores it as given and never parses or validates
     * its format.
     */
    public final String weatherCode;

    /**
     * Temperatures are plain ints with no unit or range check, and nothing enforces that a minimum
     * lies at or below its maximum.
     */
    public final int currentDayTemp;

    public final int currentDayMaxTemp;

    public final int currentDayMinTemp;

    /**
     * Stored as given, with no scale or range applied; airQuality below is likewise unchecked.
     */
    public final int todayPollution;

    public final int airQuality;

    /**
     * Days two to seven each repeat the same code, maximum and minimum triple as separate fields
     * rather than a list. Adding a day therefore means a new field, a constructor parameter and
     * matching updates to equals, hashCode and toString.
     */
    public final String secondDayWeatherCode;

    public final int secondDayMaxTemp;

    public final int secondDayMinTemp;

    public final String thirdDayWeatherCode;

    public final int thirdDayMaxTemp;

    public final int thirdDayMinTemp;

    public final String fourthDayWeatherCode;

    public final int fourthDayMaxTemp;

    public final int fourthDayMinTemp;

    public final String fifthDayWeatherCode;

    public final int fifthDayMaxTemp;

    public final int fifthDayMinTemp;

    public final String sixthDayWeatherCode;

    public final int sixthDayMaxTemp;

    public final int sixthDayMinTemp;

    /**
     * The last day; its minimum is the final field folded into hashCode and compared in equals.
     */
    public final String seventhDayWeatherCode;

    public final int seventhDayMaxTemp;

    public final int seventhDayMinTemp;

    /**
     * Takes all 25 values by position. The ints follow one fixed order, current then max then min
     * for today and max then min for later days, so swapping two int arguments compiles and stores
     * wrong data without error.
     */
    public WeatherForecast(String cityName, String weatherCode, int currentDayTemp, int currentDayMaxTemp, int currentDayMinTemp, int todayPollution, int airQuality, String secondDayWeatherCode, int secondDayMaxTemp, int secondDayMinTemp, String thirdDayWeatherCode, int thirdDayMaxTemp, int thirdDayMinTemp, String fourthDayWeatherCode, int fourthDayMaxTemp, int fourthDayMinTemp, String fifthDayWeatherCode, int fifthDayMaxTemp, int fifthDayMinTemp, String sixthDayWeatherCode, int sixthDayMaxTemp, int sixthDayMinTemp, String seventhDayWeatherCode, int seventhDayMaxTemp, int seventhDayMinTemp) {
        // The seven string arguments are checked before any assignment, so a null one throws and
        // no partly built object is returned.
        Intrinsics.checkNotNullParameter(cityName, "cityName");
        Intrinsics.checkNotNullParameter(weatherCode, "weatherCode");
        Intrinsics.checkNotNullParameter(secondDayWeatherCode, "secondDayWeatherCode");
        Intrinsics.checkNotNullParameter(thirdDayWeatherCode, "thirdDayWeatherCode");
        Intrinsics.checkNotNullParameter(fourthDayWeatherCode, "fourthDayWeatherCode");
        Intrinsics.checkNotNullParameter(fifthDayWeatherCode, "fifthDayWeatherCode");
        Intrinsics.checkNotNullParameter(sixthDayWeatherCode, "sixthDayWeatherCode");
        Intrinsics.checkNotNullParameter(seventhDayWeatherCode, "seventhDayWeatherCode");
        // Strings are immutable, so storing the references needs no defensive copy.
        this.cityName = cityName;
        this.weatherCode = weatherCode;
        this.currentDayTemp = currentDayTemp;
        this.currentDayMaxTemp = currentDayMaxTemp;
        this.currentDayMinTemp = currentDayMinTemp;
        this.todayPollution = todayPollution;
        this.airQuality = airQuality;
        this.secondDayWeatherCode = secondDayWeatherCode;
        this.secondDayMaxTemp = secondDayMaxTemp;
        this.secondDayMinTemp = secondDayMinTemp;
        this.thirdDayWeatherCode = thirdDayWeatherCode;
        this.thirdDayMaxTemp = thirdDayMaxTemp;
        this.thirdDayMinTemp = thirdDayMinTemp;
        this.fourthDayWeatherCode = fourthDayWeatherCode;
        this.fourthDayMaxTemp = fourthDayMaxTemp;
        this.fourthDayMinTemp = fourthDayMinTemp;
        this.fifthDayWeatherCode = fifthDayWeatherCode;
        this.fifthDayMaxTemp = fifthDayMaxTemp;
        this.fifthDayMinTemp = fifthDayMinTemp;
        this.sixthDayWeatherCode = sixthDayWeatherCode;
        this.sixthDayMaxTemp = sixthDayMaxTemp;
        this.sixthDayMinTemp = sixthDayMinTemp;
        this.seventhDayWeatherCode = seventhDayWeatherCode;
        this.seventhDayMaxTemp = seventhDayMaxTemp;
        this.seventhDayMinTemp = seventhDayMinTemp;
    }

    /**
     * Starts from the city name's hash and, for each later field in declaration order, multiplies
     * by 31 and adds the next int or string hash, e.g. city hash h and code hash k give 31*h+k
     * after the second step. Int overflow wraps silently, as Java defines, so extreme values never
     * throw.
     */
    public int hashCode() {
        int result = this.cityName.hashCode();
        result = result * 31 + this.weatherCode.hashCode();
        result = result * 31 + this.currentDayTemp;
        result = result * 31 + this.currentDayMaxTemp;
        result = result * 31 + this.currentDayMinTemp;
        result = result * 31 + this.todayPollution;
        result = result * 31 + this.airQuality;
        result = result * 31 + this.secondDayWeatherCode.hashCode();
        result = result * 31 + this.secondDayMaxTemp;
        result = result * 31 + this.secondDayMinTemp;
        result = result * 31 + this.thirdDayWeatherCode.hashCode();
        result = result * 31 + this.thirdDayMaxTemp;
        result = result * 31 + this.thirdDayMinTemp;
        result = result * 31 + this.fourthDayWeatherCode.hashCode();
        result = result * 31 + this.fourthDayMaxTemp;
        result = result * 31 + this.fourthDayMinTemp;
        result = result * 31 + this.fifthDayWeatherCode.hashCode();
        result = result * 31 + this.fifthDayMaxTemp;
        result = result * 31 + this.fifthDayMinTemp;
        result = result * 31 + this.sixthDayWeatherCode.hashCode();
        result = result * 31 + this.sixthDayMaxTemp;
        result = result * 31 + this.sixthDayMinTemp;
        result = result * 31 + this.seventhDayWeatherCode.hashCode();
        result = result * 31 + this.seventhDayMaxTemp;
        return result * 31 + this.seventhDayMinTemp;
    }

    /**
     * Needs another WeatherForecast and compares the same 25 fields in order, stopping at the
     * first mismatch; strings compare by content through Intrinsics.areEqual and ints by value, so
     * equal objects always get equal hashes.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WeatherForecast)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cityName, ((WeatherForecast) other).cityName) || !Intrinsics.areEqual(this.weatherCode, ((WeatherForecast) other).weatherCode) || this.currentDayTemp != ((WeatherForecast) other).currentDayTemp || this.currentDayMaxTemp != ((WeatherForecast) other).currentDayMaxTemp || this.currentDayMinTemp != ((WeatherForecast) other).currentDayMinTemp || this.todayPollution != ((WeatherForecast) other).todayPollution || this.airQuality != ((WeatherForecast) other).airQuality || !Intrinsics.areEqual(this.secondDayWeatherCode, ((WeatherForecast) other).secondDayWeatherCode) || this.secondDayMaxTemp != ((WeatherForecast) other).secondDayMaxTemp || this.secondDayMinTemp != ((WeatherForecast) other).secondDayMinTemp || !Intrinsics.areEqual(this.thirdDayWeatherCode, ((WeatherForecast) other).thirdDayWeatherCode) || this.thirdDayMaxTemp != ((WeatherForecast) other).thirdDayMaxTemp || this.thirdDayMinTemp != ((WeatherForecast) other).thirdDayMinTemp || !Intrinsics.areEqual(this.fourthDayWeatherCode, ((WeatherForecast) other).fourthDayWeatherCode) || this.fourthDayMaxTemp != ((WeatherForecast) other).fourthDayMaxTemp || this.fourthDayMinTemp != ((WeatherForecast) other).fourthDayMinTemp || !Intrinsics.areEqual(this.fifthDayWeatherCode, ((WeatherForecast) other).fifthDayWeatherCode) || this.fifthDayMaxTemp != ((WeatherForecast) other).fifthDayMaxTemp || this.fifthDayMinTemp != ((WeatherForecast) other).fifthDayMinTemp || !Intrinsics.areEqual(this.sixthDayWeatherCode, ((WeatherForecast) other).sixthDayWeatherCode) || this.sixthDayMaxTemp != ((WeatherForecast) other).sixthDayMaxTemp || this.sixthDayMinTemp != ((WeatherForecast) other).sixthDayMinTemp || !Intrinsics.areEqual(this.seventhDayWeatherCode, ((WeatherForecast) other).seventhDayWeatherCode) || this.seventhDayMaxTemp != ((WeatherForecast) other).seventhDayMaxTemp || this.seventhDayMinTemp != ((WeatherForecast) other).seventhDayMinTemp) {
            return false;
        }
        return true;
    }

    /**
     * Prefixes the output with SevenDaysWeatherInfo rather than the class name, then lists every
     * field as name=value in declaration order, so searches of logged output must use that label.
     */
    public String toString() {
        return new StringBuilder().append(new StringBuilder().append("SevenDaysWeatherInfo(cityName=").append(this.cityName).append(", weatherCode=").append(this.weatherCode).append(", currentDayTemp=").append(this.currentDayTemp).append(", currentDayMaxTemp=").append(this.currentDayMaxTemp).append(", currentDayMinTemp=").append(this.currentDayMinTemp).append(", todayPollution=").append(this.todayPollution).append(", airQuality=").append(this.airQuality).append(", secondDayWeatherCode=").append(this.secondDayWeatherCode).append(", secondDayMaxTemp=").append(this.secondDayMaxTemp).append(", secondDayMinTemp=").append(this.secondDayMinTemp).append(", thirdDayWeatherCode=").append(this.thirdDayWeatherCode).append(", thirdDayMaxTemp=").append(this.thirdDayMaxTemp).append(", thirdDayMinTemp=").append(this.thirdDayMinTemp).append(", fourthDayWeatherCode=").append(this.fourthDayWeatherCode).append(", fourthDayMaxTemp=").append(this.fourthDayMaxTemp).append(", fourthDayMinTemp=").append(this.fourthDayMinTemp).append(", fifthDayWeatherCode=").append(this.fifthDayWeatherCode).append(", fifthDayMaxTemp=").append(this.fifthDayMaxTemp).append(", fifthDayMinTemp=").append(this.fifthDayMinTemp).append(", sixthDayWeatherCode=").append(this.sixthDayWeatherCode).append(", sixthDayMaxTemp=").append(this.sixthDayMaxTemp).append(", sixthDayMinTemp=").append(this.sixthDayMinTemp).append(", seventhDayWeatherCode=").append(this.seventhDayWeatherCode).append(", seventhDayMaxTemp=").append(this.seventhDayMaxTemp).append(", seventhDayMinTemp=").append(this.seventhDayMinTemp).toString()).append(')').toString();
    }
}
