/*
 * Models weather forecasts as an abstract base with four final nested variants. The first is a
 * single-city forecast with one condition and an index. Two variants hold a city name, current
 * values and seven or six numbered slots, each slot a condition with a max and a min. The fourth
 * has no city, only current values and three such slots. Each constructor null-checks its object
 * arguments and fixes some extra numeric fields to 0. Every variant gives equals, hashCode and
 * toString over all its fields, including the fixed ones.
 */
package app.core.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Declares no members of its own, so callers must cast to a variant to read any data.
 */
public abstract class WeatherForecast2 {

    /**
     * Single-city forecast: one WeatherCondition, an index, current, max and min temperatures, a
     * pollution index and a boolean. cityName and the three temperatures are public and mutable;
     * the other fields are final.
     */
    public static final class CityWeatherForecast extends WeatherForecast2 {
        /**
         * Mutable yet read by equals and hashCode. Changing it, or any mutable temperature, while
         * the instance is a key in a hash-based collection leaves it filed under its old hash.
         */
        public String cityName;
        public final WeatherCondition weatherCond;
        public final int index;
        public int currentTemp;
        public int maxTemp;
        public int minTemp;
        public final int pollutionIndex;
        public final boolean isCityCommand;
        /**
         * Throws if cityName or weatherCond is null. The ints are stored unchecked, so nothing
         * enforces min <= current <= max.
         */
        public CityWeatherForecast(String cityName, WeatherCondition weatherCond, int index, int currentTemp, int maxTemp, int minTemp, int pollutionIndex, boolean isCityCommand) {
            super();
            Intrinsics.checkNotNullParameter(cityName, "cityName");
            Intrinsics.checkNotNullParameter(weatherCond, "weatherCond");
            this.cityName = cityName;
            this.weatherCond = weatherCond;
            this.index = index;
            this.currentTemp = currentTemp;
            this.maxTemp = maxTemp;
            this.minTemp = minTemp;
            this.pollutionIndex = pollutionIndex;
            this.isCityCommand = isCityCommand;
        }

        /**
         * Shorter form that passes pollutionIndex 0 and isCityCommand false to the full
         * constructor.
         */
        public CityWeatherForecast(String cityName, WeatherCondition weatherCond, int index, int currentTemp, int maxTemp, int minTemp) {
            this(cityName, weatherCond, index, currentTemp, maxTemp, minTemp, 0, false);
        }

