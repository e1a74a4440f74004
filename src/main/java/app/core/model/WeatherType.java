/*
 * Weather types, with a companion that maps each to an integer code grouped by hundreds: 1xx clear
 * to overcast skies, 2xx wind from calm to tropical storm, 3xx rain, showers, hail and heavy
 * storms, 4xx snow and sleet, 5xx mist, fog, haze, sand and dust, 900 and 901 for hot and cold,
 * and 999 for OTHER.
 */
package app.core.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

public enum WeatherType {
    OTHER,
    SUNNY,
    CLOUDY,
    OVERCAST,
    WINDY,
    FEW_CLOUDS,
    PARTLY_CLOUDY,
    CALM,
    LIGHT_BREEZE,
    GENTLE_BREEZE,
    FRESH_BREEZE,
    STRONG_BREEZE,
    HIGH_WIND,
    GALE,
    STRONG_GALE,
    STORM,
    VIOLENT_STORM,
    HURRICANE,
    TORNADO,
    TROPICAL_STORM,
    SHOWER_RAIN,
    HEAVY_SHOWER_RAIN,
    THUNDER_SHOWER,
    HEAVY_THUNDER_STORM,
    HAIL,
    LIGHT_RAIN,
    MODERATE_RAIN,
    HEAVY_RAIN,
    EXTREME_RAIN,
    DRIZZLE_RAIN,
    HEAVY_STORM,
    SEVERE_STORM,
    FREEZING_RAIN,
    LIGHT_SNOW,
    MODERATE_SNOW,
    HEAVY_SNOW,
    SNOWSTORM,
    SLEET,
    RAIN_AND_SNOW,
    SHOWER_SNOW,
    SNOW_FLURRY,
    MIST,
    FOGGY,
    HAZE,
    SAND,
    DUST,
    DUSTSTORM,
    SANDSTORM,
    HOT,
    COLD;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Codes do not follow declaration order: OTHER is declared first but returns 999, and
         * OVERCAST, declared fourth, returns 104 after FEW_CLOUDS at 102 and PARTLY_CLOUDY at 103.
         */
        public final int getCode(WeatherType weatherType) {

            // A null type fails here, before the switch, and the error names the parameter x.
            Intrinsics.checkNotNullParameter(weatherType, "x");

            // The switch returns literals, so inserting a constant between others shifts no
            // existing code.
            switch (weatherType) {
                case SUNNY:
                    return 100;
                case CLOUDY:
                    return 101;
                case FEW_CLOUDS:
                    return 102;
                case PARTLY_CLOUDY:
                    return 103;
                case OVERCAST:
                    return 104;
                // WINDY takes 200 though it is declared among the sky conditions; CALM through
                // TROPICAL_STORM then run 201 to 213 in declaration order.
                case WINDY:
                    return 200;
                case CALM:
                    return 201;
                case LIGHT_BREEZE:
                    return 202;
                case GENTLE_BREEZE:
                    return 203;
                case FRESH_BREEZE:
                    return 204;
                case STRONG_BREEZE:
                    return 205;
                case HIGH_WIND:
                    return 206;
                case GALE:
                    return 207;
                case STRONG_GALE:
                    return 208;
                case STORM:
                    return 209;
                case VIOLENT_STORM:
                    return 210;
                case HURRICANE:
                    return 211;
                case TORNADO:
                    return 212;
                case TROPICAL_STORM:
                    return 213;
                // SHOWER_RAIN through DRIZZLE_RAIN take 300 to 309 in declaration order.
                case SHOWER_RAIN:
                    return 300;
                case HEAVY_SHOWER_RAIN:
                    return 301;
                case THUNDER_SHOWER:
                    return 302;
                case HEAVY_THUNDER_STORM:
                    return 303;
                case HAIL:
                    return 304;
                case LIGHT_RAIN:
                    return 305;
                case MODERATE_RAIN:
                    return 306;
                case HEAVY_RAIN:
                    return 307;
                case EXTREME_RAIN:
                    return 308;
                case DRIZZLE_RAIN:
                    return 309;
                // No type returns 310; the 3xx run resumes at 311 and ends with FREEZING_RAIN at
                // 313.
                case HEAVY_STORM:
                    return 311;
                case SEVERE_STORM:
                    return 312;
                case FREEZING_RAIN:
                    return 313;
                // LIGHT_SNOW through SNOW_FLURRY take 400 to 407 in declaration order.
                case LIGHT_SNOW:
                    return 400;
                case MODERATE_SNOW:
                    return 401;
                case HEAVY_SNOW:
                    return 402;
                case SNOWSTORM:
                    return 403;
                case SLEET:
                    return 404;
                case RAIN_AND_SNOW:
                    return 405;
                case SHOWER_SNOW:
                    return 406;
                case SNOW_FLURRY:
                    return 407;
                case MIST:
                    return 500;
                case FOGGY:
                    return 501;
                case HAZE:
                    return 502;
                case SAND:
                    return 503;
                case DUST:
                    return 504;
                // No type returns 505 or 506; DUSTSTORM and SANDSTORM take 507 and 508.
                case DUSTSTORM:
                    return 507;
                case SANDSTORM:
                    return 508;
                // HOT and COLD sit in their own 9xx range, at 900 and 901.
                case HOT:
                    return 900;
                case COLD:
                    return 901;
                case OTHER:
                    return 999;
                // This is not reached while every constant has a case. A constant added without a
                // case lands here and throws NoWhenBranchMatchedException.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }
}
