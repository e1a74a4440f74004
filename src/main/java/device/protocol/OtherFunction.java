/*
 * Immutable set of sixteen boolean flags for extra device functions, each fixed by the constructor
 * and never reassigned. equals checks them in declaration order and returns false at the first
 * difference. hashCode folds exactly the same flags in the same order, so any two equal instances
 * produce the same hash. toString writes every flag with its name for logging.
 */
package device.protocol;


public final class OtherFunction {

    public final boolean sedentaryAlert;

    public final boolean antiLostReminder;

    public final boolean calling;

    public final boolean findPhone;

    public final boolean findBand;

    public final boolean oneClickRestore;

    public final boolean wristSense;

    public final boolean weatherForecast;

    public final boolean staticHeartRate;

    public final boolean notDisturbMode;

    public final boolean displayMode;

    public final boolean heartRateMode;

    public final boolean twoWayAntiLost;

    public final boolean allReminders;

    public final boolean displayFlip;

    public final boolean notDisplayHeartRateZone;

    @Override
    public final String toString() {
        // Output looks like OtherFunction(sedentaryAlert=false, antiLostReminder=true, ...),
        // ending with notDisplayHeartRateZone and a closing parenthesis. Add a label here whenever
        // a field is added.
        StringBuilder sb = new StringBuilder("OtherFunction(sedentaryAlert=");
        sb.append(this.sedentaryAlert);
        sb.append(", antiLostReminder=");
        sb.append(this.antiLostReminder);
        sb.append(", calling=");
        sb.append(this.calling);
        sb.append(", findPhone=");
        sb.append(this.findPhone);
        sb.append(", findBand=");
        sb.append(this.findBand);
        sb.append(", oneClickRestore=");
        sb.append(this.oneClickRestore);
        sb.append(", wristSense=");
        sb.append(this.wristSense);
        sb.append(", weatherForecast=");
        sb.append(this.weatherForecast);
        sb.append(", staticHeartRate=");
        sb.append(this.staticHeartRate);
        sb.append(", notDisturbMode=");
        sb.append(this.notDisturbMode);
        sb.append(", displayMode=");
        sb.append(this.displayMode);
        sb.append(", heartRateMode=");
        sb.append(this.heartRateMode);
        sb.append(", twoWayAntiLost=");
        sb.append(this.twoWayAntiLost);
        sb.append(", allReminders=");
        sb.append(this.allReminders);
        sb.append(", displayFlip=");
        sb.append(this.displayFlip);
        sb.append(", notDisplayHeartRateZone=");
        return sb.append(this.notDisplayHeartRateZone).append(')').toString();
    }

    /**
     * Sixteen positional booleans that must follow declaration order. The types give no protection
     * against swapped arguments, so review callers when the list changes.
     */
    public OtherFunction(boolean sedentaryAlert, boolean antiLostReminder, boolean calling, boolean findPhone, boolean findBand, boolean oneClickRestore, boolean wristSense, boolean weatherForecast, boolean staticHeartRate, boolean notDisturbMode, boolean displayMode, boolean heartRateMode, boolean twoWayAntiLost, boolean allReminders, boolean displayFlip, boolean notDisplayHeartRateZone) {
        this.sedentaryAlert = sedentaryAlert;
        this.antiLostReminder = antiLostReminder;
        this.calling = calling;
        this.findPhone = findPhone;
        this.findBand = findBand;
        this.oneClickRestore = oneClickRestore;
        this.wristSense = wristSense;
        this.weatherForecast = weatherForecast;
        this.staticHeartRate = staticHeartRate;
        this.notDisturbMode = notDisturbMode;
        this.displayMode = displayMode;
        this.heartRateMode = heartRateMode;
        this.twoWayAntiLost = twoWayAntiLost;
        this.allReminders = allReminders;
        this.displayFlip = displayFlip;
        this.notDisplayHeartRateZone = notDisplayHeartRateZone;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity shortcut first. Then null or any object of another type is rejected by the
        // instanceof test.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OtherFunction)) {
            return false;
        }
        OtherFunction other = (OtherFunction) obj;
        if (this.sedentaryAlert != other.sedentaryAlert) {
            return false;
        }
        if (this.antiLostReminder != other.antiLostReminder) {
            return false;
        }
        if (this.calling != other.calling) {
            return false;
        }
        if (this.findPhone != other.findPhone) {
            return false;
        }
        if (this.findBand != other.findBand) {
            return false;
        }
        if (this.oneClickRestore != other.oneClickRestore) {
            return false;
        }
        if (this.wristSense != other.wristSense) {
            return false;
        }
        if (this.weatherForecast != other.weatherForecast) {
            return false;
        }
        if (this.staticHeartRate != other.staticHeartRate) {
            return false;
        }
        if (this.notDisturbMode != other.notDisturbMode) {
            return false;
        }
        if (this.displayMode != other.displayMode) {
            return false;
        }
        if (this.heartRateMode != other.heartRateMode) {
            return false;
        }
        if (this.twoWayAntiLost != other.twoWayAntiLost) {
            return false;
        }
        if (this.allReminders != other.allReminders) {
            return false;
        }
        if (this.displayFlip != other.displayFlip) {
            return false;
        }
        // Reached only when the fifteen earlier flags match. Any new field needs a comparison here
        // and a matching term in hashCode to keep the two methods consistent.
        return this.notDisplayHeartRateZone == other.notDisplayHeartRateZone;
    }

    @Override
    public final int hashCode() {
        // Builds a base-31 number from 1-or-0 digits, with sedentaryAlert most significant. Only
        // notDisplayHeartRateZone set gives 1, only displayFlip gives 31, both give 32, and
        // allReminders alone gives 961.
        int result = this.sedentaryAlert ? 1 : 0;
        result = result * 31 + (this.antiLostReminder ? 1 : 0);
        result = result * 31 + (this.calling ? 1 : 0);
        result = result * 31 + (this.findPhone ? 1 : 0);
        result = result * 31 + (this.findBand ? 1 : 0);
        result = result * 31 + (this.oneClickRestore ? 1 : 0);
        result = result * 31 + (this.wristSense ? 1 : 0);
        result = result * 31 + (this.weatherForecast ? 1 : 0);
        result = result * 31 + (this.staticHeartRate ? 1 : 0);
        result = result * 31 + (this.notDisturbMode ? 1 : 0);
        result = result * 31 + (this.displayMode ? 1 : 0);
        result = result * 31 + (this.heartRateMode ? 1 : 0);
        result = result * 31 + (this.twoWayAntiLost ? 1 : 0);
        result = result * 31 + (this.allReminders ? 1 : 0);
        result = result * 31 + (this.displayFlip ? 1 : 0);
        result = result * 31 + (this.notDisplayHeartRateZone ? 1 : 0);
        // Weights of 31^7 and above, which apply to the first nine flags, overflow int, so the sum
        // wraps silently as Java int arithmetic does. The result is still deterministic and
        // consistent with equals.
        return result;
    }
}
