/*
 * Holds a do-not-disturb schedule: a switch plus a start and an end time, each stored as a
 * separate hour int and minute int. equals, hashCode and toString cover all seven fields.
 * isMessageOn and isMotorOn are final and set to false by the only constructor, so in practice the
 * schedule fields alone tell instances apart.
 */
package app.core.model;

public final class DoNotDisturbSettings {

    public final boolean isMessageOn;

    public final boolean isMotorOn;

    public final boolean disturbTimeSwitch;

    public final int fromTimeHour;

    public final int fromTimeMinute;

    public final int toTimeHour;

    public final int toTimeMinute;


    /**
     * Hours and minutes are stored unchecked, so callers must pass values in range; a start later
     * than the end is also accepted as given.
     */
    public DoNotDisturbSettings(boolean disturbTimeSwitch, int fromTimeHour, int fromTimeMinute, int toTimeHour, int toTimeMinute) {

        isMessageOn = false;
        isMotorOn = false;

        this.disturbTimeSwitch = disturbTimeSwitch;
        this.fromTimeHour = fromTimeHour;
        this.fromTimeMinute = fromTimeMinute;
        this.toTimeHour = toTimeHour;
        this.toTimeMinute = toTimeMinute;
    }

    /**
     * The printed label is WSDND rather than the class name, so search logs for that literal.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WSDND(");
        sb.append("isMessageOn=").append(isMessageOn).append(", ");
        sb.append("isMotorOn=").append(isMotorOn).append(", ");
        sb.append("disturbTimeSwitch=").append(disturbTimeSwitch).append(", ");
        sb.append("fromTimeHour=").append(fromTimeHour).append(", ");
        sb.append("fromTimeMinute=").append(fromTimeMinute).append(", ");
        sb.append("toTimeHour=").append(toTimeHour).append(", ");
        sb.append("toTimeMinute=").append(toTimeMinute).append(")");
        return sb.toString();
    }

    /**
     * Returns false at the first differing field, in declaration order.
     */
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DoNotDisturbSettings)) {
            return false;
        }
        DoNotDisturbSettings doNotDisturbSettings = (DoNotDisturbSettings) obj;
        if (isMessageOn != doNotDisturbSettings.isMessageOn) {
            return false;
        }
        if (isMotorOn != doNotDisturbSettings.isMotorOn) {
            return false;
        }
        if (disturbTimeSwitch != doNotDisturbSettings.disturbTimeSwitch) {
            return false;
        }
        if (fromTimeHour != doNotDisturbSettings.fromTimeHour) {
            return false;
        }
        if (fromTimeMinute != doNotDisturbSettings.fromTimeMinute) {
            return false;
        }
        if (toTimeHour != doNotDisturbSettings.toTimeHour) {
            return false;
        }
        return toTimeMinute == doNotDisturbSettings.toTimeMinute;
    }

    /**
     * Each boolean becomes 1 or 0, and all seven fields are folded with multiplier 31 in the order
     * equals uses. Example: switch on, 22:00 to 7:00 gives 0, 0, then 1, then 1*31+22=53,
     * 53*31+0=1643, 1643*31+7=50940, 50940*31+0=1579140.
     */
    @Override // java.lang.Object
    public final int hashCode() {

        int messageBit = isMessageOn ? 1 : 0;
        if (messageBit != 0) {
            messageBit = 1;
        }

        int motorBit = isMotorOn ? 1 : 0;
        if (motorBit != 0) {
            motorBit = 1;
        }
        int switchBit = disturbTimeSwitch ? 1 : 0;
        if (switchBit != 0) {
            switchBit = 1;
        }
        return ((((((((((messageBit * 31) + motorBit) * 31) + switchBit) * 31) + fromTimeHour) * 31) + fromTimeMinute) * 31) + toTimeHour) * 31 + toTimeMinute;
    }
}
