/*
 * Holds a hydration setting made of an enable flag, a period int and a time window given as start
 * and end hour and minute. Values are stored exactly as passed. equals, hashCode and toString
 * compare and print all six fields.
 */
package app.core.model;

public final class HydrationSettings2 {

    public final boolean flag;

    public final int period;

    public final int fromTimeHour;

    public final int fromTimeMinute;

    public final int toTimeHour;

    public final int toTimeMinute;

    /**
     * Nothing here checks the ranges of hours, minutes or period, or that the start comes before
     * the end; callers own those rules.
     */
    public HydrationSettings2(boolean flag, int period, int fromTimeHour, int fromTimeMinute, int toTimeHour, int toTimeMinute) {

        this.flag = flag;
        this.period = period;
        this.fromTimeHour = fromTimeHour;
        this.fromTimeMinute = fromTimeMinute;
        this.toTimeHour = toTimeHour;
        this.toTimeMinute = toTimeMinute;
    }

    /**
     * Printed under the label WSHydration, not the class name.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WSHydration(");
        sb.append("flag=").append(flag).append(", ");
        sb.append("period=").append(period).append(", ");
        sb.append("fromTimeHour=").append(fromTimeHour).append(", ");
        sb.append("fromTimeMinute=").append(fromTimeMinute).append(", ");
        sb.append("toTimeHour=").append(toTimeHour).append(", ");
        sb.append("toTimeMinute=").append(toTimeMinute).append(")");
        return sb.toString();
    }

    /**
     * Checks flag, period, then the four time parts, returning false at the first difference.
     */
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HydrationSettings2)) {
            return false;
        }
        HydrationSettings2 hydrationSettings2 = (HydrationSettings2) obj;
        if (flag != hydrationSettings2.flag) {
            return false;
        }
        if (period != hydrationSettings2.period) {
            return false;
        }
        if (fromTimeHour != hydrationSettings2.fromTimeHour) {
            return false;
        }
        if (fromTimeMinute != hydrationSettings2.fromTimeMinute) {
            return false;
        }
        if (toTimeHour != hydrationSettings2.toTimeHour) {
            return false;
        }
        return toTimeMinute == hydrationSettings2.toTimeMinute;
    }

    /**
     * The flag counts as 1 or 0; each later field is added after multiplying by 31. Example: flag
     * true, period 30, 8:00 to 20:00 gives 1*31+30=61, 61*31+8=1899, 1899*31+0=58869,
     * 58869*31+20=1824959, 1824959*31+0=56573729.
     */
    @Override // java.lang.Object
    public final int hashCode() {

        int flagBit = flag ? 1 : 0;
        if (flagBit != 0) {
            flagBit = 1;
        }
        return (((((((((flagBit * 31) + period) * 31) + fromTimeHour) * 31) + fromTimeMinute) * 31) + toTimeHour) * 31) + toTimeMinute;
    }
}