        /**
         * Checks fields in declaration order, stopping at the first mismatch. cityName uses
         * null-safe Intrinsics.areEqual, weatherCond is compared by identity, and the rest use
         * primitive comparison.
         */
        @Override 
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CityWeatherForecast)) {
                return false;
            }
            CityWeatherForecast cityWeatherForecast = (CityWeatherForecast) other;
            if (!Intrinsics.areEqual(this.cityName, cityWeatherForecast.cityName)) {
                return false;
            }
            if (this.weatherCond != cityWeatherForecast.weatherCond) {
                return false;
            }
            if (this.index != cityWeatherForecast.index) {
                return false;
            }
            if (this.currentTemp != cityWeatherForecast.currentTemp) {
                return false;
            }
            if (this.maxTemp != cityWeatherForecast.maxTemp) {
                return false;
            }
            if (this.minTemp != cityWeatherForecast.minTemp) {
                return false;
            }
            if (this.pollutionIndex != cityWeatherForecast.pollutionIndex) {
                return false;
            }
            return this.isCityCommand == cityWeatherForecast.isCityCommand;
        }

        @Override 
        public final int hashCode() {
            // Starts from cityName's hash times 31, then adds weatherCond's hash and folds index,
            // the three temperatures and pollutionIndex, multiplying by 31 after each.
            int result = this.cityName.hashCode() * 31;
            result = ((((((this.weatherCond.hashCode() + result) * 31 + this.index) * 31 + this.currentTemp) * 31 + this.maxTemp) * 31 + this.minTemp) * 31 + this.pollutionIndex) * 31;

            // The flag becomes 1 or 0 and is added after the last multiply above. Example: with
            // everything before it summing to R, true yields R + 1.
            int cityCommandBit = this.isCityCommand ? 1 : 0;
            if (cityCommandBit != 0) {
                cityCommandBit = 1;
            }
            return result + cityCommandBit;
        }

        /**
         * Printed under the label RSWeatherForecast with all eight fields in declaration order.
         */
        @Override 
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("RSWeatherForecast(");
            sb.append("cityName=").append(this.cityName).append(", ");
            sb.append("weatherCond=").append(this.weatherCond).append(", ");
            sb.append("index=").append(this.index).append(", ");
            sb.append("currentTemp=").append(this.currentTemp).append(", ");
            sb.append("maxTemp=").append(this.maxTemp).append(", ");
            sb.append("minTemp=").append(this.minTemp).append(", ");
            sb.append("pollutionIndex=").append(this.pollutionIndex).append(", ");
            sb.append("isCityCommand=").append(this.isCityCommand).append(')');
            return sb.toString();
        }
    }


    /**
     * Forecast carrying a unit system, a city name and current condition and temperatures. Seven
     * numbered slots follow, each a WeatherType with a max and a min. pollutionIndex and
     * airQuality are final and set to 0 by the only constructor, which takes no argument for them.
     */
    public static final class UnitWeatherForecast extends WeatherForecast2 {
        /**
         * unitSystem, cityName and every temperature field are public and mutable, while the
         * conditions are final. hashCode reads all of them, so change them only on instances not
         * held as hash keys.
         */
        public UnitSystem2 unitSystem;
        public String cityName;
        public final WeatherType weatherCond;
        public int currentTemp;
        public int maxTemp;
        public int minTemp;
        public final int pollutionIndex;
        /**
         * Always 0, like pollutionIndex, yet included in equals, hashCode and toString, where it
         * can never tell two instances apart.
         */
        public final int airQuality;
        public final WeatherType weatherCond1;
        public int maxTemp1;
        public int minTemp1;
        public final WeatherType weatherCond2;
        public int maxTemp2;
        public int minTemp2;
        public final WeatherType weatherCond3;
        public int maxTemp3;
        public int minTemp3;
        public final WeatherType weatherCond4;
        public int maxTemp4;
        public int minTemp4;
        public final WeatherType weatherCond5;
        public int maxTemp5;
        public int minTemp5;
        public final WeatherType weatherCond6;
        public int maxTemp6;
        public int minTemp6;
        public final WeatherType weatherCond7;
        public int maxTemp7;
        public int minTemp7;
        /**
         * Takes 27 arguments: unitSystem, cityName, the current condition, current, max and min
         * temperatures, then condition, max and min for slots 1 to 7. All ten object arguments are
         * null-checked before any field is assigned, so a null in any position throws.
         */
        public UnitWeatherForecast(UnitSystem2 unitSystem, String cityName, WeatherType weatherCond, int currentTemp, int maxTemp, int minTemp, WeatherType weatherCond1, int maxTemp1, int minTemp1, WeatherType weatherCond2, int maxTemp2, int minTemp2, WeatherType weatherCond3, int maxTemp3, int minTemp3, WeatherType weatherCond4, int maxTemp4, int minTemp4, WeatherType weatherCond5, int maxTemp5, int minTemp5, WeatherType weatherCond6, int maxTemp6, int minTemp6, WeatherType weatherCond7, int maxTemp7, int minTemp7) {
            super();
            Intrinsics.checkNotNullParameter(unitSystem, "unitSystem");
            Intrinsics.checkNotNullParameter(cityName, "cityName");
            Intrinsics.checkNotNullParameter(weatherCond, "weatherCond");
            Intrinsics.checkNotNullParameter(weatherCond1, "weatherCond1");
            Intrinsics.checkNotNullParameter(weatherCond2, "weatherCond2");
            Intrinsics.checkNotNullParameter(weatherCond3, "weatherCond3");
            Intrinsics.checkNotNullParameter(weatherCond4, "weatherCond4");
            Intrinsics.checkNotNullParameter(weatherCond5, "weatherCond5");
            Intrinsics.checkNotNullParameter(weatherCond6, "weatherCond6");
            Intrinsics.checkNotNullParameter(weatherCond7, "weatherCond7");
            this.unitSystem = unitSystem;
            this.cityName = cityName;
            this.weatherCond = weatherCond;
            this.currentTemp = currentTemp;
            this.maxTemp = maxTemp;
            this.minTemp = minTemp;
            // Constants with no matching parameter.
            this.pollutionIndex = 0;
            this.airQuality = 0;
            this.weatherCond1 = weatherCond1;
            this.maxTemp1 = maxTemp1;
            this.minTemp1 = minTemp1;
            this.weatherCond2 = weatherCond2;
            this.maxTemp2 = maxTemp2;
            this.minTemp2 = minTemp2;
            this.weatherCond3 = weatherCond3;
            this.maxTemp3 = maxTemp3;
            this.minTemp3 = minTemp3;
            this.weatherCond4 = weatherCond4;
            this.maxTemp4 = maxTemp4;
            this.minTemp4 = minTemp4;
            this.weatherCond5 = weatherCond5;
            this.maxTemp5 = maxTemp5;
            this.minTemp5 = minTemp5;
            this.weatherCond6 = weatherCond6;
            this.maxTemp6 = maxTemp6;
            this.minTemp6 = minTemp6;
            this.weatherCond7 = weatherCond7;
            this.maxTemp7 = maxTemp7;
            this.minTemp7 = minTemp7;
        }


        /**
         * Compares unitSystem and each WeatherType by identity, cityName with null-safe equality
         * and ints by value, walking declaration order and returning false at the first
         * difference.
         */
        @Override 
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UnitWeatherForecast)) {
                return false;
            }
            UnitWeatherForecast rdafitWeatherForecast = (UnitWeatherForecast) other;
            if (this.unitSystem != rdafitWeatherForecast.unitSystem) {
                return false;
            }
            if (!Intrinsics.areEqual(this.cityName, rdafitWeatherForecast.cityName)) {
                return false;
            }
            if (this.weatherCond != rdafitWeatherForecast.weatherCond) {
                return false;
            }
            if (this.currentTemp != rdafitWeatherForecast.currentTemp) {
                return false;
            }
            if (this.maxTemp != rdafitWeatherForecast.maxTemp) {
                return false;
            }
            if (this.minTemp != rdafitWeatherForecast.minTemp) {
                return false;
            }
            if (this.pollutionIndex != rdafitWeatherForecast.pollutionIndex) {
                return false;
            }
            if (this.airQuality != rdafitWeatherForecast.airQuality) {
                return false;
            }
            if (this.weatherCond1 != rdafitWeatherForecast.weatherCond1) {
                return false;
            }
            if (this.maxTemp1 != rdafitWeatherForecast.maxTemp1) {
                return false;
            }
            if (this.minTemp1 != rdafitWeatherForecast.minTemp1) {
                return false;
            }
            if (this.weatherCond2 != rdafitWeatherForecast.weatherCond2) {
                return false;
            }
            if (this.maxTemp2 != rdafitWeatherForecast.maxTemp2) {
                return false;
            }
            if (this.minTemp2 != rdafitWeatherForecast.minTemp2) {
                return false;
            }
            if (this.weatherCond3 != rdafitWeatherForecast.weatherCond3) {
                return false;
            }
            if (this.maxTemp3 != rdafitWeatherForecast.maxTemp3) {
                return false;
            }
            if (this.minTemp3 != rdafitWeatherForecast.minTemp3) {
                return false;
            }
            if (this.weatherCond4 != rdafitWeatherForecast.weatherCond4) {
                return false;
            }
            if (this.maxTemp4 != rdafitWeatherForecast.maxTemp4) {
                return false;
            }
            if (this.minTemp4 != rdafitWeatherForecast.minTemp4) {
                return false;
            }
            if (this.weatherCond5 != rdafitWeatherForecast.weatherCond5) {
                return false;
            }
            if (this.maxTemp5 != rdafitWeatherForecast.maxTemp5) {
                return false;
            }
            if (this.minTemp5 != rdafitWeatherForecast.minTemp5) {
                return false;
            }
            if (this.weatherCond6 != rdafitWeatherForecast.weatherCond6) {
                return false;
            }
            if (this.maxTemp6 != rdafitWeatherForecast.maxTemp6) {
                return false;
            }
            if (this.minTemp6 != rdafitWeatherForecast.minTemp6) {
                return false;
            }
            if (this.weatherCond7 != rdafitWeatherForecast.weatherCond7) {
                return false;
            }
            if (this.maxTemp7 != rdafitWeatherForecast.maxTemp7) {
                return false;
            }
            return this.minTemp7 == rdafitWeatherForecast.minTemp7;
        }

        @Override 
        public final int hashCode() {
            // Folds unitSystem then cityName, each hash added to the running result before
            // multiplying by 31. The following line does the same for the current condition and
            // the six current ints, pollutionIndex and airQuality included.
            int result = this.unitSystem.hashCode() * 31;
            result = (this.cityName.hashCode() + result) * 31;
            result = ((((((this.weatherCond.hashCode() + result) * 31 + this.currentTemp) * 31 + this.maxTemp) * 31 + this.minTemp) * 31 + this.pollutionIndex) * 31 + this.airQuality) * 31;
            // Each slot adds its condition hash to the running result, multiplies by 31 before
            // adding max, again before min, and once more before the next slot. Example: running
            // result 10, condition hash 3, max 30, min 20 gives (13*31+30)=433, 433*31+20=13443,
            // then 13443*31=416733.
            result = (((this.weatherCond1.hashCode() + result) * 31 + this.maxTemp1) * 31 + this.minTemp1) * 31;
            result = (((this.weatherCond2.hashCode() + result) * 31 + this.maxTemp2) * 31 + this.minTemp2) * 31;
            result = (((this.weatherCond3.hashCode() + result) * 31 + this.maxTemp3) * 31 + this.minTemp3) * 31;
            result = (((this.weatherCond4.hashCode() + result) * 31 + this.maxTemp4) * 31 + this.minTemp4) * 31;
            result = (((this.weatherCond5.hashCode() + result) * 31 + this.maxTemp5) * 31 + this.minTemp5) * 31;
            result = (((this.weatherCond6.hashCode() + result) * 31 + this.maxTemp6) * 31 + this.minTemp6) * 31;
            // The last slot ends after adding min with no trailing multiply, so the final field
            // enters the hash unscaled.
            return ((this.weatherCond7.hashCode() + result) * 31 + this.maxTemp7) * 31 + this.minTemp7;
        }

        /**
         * Prints all 29 fields in declaration order under the label RDafitWeatherForecast.
         */
        @Override 
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("RDafitWeatherForecast(");
            sb.append("unitSystem=").append(this.unitSystem).append(", ");
            sb.append("cityName=").append(this.cityName).append(", ");
            sb.append("weatherCond=").append(this.weatherCond).append(", ");
            sb.append("currentTemp=").append(this.currentTemp).append(", ");
            sb.append("maxTemp=").append(this.maxTemp).append(", ");
            sb.append("minTemp=").append(this.minTemp).append(", ");
            sb.append("pollutionIndex=").append(this.pollutionIndex).append(", ");
            sb.append("airQuality=").append(this.airQuality).append(", ");
            sb.append("weatherCond1=").append(this.weatherCond1).append(", ");
            sb.append("maxTemp1=").append(this.maxTemp1).append(", ");
            sb.append("minTemp1=").append(this.minTemp1).append(", ");
            sb.append("weatherCond2=").append(this.weatherCond2).append(", ");
            sb.append("maxTemp2=").append(this.maxTemp2).append(", ");
            sb.append("minTemp2=").append(this.minTemp2).append(", ");
            sb.append("weatherCond3=").append(this.weatherCond3).append(", ");
            sb.append("maxTemp3=").append(this.maxTemp3).append(", ");
            sb.append("minTemp3=").append(this.minTemp3).append(", ");
            sb.append("weatherCond4=").append(this.weatherCond4).append(", ");
            sb.append("maxTemp4=").append(this.maxTemp4).append(", ");
            sb.append("minTemp4=").append(this.minTemp4).append(", ");
            sb.append("weatherCond5=").append(this.weatherCond5).append(", ");
            sb.append("maxTemp5=").append(this.maxTemp5).append(", ");
            sb.append("minTemp5=").append(this.minTemp5).append(", ");
            sb.append("weatherCond6=").append(this.weatherCond6).append(", ");
            sb.append("maxTemp6=").append(this.maxTemp6).append(", ");
            sb.append("minTemp6=").append(this.minTemp6).append(", ");
            sb.append("weatherCond7=").append(this.weatherCond7).append(", ");
            sb.append("maxTemp7=").append(this.maxTemp7).append(", ");
            sb.append("minTemp7=").append(this.minTemp7).append(')');
            return sb.toString();
        }
    }

    /**
     * Same layout as the seven-slot variant, but without a unit system and with six numbered
     * slots. pollutionIndex and airQuality are again final and fixed at 0.
     */
    public static final class WeekWeatherForecast extends WeatherForecast2 {
        /**
         * cityName and the temperatures are mutable and hashed, so do not change them on an
         * instance used as a hash key.
         */
        public String cityName;
        public final WeatherType weatherCond;
        public int currentTemp;
        public int maxTemp;
        public int minTemp;
        public final int pollutionIndex;
        public final int airQuality;
        public final WeatherType weatherCond1;
        public int maxTemp1;
        public int minTemp1;
        public final WeatherType weatherCond2;
        public int maxTemp2;
        public int minTemp2;
        public final WeatherType weatherCond3;
        public int maxTemp3;
        public int minTemp3;
        public final WeatherType weatherCond4;
        public int maxTemp4;
        public int minTemp4;
        public final WeatherType weatherCond5;
        public int maxTemp5;
        public int minTemp5;
        public final WeatherType weatherCond6;
        public int maxTemp6;
        public int minTemp6;

        /**
         * Takes 23 arguments: cityName, the current condition, current, max and min, then
         * condition, max and min for slots 1 to 6. The eight object arguments are null-checked
         * before any field is set.
         */
        public WeekWeatherForecast(String cityName, WeatherType weatherCond, int currentTemp, int maxTemp, int minTemp, WeatherType weatherCond1, int maxTemp1, int minTemp1, WeatherType weatherCond2, int maxTemp2, int minTemp2, WeatherType weatherCond3, int maxTemp3, int minTemp3, WeatherType weatherCond4, int maxTemp4, int minTemp4, WeatherType weatherCond5, int maxTemp5, int minTemp5, WeatherType weatherCond6, int maxTemp6, int minTemp6) {
            super();
            Intrinsics.checkNotNullParameter(cityName, "cityName");
            Intrinsics.checkNotNullParameter(weatherCond, "weatherCond");
            Intrinsics.checkNotNullParameter(weatherCond1, "weatherCond1");
            Intrinsics.checkNotNullParameter(weatherCond2, "weatherCond2");
            Intrinsics.checkNotNullParameter(weatherCond3, "weatherCond3");
            Intrinsics.checkNotNullParameter(weatherCond4, "weatherCond4");
            Intrinsics.checkNotNullParameter(weatherCond5, "weatherCond5");
            Intrinsics.checkNotNullParameter(weatherCond6, "weatherCond6");
            this.cityName = cityName;
            this.weatherCond = weatherCond;
            this.currentTemp = currentTemp;
            this.maxTemp = maxTemp;
            this.minTemp = minTemp;
            // Set to 0 with no parameter; they take part in equality and hashing but cannot differ
            // between instances.
            this.pollutionIndex = 0;
            this.airQuality = 0;
            this.weatherCond1 = weatherCond1;
            this.maxTemp1 = maxTemp1;
            this.minTemp1 = minTemp1;
            this.weatherCond2 = weatherCond2;
            this.maxTemp2 = maxTemp2;
            this.minTemp2 = minTemp2;
            this.weatherCond3 = weatherCond3;
            this.maxTemp3 = maxTemp3;
            this.minTemp3 = minTemp3;
            this.weatherCond4 = weatherCond4;
            this.maxTemp4 = maxTemp4;
            this.minTemp4 = minTemp4;
            this.weatherCond5 = weatherCond5;
            this.maxTemp5 = maxTemp5;
            this.minTemp5 = minTemp5;
            this.weatherCond6 = weatherCond6;
            this.maxTemp6 = maxTemp6;
            this.minTemp6 = minTemp6;
        }

        /**
         * Compares cityName null-safely, each WeatherType by identity and ints by value, returning
         * false at the first difference in declaration order.
         */
        @Override 
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof WeekWeatherForecast)) {
                return false;
            }
            WeekWeatherForecast rwsWeatherForecast = (WeekWeatherForecast) other;
            if (!Intrinsics.areEqual(this.cityName, rwsWeatherForecast.cityName)) {
                return false;
            }
            if (this.weatherCond != rwsWeatherForecast.weatherCond) {
                return false;
            }
            if (this.currentTemp != rwsWeatherForecast.currentTemp) {
                return false;
            }
            if (this.maxTemp != rwsWeatherForecast.maxTemp) {
                return false;
            }
            if (this.minTemp != rwsWeatherForecast.minTemp) {
                return false;
            }
            if (this.pollutionIndex != rwsWeatherForecast.pollutionIndex) {
                return false;
            }
            if (this.airQuality != rwsWeatherForecast.airQuality) {
                return false;
            }
            if (this.weatherCond1 != rwsWeatherForecast.weatherCond1) {
                return false;
            }
            if (this.maxTemp1 != rwsWeatherForecast.maxTemp1) {
                return false;
            }
            if (this.minTemp1 != rwsWeatherForecast.minTemp1) {
                return false;
            }
            if (this.weatherCond2 != rwsWeatherForecast.weatherCond2) {
                return false;
            }
            if (this.maxTemp2 != rwsWeatherForecast.maxTemp2) {
                return false;
            }
            if (this.minTemp2 != rwsWeatherForecast.minTemp2) {
                return false;
            }
            if (this.weatherCond3 != rwsWeatherForecast.weatherCond3) {
                return false;
            }
            if (this.maxTemp3 != rwsWeatherForecast.maxTemp3) {
                return false;
            }
            if (this.minTemp3 != rwsWeatherForecast.minTemp3) {
                return false;
            }
            if (this.weatherCond4 != rwsWeatherForecast.weatherCond4) {
                return false;
            }
            if (this.maxTemp4 != rwsWeatherForecast.maxTemp4) {
                return false;
            }
            if (this.minTemp4 != rwsWeatherForecast.minTemp4) {
                return false;
            }
            if (this.weatherCond5 != rwsWeatherForecast.weatherCond5) {
                return false;
            }
            if (this.maxTemp5 != rwsWeatherForecast.maxTemp5) {
                return false;
            }
            if (this.minTemp5 != rwsWeatherForecast.minTemp5) {
                return false;
            }
            if (this.weatherCond6 != rwsWeatherForecast.weatherCond6) {
                return false;
            }
            if (this.maxTemp6 != rwsWeatherForecast.maxTemp6) {
                return false;
            }
            return this.minTemp6 == rwsWeatherForecast.minTemp6;
        }

        @Override 
        public final int hashCode() {
            // Starts from cityName's hash, so the chain is one step shorter than with a unit
            // system. The next line folds the current condition and six current ints.
            int result = this.cityName.hashCode() * 31;
            result = ((((((this.weatherCond.hashCode() + result) * 31 + this.currentTemp) * 31 + this.maxTemp) * 31 + this.minTemp) * 31 + this.pollutionIndex) * 31 + this.airQuality) * 31;
            // Slots 1 to 5 each end with a multiply by 31 before the next slot's condition hash is
            // added.
            result = (((this.weatherCond1.hashCode() + result) * 31 + this.maxTemp1) * 31 + this.minTemp1) * 31;
            result = (((this.weatherCond2.hashCode() + result) * 31 + this.maxTemp2) * 31 + this.minTemp2) * 31;
            result = (((this.weatherCond3.hashCode() + result) * 31 + this.maxTemp3) * 31 + this.minTemp3) * 31;
            result = (((this.weatherCond4.hashCode() + result) * 31 + this.maxTemp4) * 31 + this.minTemp4) * 31;
            result = (((this.weatherCond5.hashCode() + result) * 31 + this.maxTemp5) * 31 + this.minTemp5) * 31;
            // Slot 6 closes the chain with no trailing multiply.
            return ((this.weatherCond6.hashCode() + result) * 31 + this.maxTemp6) * 31 + this.minTemp6;
        }

        /**
         * Prints all 25 fields under the label RWSWeatherForecast.
         */
        @Override 
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("RWSWeatherForecast(");
            sb.append("cityName=").append(this.cityName).append(", ");
            sb.append("weatherCond=").append(this.weatherCond).append(", ");
            sb.append("currentTemp=").append(this.currentTemp).append(", ");
            sb.append("maxTemp=").append(this.maxTemp).append(", ");
            sb.append("minTemp=").append(this.minTemp).append(", ");
            sb.append("pollutionIndex=").append(this.pollutionIndex).append(", ");
            sb.append("airQuality=").append(this.airQuality).append(", ");
            sb.append("weatherCond1=").append(this.weatherCond1).append(", ");
            sb.append("maxTemp1=").append(this.maxTemp1).append(", ");
            sb.append("minTemp1=").append(this.minTemp1).append(", ");
            sb.append("weatherCond2=").append(this.weatherCond2).append(", ");
            sb.append("maxTemp2=").append(this.maxTemp2).append(", ");
            sb.append("minTemp2=").append(this.minTemp2).append(", ");
            sb.append("weatherCond3=").append(this.weatherCond3).append(", ");
            sb.append("maxTemp3=").append(this.maxTemp3).append(", ");
            sb.append("minTemp3=").append(this.minTemp3).append(", ");
            sb.append("weatherCond4=").append(this.weatherCond4).append(", ");
            sb.append("maxTemp4=").append(this.maxTemp4).append(", ");
            sb.append("minTemp4=").append(this.minTemp4).append(", ");
            sb.append("weatherCond5=").append(this.weatherCond5).append(", ");
            sb.append("maxTemp5=").append(this.maxTemp5).append(", ");
            sb.append("minTemp5=").append(this.minTemp5).append(", ");
            sb.append("weatherCond6=").append(this.weatherCond6).append(", ");
            sb.append("maxTemp6=").append(this.maxTemp6).append(", ");
            sb.append("minTemp6=").append(this.minTemp6).append(')');
            return sb.toString();
        }
    }

    /**
     * Forecast with no city name: a WeatherIcon and current, max and min for now, three final
     * fields fixed at 0, and three slots of WeatherIcon with max and min.
     */
    public static final class ThreeDayForecast extends WeatherForecast2 {
        public final WeatherIcon currentWeatherCond;
        /**
         * The temperature fields are public and mutable, while the icons and fixed fields are
         * final. hashCode reads the temperatures, so avoid changing them on hash keys.
         */
        public int currentTemp;
        public int currentMaxTemp;
        public int currentMinTemp;
        public final int humidity;
        public final int uvIntensity;
        public final int pollutionIndex;
        public final WeatherIcon weatherCond1;
        public int maxTemp1;
        public int minTemp1;
        public final WeatherIcon weatherCond2;
        public int maxTemp2;
        public int minTemp2;
        public final WeatherIcon weatherCond3;
        public int maxTemp3;
        public int minTemp3;
        /**
         * Takes 13 arguments: the current icon with current, max and min, then icon, max and min
         * for slots 1 to 3. All four icons are null-checked before assignment.
         */
        public ThreeDayForecast(WeatherIcon currentWeatherCond, int currentTemp, int currentMaxTemp, int currentMinTemp, WeatherIcon weatherCond1, int maxTemp1, int minTemp1, WeatherIcon weatherCond2, int maxTemp2, int minTemp2, WeatherIcon weatherCond3, int maxTemp3, int minTemp3) {
            super();
            Intrinsics.checkNotNullParameter(currentWeatherCond, "currentWeatherCond");
            Intrinsics.checkNotNullParameter(weatherCond1, "weatherCond1");
            Intrinsics.checkNotNullParameter(weatherCond2, "weatherCond2");
            Intrinsics.checkNotNullParameter(weatherCond3, "weatherCond3");
            this.currentWeatherCond = currentWeatherCond;
            this.currentTemp = currentTemp;
            this.currentMaxTemp = currentMaxTemp;
            this.currentMinTemp = currentMinTemp;
            // humidity, uvIntensity and pollutionIndex have no parameters and are always 0, yet
            // still feed equals, hashCode and toString.
            this.humidity = 0;
            this.uvIntensity = 0;
            this.pollutionIndex = 0;
            this.weatherCond1 = weatherCond1;
            this.maxTemp1 = maxTemp1;
            this.minTemp1 = minTemp1;
            this.weatherCond2 = weatherCond2;
            this.maxTemp2 = maxTemp2;
            this.minTemp2 = minTemp2;
            this.weatherCond3 = weatherCond3;
            this.maxTemp3 = maxTemp3;
            this.minTemp3 = minTemp3;
        }

        /**
         * Compares each WeatherIcon by identity and ints by value, returning false at the first
         * mismatch.
         */
        @Override 
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ThreeDayForecast)) {
                return false;
            }
            ThreeDayForecast r3WeatherForecast = (ThreeDayForecast) other;
            if (this.currentWeatherCond != r3WeatherForecast.currentWeatherCond) {
                return false;
            }
            if (this.currentTemp != r3WeatherForecast.currentTemp) {
                return false;
            }
            if (this.currentMaxTemp != r3WeatherForecast.currentMaxTemp) {
                return false;
            }
            if (this.currentMinTemp != r3WeatherForecast.currentMinTemp) {
                return false;
            }
            if (this.humidity != r3WeatherForecast.humidity) {
                return false;
            }
            if (this.uvIntensity != r3WeatherForecast.uvIntensity) {
                return false;
            }
            if (this.pollutionIndex != r3WeatherForecast.pollutionIndex) {
                return false;
            }
            if (this.weatherCond1 != r3WeatherForecast.weatherCond1) {
                return false;
            }
            if (this.maxTemp1 != r3WeatherForecast.maxTemp1) {
                return false;
            }
            if (this.minTemp1 != r3WeatherForecast.minTemp1) {
                return false;
            }
            if (this.weatherCond2 != r3WeatherForecast.weatherCond2) {
                return false;
            }
            if (this.maxTemp2 != r3WeatherForecast.maxTemp2) {
                return false;
            }
            if (this.minTemp2 != r3WeatherForecast.minTemp2) {
                return false;
            }
            if (this.weatherCond3 != r3WeatherForecast.weatherCond3) {
                return false;
            }
            if (this.maxTemp3 != r3WeatherForecast.maxTemp3) {
                return false;
            }
            return this.minTemp3 == r3WeatherForecast.minTemp3;
        }

        @Override 
        public final int hashCode() {
            // Begins directly with currentWeatherCond's hash times 31, since no field precedes it.
            // It then folds the three current temperatures and the three fixed-zero ints,
            // multiplying by 31 after each.
            int result = ((((((this.currentWeatherCond.hashCode() * 31 + this.currentTemp) * 31 + this.currentMaxTemp) * 31 + this.currentMinTemp) * 31 + this.humidity) * 31 + this.uvIntensity) * 31 + this.pollutionIndex) * 31;
            // Slots 1 and 2 end with a multiply by 31; slot 3 on the return line does not.
            result = (((this.weatherCond1.hashCode() + result) * 31 + this.maxTemp1) * 31 + this.minTemp1) * 31;
            result = (((this.weatherCond2.hashCode() + result) * 31 + this.maxTemp2) * 31 + this.minTemp2) * 31;
            return ((this.weatherCond3.hashCode() + result) * 31 + this.maxTemp3) * 31 + this.minTemp3;
        }

        /**
         * Prints all 16 fields under the label R3WeatherForecast.
         */
        @Override 
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("R3WeatherForecast(");
            sb.append("currentWeatherCond=").append(this.currentWeatherCond).append(", ");
            sb.append("currentTemp=").append(this.currentTemp).append(", ");
            sb.append("currentMaxTemp=").append(this.currentMaxTemp).append(", ");
            sb.append("currentMinTemp=").append(this.currentMinTemp).append(", ");
            sb.append("humidity=").append(this.humidity).append(", ");
            sb.append("uvIntensity=").append(this.uvIntensity).append(", ");
            sb.append("pollutionIndex=").append(this.pollutionIndex).append(", ");
            sb.append("weatherCond1=").append(this.weatherCond1).append(", ");
            sb.append("maxTemp1=").append(this.maxTemp1).append(", ");
            sb.append("minTemp1=").append(this.minTemp1).append(", ");
            sb.append("weatherCond2=").append(this.weatherCond2).append(", ");
            sb.append("maxTemp2=").append(this.maxTemp2).append(", ");
            sb.append("minTemp2=").append(this.minTemp2).append(", ");
            sb.append("weatherCond3=").append(this.weatherCond3).append(", ");
            sb.append("maxTemp3=").append(this.maxTemp3).append(", ");
            sb.append("minTemp3=").append(this.minTemp3).append(')');
            return sb.toString();
        }
    }
}
