/*
 * Weather icons, with a companion that maps each icon to a one-byte code. Codes follow declaration
 * order after NONE: OTHER is 0, SUNNY 1, on to CLOUDY_TO_CLEAR at 19, so every icon but NONE gets
 * its ordinal minus one, and NONE gets -1.
 */
package app.core.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

public enum WeatherIcon {
    NONE,
    OTHER,
    SUNNY,
    CLOUDY,
    OVERCAST,
    RAIN,
    HEAVY_RAIN,
    THUNDERSTORM,
    SNOW,
    SLEET,
    TYPHOON,
    SANDSTORM,
    SUNNY_AT_NIGHT,
    CLOUDY_AT_NIGHT,
    HOT,
    COLD,
    COOL_BREEZE,
    STRONG_WIND,
    MIST,
    SHOWER,
    CLOUDY_TO_CLEAR;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final byte getIconCode(WeatherIcon weatherIcon) {

            // A null icon fails here, before the switch, and the error names the parameter x.
            Intrinsics.checkNotNullParameter(weatherIcon, "x");


            // Every case returns a literal, so reordering or inserting constants leaves existing
            // codes unchanged but breaks the ordinal-minus-one pattern.
            switch (weatherIcon) {
                case OTHER:
                    return 0;
                case SUNNY:
                    return 1;
                case CLOUDY:
                    return 2;
                case OVERCAST:
                    return 3;
                case RAIN:
                    return 4;
                case HEAVY_RAIN:
                    return 5;
                case THUNDERSTORM:
                    return 6;
                case SNOW:
                    return 7;
                case SLEET:
                    return 8;
                case TYPHOON:
                    return 9;
                case SANDSTORM:
                    return 10;
                case SUNNY_AT_NIGHT:
                    return 11;
                case CLOUDY_AT_NIGHT:
                    return 12;
                case HOT:
                    return 13;
                case COLD:
                    return 14;
                case COOL_BREEZE:
                    return 15;
                case STRONG_WIND:
                    return 16;
                case MIST:
                    return 17;
                case SHOWER:
                    return 18;
                case CLOUDY_TO_CLEAR:
                    return 19;
                // NONE's -1 sits outside the 0 to 19 range the other icons use; as a byte it has
                // all eight bits set.
                case NONE:
                    return -1;
                // A constant added without a case lands here and throws NoWhenBranchMatchedException.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }
}
