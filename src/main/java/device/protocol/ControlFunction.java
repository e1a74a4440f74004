/*
 * Immutable value object holding seven boolean capability flags, all set once by the constructor.
 * equals and hashCode walk the same seven fields in declaration order, so instances with matching
 * flags compare equal and hash alike. toString prints every flag by name.
 */
package device.protocol;


public final class ControlFunction {

    public final boolean photoShooting;

    public final boolean music;

    public final boolean hideShootingControl;

    public final boolean heartRateIntervals;

    public final boolean bindingTimeoutConfirmation;

    public final boolean fastSync;

    public final boolean extendedFunctions;

    @Override
    public final String toString() {
        // The output has the form ControlFunction(photoShooting=true, music=false, ...), with one
        // name=value pair per field in declaration order.
        StringBuilder sb = new StringBuilder("ControlFunction(photoShooting=");
        sb.append(this.photoShooting);
        sb.append(", music=");
        sb.append(this.music);
        sb.append(", hideShootingControl=");
        sb.append(this.hideShootingControl);
        sb.append(", heartRateIntervals=");
        sb.append(this.heartRateIntervals);
        sb.append(", bindingTimeoutConfirmation=");
        sb.append(this.bindingTimeoutConfirmation);
        sb.append(", fastSync=");
        sb.append(this.fastSync);
        sb.append(", extendedFunctions=");
        return sb.append(this.extendedFunctions).append(')').toString();
    }

    /**
     * Arguments map to fields in declaration order. Swapping two booleans at a call site still
     * compiles, so check call sites against this list when flags change.
     */
    public ControlFunction(boolean photoShooting, boolean music, boolean hideShootingControl, boolean heartRateIntervals, boolean bindingTimeoutConfirmation, boolean fastSync, boolean extendedFunctions) {
        this.photoShooting = photoShooting;
        this.music = music;
        this.hideShootingControl = hideShootingControl;
        this.heartRateIntervals = heartRateIntervals;
        this.bindingTimeoutConfirmation = bindingTimeoutConfirmation;
        this.fastSync = fastSync;
        this.extendedFunctions = extendedFunctions;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity shortcut first. After it, null or any object that is not a ControlFunction is
        // unequal, and the first differing flag ends the comparison.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ControlFunction)) {
            return false;
        }
        ControlFunction other = (ControlFunction) obj;
        if (this.photoShooting != other.photoShooting) {
            return false;
        }
        if (this.music != other.music) {
            return false;
        }
        if (this.hideShootingControl != other.hideShootingControl) {
            return false;
        }
        if (this.heartRateIntervals != other.heartRateIntervals) {
            return false;
        }
        if (this.bindingTimeoutConfirmation != other.bindingTimeoutConfirmation) {
            return false;
        }
        if (this.fastSync != other.fastSync) {
            return false;
        }
        return this.extendedFunctions == other.extendedFunctions;
    }

    @Override
    public final int hashCode() {
        // Folds the flags as base-31 digits of 1 or 0, with the first field highest. Only
        // extendedFunctions set gives 1, only fastSync gives 31, and only photoShooting gives 31^6
        // = 887503681, which still fits in an int.
        int result = this.photoShooting ? 1 : 0;
        result = result * 31 + (this.music ? 1 : 0);
        result = result * 31 + (this.hideShootingControl ? 1 : 0);
        result = result * 31 + (this.heartRateIntervals ? 1 : 0);
        result = result * 31 + (this.bindingTimeoutConfirmation ? 1 : 0);
        result = result * 31 + (this.fastSync ? 1 : 0);
        result = result * 31 + (this.extendedFunctions ? 1 : 0);
        return result;
    }
}
