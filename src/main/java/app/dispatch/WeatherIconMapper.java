/*
 * Maps each WeatherType to a one-byte icon code from 0 to 7 for the weather packets. Codes are
 * shared purely by the switch grouping: OTHER shares 5 with SUNNY and HOT, COLD shares 1 with
 * FOGGY, and MIST falls in the rain and wind group under 3.
 */
package app.dispatch;

import app.core.model.WeatherType;
import kotlin.NoWhenBranchMatchedException;

public final class WeatherIconMapper {
    public static final int mapWeatherIcon(WeatherType weatherType) {
        // Switching on a null weatherType throws NullPointerException before any case is checked.
        switch (weatherType) {
            case CLOUDY:
            case FEW_CLOUDS:
            case PARTLY_CLOUDY:
                return 0;
            case SUNNY:
            case OTHER:
            case HOT:
                return 5;
            case CALM:
            case OVERCAST:
                return 2;
            case RAIN_AND_SNOW:
            case WINDY:
            case LIGHT_BREEZE:
            case GENTLE_BREEZE:
            case FRESH_BREEZE:
            case STRONG_BREEZE:
            case HIGH_WIND:
            case GALE:
            case STRONG_GALE:
            case STORM:
            case VIOLENT_STORM:
            case HURRICANE:
            case TORNADO:
            case TROPICAL_STORM:
            case SHOWER_RAIN:
            case HEAVY_SHOWER_RAIN:
            case THUNDER_SHOWER:
            case HEAVY_THUNDER_STORM:
            case HAIL:
            case LIGHT_RAIN:
            case MODERATE_RAIN:
            case HEAVY_RAIN:
            case EXTREME_RAIN:
            case DRIZZLE_RAIN:
            case HEAVY_STORM:
            case SEVERE_STORM:
            case FREEZING_RAIN:
            case MIST:
                return 3;
            case SNOW_FLURRY:
            case LIGHT_SNOW:
            case MODERATE_SNOW:
            case HEAVY_SNOW:
            case SNOWSTORM:
            case SLEET:
            case SHOWER_SNOW:
                return 4;
            case HAZE:
                return 7;
            case SANDSTORM:
            case SAND:
            case DUST:
            case DUSTSTORM:
                return 6;
            case FOGGY:
            case COLD:
                return 1;
            // Any constant not listed above lands here and throws NoWhenBranchMatchedException, so
            // a new WeatherType value fails here until it gets a case.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
