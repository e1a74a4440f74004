/*
 * Holds one immutable group of settings: a boolean flag, an integer period, a start time and an
 * end time each split into hour and minute, and a lunch-break flag. equals and hashCode cover all
 * seven fields, so instances built from the same arguments are interchangeable as hash keys.
 */
package app.core.model;

//WSSedentary
public final class SedentarySettings {
    public final boolean flag;
    public final int period;
    public final int fromTimeHour;
    public final int fromTimeMinute;
    public final int toTimeHour;
    public final int toTimeMinute;
    public final boolean lunchBreak;

    @Override
    public final String toString() {
        return "WSSedentary(flag=" + this.flag + ", period=" + this.period + ", fromTimeHour=" + this.fromTimeHour + ", fromTimeMinute=" + this.fromTimeMinute + ", toTimeHour=" + this.toTimeHour + ", toTimeMinute=" + this.toTimeMinute + ", lunchBreak=" + this.lunchBreak + ')';
    }

    /**
     * lunchBreak is not a parameter, so every instance made here has it false. No range checks are
     * applied, so hours and minutes are stored exactly as given.
     */
    public SedentarySettings(boolean flag, int period, int fromTimeHour, int fromTimeMinute, int toTimeHour, int toTimeMinute) {
        this.flag = flag;
        this.period = period;
        this.fromTimeHour = fromTimeHour;
        this.fromTimeMinute = fromTimeMinute;
        this.toTimeHour = toTimeHour;
        this.toTimeMinute = toTimeMinute;
        this.lunchBreak = false;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof SedentarySettings)) {
                return false;
            } else {
                SedentarySettings that = (SedentarySettings)other;
                if (this.flag != that.flag) {
                    return false;
                } else if (this.period != that.period) {
                    return false;
                } else if (this.fromTimeHour != that.fromTimeHour) {
                    return false;
                } else if (this.fromTimeMinute != that.fromTimeMinute) {
                    return false;
                } else if (this.toTimeHour != that.toTimeHour) {
                    return false;
                } else if (this.toTimeMinute != that.toTimeMinute) {
                    return false;
                } else {
                    return this.lunchBreak == that.lunchBreak;
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 31 and adds the next field. For example, flag true, period 30,
        // all times zero and lunchBreak false gives 61 * 31^5 = 1746378211. Larger inputs wrap on
        // int overflow, which only changes the hash value.
        return (((((((this.flag ? 1 : 0) * 31 + this.period) * 31 + this.fromTimeHour) * 31 + this.fromTimeMinute) * 31 + this.toTimeHour) * 31 + this.toTimeMinute) * 31) + (this.lunchBreak ? 1 : 0);
    }
}
