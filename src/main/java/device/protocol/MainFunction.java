/*
 * Immutable set of sixteen boolean feature flags, each stored as given by the constructor and
 * never changed afterwards. equals compares the flags one by one in declaration order and stops at
 * the first mismatch. hashCode folds the same sixteen flags in the same order, so equal instances
 * always hash alike. toString lists every flag by name.
 */
package device.protocol;


public final class MainFunction {

    public final boolean stepCounting;

    public final boolean sleepMonitoring;

    public final boolean singleMotion;

    public final boolean realTimeData;

    public final boolean deviceUpgrade;

    public final boolean heartRateMonitoring;

    public final boolean messageCenter;

    public final boolean timeline;

    public final boolean logIn;

    public final boolean hideServices;

    public final boolean dialSetting;

    public final boolean shortcutSetting;

    public final boolean unitSetting;

    public final boolean bloodPressure;

    public final boolean weChatMovement;

    public final boolean fineControl;

    @Override
    public final String toString() {
        // Produces MainFunction(stepCounting=true, sleepMonitoring=false, ...) with every flag in
        // declaration order. Keep these labels in step with the fields when one is added or
        // renamed.
        StringBuilder sb = new StringBuilder("MainFunction(stepCounting=");
        sb.append(this.stepCounting);
        sb.append(", sleepMonitoring=");
        sb.append(this.sleepMonitoring);
        sb.append(", singleMotion=");
        sb.append(this.singleMotion);
        sb.append(", realTimeData=");
        sb.append(this.realTimeData);
        sb.append(", deviceUpgrade=");
        sb.append(this.deviceUpgrade);
        sb.append(", heartRateMonitoring=");
        sb.append(this.heartRateMonitoring);
        sb.append(", messageCenter=");
        sb.append(this.messageCenter);
        sb.append(", timeline=");
        sb.append(this.timeline);
        sb.append(", logIn=");
        sb.append(this.logIn);
        sb.append(", hideServices=");
        sb.append(this.hideServices);
        sb.append(", dialSetting=");
        sb.append(this.dialSetting);
        sb.append(", shortcutSetting=");
        sb.append(this.shortcutSetting);
        sb.append(", unitSetting=");
        sb.append(this.unitSetting);
        sb.append(", bloodPressure=");
        sb.append(this.bloodPressure);
        sb.append(", weChatMovement=");
        sb.append(this.weChatMovement);
        sb.append(", fineControl=");
        return sb.append(this.fineControl).append(')').toString();
    }

    /**
     * Takes sixteen positional booleans in declaration order. The compiler cannot catch two
     * swapped arguments, so compare call sites against this parameter list whenever flags are
     * added or reordered.
     */
    public MainFunction(boolean stepCounting, boolean sleepMonitoring, boolean singleMotion, boolean realTimeData, boolean deviceUpgrade, boolean heartRateMonitoring, boolean messageCenter, boolean timeline, boolean logIn, boolean hideServices, boolean dialSetting, boolean shortcutSetting, boolean unitSetting, boolean bloodPressure, boolean weChatMovement, boolean fineControl) {
        this.stepCounting = stepCounting;
        this.sleepMonitoring = sleepMonitoring;
        this.singleMotion = singleMotion;
        this.realTimeData = realTimeData;
        this.deviceUpgrade = deviceUpgrade;
        this.heartRateMonitoring = heartRateMonitoring;
        this.messageCenter = messageCenter;
        this.timeline = timeline;
        this.logIn = logIn;
        this.hideServices = hideServices;
        this.dialSetting = dialSetting;
        this.shortcutSetting = shortcutSetting;
        this.unitSetting = unitSetting;
        this.bloodPressure = bloodPressure;
        this.weChatMovement = weChatMovement;
        this.fineControl = fineControl;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity shortcut first. Then null, and any object that is not a MainFunction, fall to
        // false at the instanceof test.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MainFunction)) {
            return false;
        }
        MainFunction other = (MainFunction) obj;
        if (this.stepCounting != other.stepCounting) {
            return false;
        }
        if (this.sleepMonitoring != other.sleepMonitoring) {
            return false;
        }
        if (this.singleMotion != other.singleMotion) {
            return false;
        }
        if (this.realTimeData != other.realTimeData) {
            return false;
        }
        if (this.deviceUpgrade != other.deviceUpgrade) {
            return false;
        }
        if (this.heartRateMonitoring != other.heartRateMonitoring) {
            return false;
        }
        if (this.messageCenter != other.messageCenter) {
            return false;
        }
        if (this.timeline != other.timeline) {
            return false;
        }
        if (this.logIn != other.logIn) {
            return false;
        }
        if (this.hideServices != other.hideServices) {
            return false;
        }
        if (this.dialSetting != other.dialSetting) {
            return false;
        }
        if (this.shortcutSetting != other.shortcutSetting) {
            return false;
        }
        if (this.unitSetting != other.unitSetting) {
            return false;
        }
        if (this.bloodPressure != other.bloodPressure) {
            return false;
        }
        if (this.weChatMovement != other.weChatMovement) {
            return false;
        }
        // The last flag decides the result once the fifteen earlier ones match. A new field needs
        // both a check here and a term in hashCode, or equal instances could hash apart.
        return this.fineControl == other.fineControl;
    }

    @Override
    public final int hashCode() {
        // Treats the flags as base-31 digits of 1 or 0, with stepCounting most significant. Only
        // fineControl set gives 1, only weChatMovement gives 31, and both together give 32.
        // unitSetting alone gives 31^3 = 29791.
        int result = this.stepCounting ? 1 : 0;
        result = result * 31 + (this.sleepMonitoring ? 1 : 0);
        result = result * 31 + (this.singleMotion ? 1 : 0);
        result = result * 31 + (this.realTimeData ? 1 : 0);
        result = result * 31 + (this.deviceUpgrade ? 1 : 0);
        result = result * 31 + (this.heartRateMonitoring ? 1 : 0);
        result = result * 31 + (this.messageCenter ? 1 : 0);
        result = result * 31 + (this.timeline ? 1 : 0);
        result = result * 31 + (this.logIn ? 1 : 0);
        result = result * 31 + (this.hideServices ? 1 : 0);
        result = result * 31 + (this.dialSetting ? 1 : 0);
        result = result * 31 + (this.shortcutSetting ? 1 : 0);
        result = result * 31 + (this.unitSetting ? 1 : 0);
        result = result * 31 + (this.bloodPressure ? 1 : 0);
        result = result * 31 + (this.weChatMovement ? 1 : 0);
        result = result * 31 + (this.fineControl ? 1 : 0);
        // The weights of the first nine flags, from 31^15 down to 31^7, exceed the int range, so
        // the products wrap around as Java int arithmetic does. The value stays deterministic and
        // matches equals, which is all hashing needs.
        return result;
    }
}
