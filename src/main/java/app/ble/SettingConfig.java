/*
 * Six display and unit flags with value semantics. isEnglish is not a constructor parameter and is
 * always true, so instances differ only in the other five flags.
 */
package app.ble;


public final class SettingConfig {

    public final boolean isMetric;
    public final boolean isEnglish;
    public final boolean is24H;
    public final boolean isRaiseToWake;
    public final boolean isHr24H;
    public final boolean isCelsius;

    /**
     * The parameter order is isMetric, is24H, isRaiseToWake, isHr24H, isCelsius, skipping
     * isEnglish. Because all five are booleans, passing them in the wrong order still compiles.
     */
    public SettingConfig(boolean isMetric, boolean is24H, boolean isRaiseToWake, boolean isHr24H, boolean isCelsius) {
        this.isMetric = isMetric;
        this.isEnglish = true;
        this.is24H = is24H;
        this.isRaiseToWake = isRaiseToWake;
        this.isHr24H = isHr24H;
        this.isCelsius = isCelsius;
    }

    @Override
    public final String toString() {
        // The output reads SettingConfig(isMetric=..., isEnglish=true, ...) with all six flags in
        // declaration order.
        StringBuilder sb = new StringBuilder("SettingConfig(isMetric=");
        sb.append(this.isMetric);
        sb.append(", isEnglish=");
        sb.append(this.isEnglish);
        sb.append(", is24H=");
        sb.append(this.is24H);
        sb.append(", isRaiseToWake=");
        sb.append(this.isRaiseToWake);
        sb.append(", isHr24H=");
        sb.append(this.isHr24H);
        sb.append(", isCelsius=");
        return sb.append(this.isCelsius).append(')').toString();
    }

    @Override
    public final int hashCode() {
        // Each flag adds 1 or 0, and every step but the last multiplies by 31. With only isEnglish
        // set, which is the least any instance has, the result is 31 to the fourth power, 923521.
        // Adding isMetric gives 29552672.
        int metric = this.isMetric ? 1 : 0;
        int metricBit = metric;
        if (metric != 0) {
            metricBit = 1;
        }
        int hash = metricBit * 31;
        int english = this.isEnglish ? 1 : 0;
        int englishBit = english;
        if (english != 0) {
            englishBit = 1;
        }
        hash = (hash + englishBit) * 31;
        int hour24 = this.is24H ? 1 : 0;
        int hour24Bit = hour24;
        if (hour24 != 0) {
            hour24Bit = 1;
        }
        hash = (hash + hour24Bit) * 31;
        int raiseToWake = this.isRaiseToWake ? 1 : 0;
        int raiseToWakeBit = raiseToWake;
        if (raiseToWake != 0) {
            raiseToWakeBit = 1;
        }
        hash = (hash + raiseToWakeBit) * 31;
        int hr24 = this.isHr24H ? 1 : 0;
        int hr24Bit = hr24;
        if (hr24 != 0) {
            hr24Bit = 1;
        }
        hash = (hash + hr24Bit) * 31;
        int celsius = this.isCelsius ? 1 : 0;
        int celsiusBit = celsius;
        if (celsius != 0) {
            celsiusBit = 1;
        }
        return hash + celsiusBit;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingConfig)) {
            return false;
        }
        SettingConfig settingConfig = (SettingConfig) obj;
        // Compares all six flags, isEnglish included, even though it is always true.
        return this.isMetric == settingConfig.isMetric && this.isEnglish == settingConfig.isEnglish && this.is24H == settingConfig.is24H && this.isRaiseToWake == settingConfig.isRaiseToWake && this.isHr24H == settingConfig.isHr24H && this.isCelsius == settingConfig.isCelsius;
    }
}
