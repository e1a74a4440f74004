/*
 * Converts a server weather model into the forecast format the paired band expects and sends it
 * through the watch commander. sendWeather reads the stored band and picks a format from its
 * product code. It maps numeric weather codes to the band's enum with one of three mapping
 * methods, and attaches a listener that can call sendWeather again with retry false after a failed
 * send. Each format reads forecast entries by index, so the forecast list must be long enough for
 * the chosen branch.
 */
package app.media;

import app.core.model.DeviceModel;
import app.core.model.UnitSystem2;
import app.core.model.WeatherCondition;
import app.core.model.WeatherForecast2.CityWeatherForecast;
import app.core.model.WeatherForecast2.ThreeDayForecast;
import app.core.model.WeatherForecast2.UnitWeatherForecast;
import app.core.model.WeatherForecast2.WeekWeatherForecast;
import app.core.model.WeatherIcon;
import app.core.model.WeatherType;
import app.dashboard.data.ReflexPreferences;
import app.sync.CommonUtils;
import app.sync2.AppHelpersKt;
import app.sync2.WearableDevice;
import app.watch.WatchCommander;
import caldabex.reflex.api.model.ServerForecastDetails;
import caldabex.reflex.api.model.ServerWeatherModel;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class WeatherSender {

    /**
     * Branches are checked in order: Reflex 3, Reflex Slay, special category, then any category. A
     * band that matches none is sent nothing. The retry flag is passed only to the listener, which
     * uses it to choose between a resend and clearing the stored location.
     */
    public final void sendWeather(ServerWeatherModel weatherList, boolean retry) {
        Intrinsics.checkNotNullParameter(weatherList, "weatherList");
        ReflexPreferences reflexPreferences = ReflexPreferences.INSTANCE;
        WearableDevice bleDevice = reflexPreferences.getReflexBand();

        // No stored band, or no product code, ends the call with nothing sent and no listener
        // called.
        if (bleDevice == null) {
            return;
        }

        String productCode = bleDevice.productCode;
        if (productCode == null) {
            return;
        }

        // DeviceModel checks come before the CommonUtils categories, so a product code that
        // matches both goes to a Reflex branch.
        DeviceModel.Companion constants = DeviceModel.Companion;
        if (constants.isReflex3(productCode)) {
            // Three-day format: today's condition, current, max and min, then forecast entries 1
            // to 3 with condition, max and min. Entry 0 is not read, and a list with fewer than
            // four entries makes get throw IndexOutOfBoundsException. If the getters return
            // fractional values, the int casts drop the fraction toward zero, so 23.9 becomes 23
            // and -3.7 becomes -3.
            WatchCommander.instance.sendWeatherForecast(new ThreeDayForecast(toBandCondition(weatherList.getWeather()), (int) weatherList.getCurrent(), (int) weatherList.getMax(), (int) weatherList.getMin(), toBandCondition(weatherList.getForecast().get(1).getWeather()), (int) weatherList.getForecast().get(1).getMax(), (int) weatherList.getForecast().get(1).getMin(), toBandCondition(weatherList.getForecast().get(2).getWeather()), (int) weatherList.getForecast().get(2).getMax(), (int) weatherList.getForecast().get(2).getMin(), toBandCondition(weatherList.getForecast().get(3).getWeather()), (int) weatherList.getForecast().get(3).getMax(), (int) weatherList.getForecast().get(3).getMin()), new WeatherRetryListener(retry, this, weatherList));
        } else if (constants.isReflexSlay(productCode)) {
            // Slay format: one CityWeatherForecast per day, each sent as its own command.
            ArrayList<CityWeatherForecast> weatherDataList = new ArrayList<>();

            String locationName = weatherList.getCityName();
            // Slay entries use toIconType, a coarser mapping than the other two.
            WeatherCondition iconType2 = toIconType(weatherList.getWeather());
            int i = (int) weatherList.getCurrent();
            int min = (int) weatherList.getMin();
            int max = (int) weatherList.getMax();
            // Day 1 and day 2 both carry today's data. Only day 1 uses the longer constructor with
            // the extra 0 and true arguments.
            weatherDataList.add(new CityWeatherForecast(locationName, iconType2, 1, i, max, min, 0, true));
            WeatherCondition iconType = toIconType(weatherList.getWeather());
            int current = (int) weatherList.getCurrent();
            int min1 = (int) weatherList.getMin();
            weatherDataList.add(new CityWeatherForecast(locationName, iconType, 2, current, (int) weatherList.getMax(), min1));
            // Day numbers start at 3 and stop at 8, so at most six forecast entries are sent. For
            // example, 7 forecasts give days 3 to 8 and the seventh is dropped. The condition, max
            // and min come from the forecast; the current temperature is today's.
            int i7 = 3;
            // Forecast entry 0 becomes day 3, whereas the other formats start reading at entry 1.
            for (ServerForecastDetails forecast : weatherList.getForecast()) {
                // Entries after the sixth still advance i7 but are not added.
                if (i7 <= 8) {
                    weatherDataList.add(new CityWeatherForecast(
                            locationName,
                            toIconType(forecast.getWeather()), // Forecast condition for the day
                            i7, // Day number, starting from 3
                            (int) weatherList.getCurrent(),
                            (int) forecast.getMax(),
                            (int) forecast.getMin()
                    ));
                }
                i7++;
            }
            // Each entry gets its own WeatherLogListener, so every failed entry with retry true
            // starts a full resend of all entries.
            Iterator<CityWeatherForecast> it = weatherDataList.iterator();
            while (it.hasNext()) {
                WatchCommander.instance.sendWeatherForecast(it.next(), new WeatherLogListener(retry, this, weatherList));
            }
        } else if (CommonUtils.isSpecialCategory(productCode)) {
            // Week format: today plus forecast entries 1 to 6, mapped with toDisplayCondition in
            // the same condition, max, min order. The list needs at least seven entries, or get
            // throws.
            WatchCommander.instance.sendWeatherForecast(new WeekWeatherForecast(weatherList.getCityName(), toDisplayCondition(weatherList.getWeather()), (int) weatherList.getCurrent(), (int) weatherList.getMax(), (int) weatherList.getMin(), toDisplayCondition(weatherList.getForecast().get(1).getWeather()), (int) weatherList.getForecast().get(1).getMax(), (int) weatherList.getForecast().get(1).getMin(), toDisplayCondition(weatherList.getForecast().get(2).getWeather()), (int) weatherList.getForecast().get(2).getMax(), (int) weatherList.getForecast().get(2).getMin(), toDisplayCondition(weatherList.getForecast().get(3).getWeather()), (int) weatherList.getForecast().get(3).getMax(), (int) weatherList.getForecast().get(3).getMin(), toDisplayCondition(weatherList.getForecast().get(4).getWeather()), (int) weatherList.getForecast().get(4).getMax(), (int) weatherList.getForecast().get(4).getMin(), toDisplayCondition(weatherList.getForecast().get(5).getWeather()), (int) weatherList.getForecast().get(5).getMax(), (int) weatherList.getForecast().get(5).getMin(), toDisplayCondition(weatherList.getForecast().get(6).getWeather()), (int) weatherList.getForecast().get(6).getMax(), (int) weatherList.getForecast().get(6).getMin()), new WeatherFallbackListener(retry, this, weatherList));
        } else if (CommonUtils.isAnyCategory(productCode)) {
            // Any-category format: today plus seven days, each fetched through getForecastDay, so
            // a short list repeats its last entry instead of throwing. With five entries, days 4
            // to 7 all use entry 4.
            String cityName = weatherList.getCityName();
            ServerForecastDetails day1 = getForecastDay(weatherList, 1);
            ServerForecastDetails day2 = getForecastDay(weatherList, 2);
            ServerForecastDetails day3 = getForecastDay(weatherList, 3);
            ServerForecastDetails day4 = getForecastDay(weatherList, 4);
            ServerForecastDetails day5 = getForecastDay(weatherList, 5);
            ServerForecastDetails day6 = getForecastDay(weatherList, 6);
            ServerForecastDetails day7 = getForecastDay(weatherList, 7);
            // Temperatures go through AppHelpersKt.convertTemperatureForUnit. The unit flag is
            // METRIC when isUnitsPreference is true and IMPERIAL otherwise.
            UnitWeatherForecast weatherForAdsDevices = new UnitWeatherForecast(
                    reflexPreferences.isUnitsPreference() ? UnitSystem2.METRIC : UnitSystem2.IMPERIAL,
                    cityName,
                    toDisplayCondition(weatherList.getWeather()),
                    AppHelpersKt.convertTemperatureForUnit(weatherList.getCurrent()),
                    AppHelpersKt.convertTemperatureForUnit(weatherList.getMax()),
                    AppHelpersKt.convertTemperatureForUnit(weatherList.getMin()),

                    toDisplayCondition(day1.getWeather()),
                    AppHelpersKt.convertTemperatureForUnit(day1.getMax()),
                    AppHelpersKt.convertTemperatureForUnit(day1.getMin()),

                    toDisplayCondition(day2.getWeather()),
                    AppHelpersKt.convertTemperatureForUnit(day2.getMax()),
                    AppHelpersKt.convertTemperatureForUnit(day2.getMin()),

                    toDisplayCondition(day3.getWeather()),
                    AppHelpersKt.convertTemperatureForUnit(day3.getMax()),
                    AppHelpersKt.convertTemperatureForUnit(day3.getMin()),

                    toDisplayCondition(day4.getWeather()),
                    AppHelpersKt.convertTemperatureForUnit(day4.getMax()),
                    AppHelpersKt.convertTemperatureForUnit(day4.getMin()),

                    toDisplayCondition(day5.getWeather()),
                    AppHelpersKt.convertTemperatureForUnit(day5.getMax()),
                    AppHelpersKt.convertTemperatureForUnit(day5.getMin()),

                    toDisplayCondition(day6.getWeather()),
                    AppHelpersKt.convertTemperatureForUnit(day6.getMax()),
                    AppHelpersKt.convertTemperatureForUnit(day6.getMin()),

                    toDisplayCondition(day7.getWeather()),
                    AppHelpersKt.convertTemperatureForUnit(day7.getMax()),
                    AppHelpersKt.convertTemperatureForUnit(day7.getMin()));

            WatchCommander.Companion companion = WatchCommander.companion;
            // WeatherSyncListener handles failure for this format and also resets the last
            // location's force-update flag.
            WatchCommander.instance.sendWeatherForecast(weatherForAdsDevices, new WeatherSyncListener(retry, this, weatherList));
        }
    }

    /**
     * Returns forecast entry day when the list has more than day entries, otherwise the last
     * entry. Size 8 with day 7 gives entry 7, and size 3 with day 7 gives entry 2. An empty list
     * makes get(-1) throw.
     */
    public final ServerForecastDetails getForecastDay(ServerWeatherModel weatherList, int day) {
        return weatherList.getForecast().size() > day ? weatherList.getForecast().get(day) : weatherList.getForecast().get(weatherList.getForecast().size() - 1);
    }

    /**
     * Maps a numeric weather code to the Slay icon set. Every code listed from 200 to 701 yields
     * RAIN across three groups, 800 gives CLEAR, and 801 to 804 give CLOUD. Any other code, such
     * as 600, gives NONE.
     */
    public final WeatherCondition toIconType(int i) {
        switch (i) {
            case 200:
            case 201:
            case 202:
            case 210:
            case 211:
            case 212:
            case 221:
            case 230:
            case 231:
            case 232:
            case 511:
            case 521:
                return WeatherCondition.RAIN;
            case 300:
            case 301:
            case 302:
            case 310:
            case 311:
            case 312:
            case 313:
            case 314:
            case 321:
            case 531:
            case 701:
                return WeatherCondition.RAIN;
            case 500:
            case 501:
            case 502:
            case 503:
            case 504:
            case 520:
            case 522:
                return WeatherCondition.RAIN;
            case 800:
                return WeatherCondition.CLEAR;
            case 801:
            case 802:
            case 803:
            case 804:
                return WeatherCondition.CLOUD;
            default:
                return WeatherCondition.NONE;
        }
    }

    /**
     * Maps a numeric weather code to WeatherType for the week and any-category formats. Codes not
     * listed, such as 611 or 711, return OTHER.
     */
    public final WeatherType toDisplayCondition(int i) {
        WeatherType weatherType = WeatherType.SUNNY;
        switch (i) {
            case 200:
            case 201:
            case 202:
            case 210:
            case 211:
            case 212:
            case 221:
            case 230:
            case 231:
            case 232:
                return WeatherType.HEAVY_THUNDER_STORM;
            case 300:
            case 301:
            case 302:
            case 310:
            case 311:
            case 312:
            case 313:
            case 314:
            case 321:
            case 701:
                return WeatherType.MIST;
            case 500:
            case 501:
            case 504:
            case 511:
            case 520:
            case 521:
            case 522:
                return WeatherType.MODERATE_RAIN;
            case 502:
            case 503:
                return WeatherType.HEAVY_RAIN;
            case 531:
                return WeatherType.SHOWER_RAIN;
            case 600:
            case 601:
            case 602:
            case 612:
            case 613:
            case 615:
            case 616:
            case 620:
            case 621:
            case 622:
                return WeatherType.SHOWER_SNOW;
            case 731:
            case 751:
            case 761:
                return WeatherType.SANDSTORM;
            case 741:
                return WeatherType.OVERCAST;
            case 781:
                return WeatherType.TORNADO;
            case 800:
                // Returns the SUNNY value held in weatherType. No other case reads that variable.
                return weatherType;
            case 801:
            case 802:
            case 803:
            case 804:
                return WeatherType.CLOUDY;
            default:
                return WeatherType.OTHER;
        }
    }

    /**
     * Maps a numeric weather code to WeatherIcon for the three-day format. It covers more codes
     * than toDisplayCondition: 611 gives SLEET, and 711, 721, 762 and 771 give OTHER. Code 800
     * gives CLOUDY_TO_CLEAR here, while the other two mappers return CLEAR or SUNNY.
     */
    public final WeatherIcon toBandCondition(int i) {
        switch (i) {
            case 200:
            case 201:
            case 202:
            case 210:
            case 211:
            case 212:
            case 221:
            case 230:
            case 231:
            case 232:
                return WeatherIcon.THUNDERSTORM;
            case 300:
            case 301:
            case 302:
            case 310:
            case 311:
            case 312:
            case 313:
            case 314:
            case 321:
            case 701:
                return WeatherIcon.MIST;
            case 500:
            case 501:
            case 504:
            case 511:
            case 520:
            case 521:
            case 522:
                return WeatherIcon.RAIN;
            case 502:
            case 503:
                // 502 and 503 are split from the other rain codes, so 501 gives RAIN and 502 gives
                // HEAVY_RAIN.
                return WeatherIcon.HEAVY_RAIN;
            case 531:
                return WeatherIcon.SHOWER;
            case 600:
            case 601:
            case 602:
            case 612:
            case 613:
            case 615:
            case 616:
            case 620:
            case 621:
            case 622:
                return WeatherIcon.SNOW;
            case 611:
                return WeatherIcon.SLEET;
            case 711:
            case 721:
            case 762:
            case 771:
                return WeatherIcon.OTHER;
            case 731:
            case 751:
            case 761:
                return WeatherIcon.SANDSTORM;
            case 741:
                return WeatherIcon.OVERCAST;
            case 781:
                return WeatherIcon.TYPHOON;
            case 800:
                return WeatherIcon.CLOUDY_TO_CLEAR;
            case 801:
            case 802:
            case 803:
            case 804:
                return WeatherIcon.CLOUDY;
            default:
                // Any unlisted code, including 0 or a negative value, gives NONE.
                return WeatherIcon.NONE;
        }
    }


}
