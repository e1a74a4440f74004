/*
 * Immutable value holding three flags from an OTA server check, with value-based equality, hashing
 * and a readable toString.
 */
package app.media;

public final class OtaServerStatus {
    public final boolean isUpdateAvailable;

    public final boolean isUpdateHasPriority;

    public final boolean didBandHaveMinBatteryPercentage;

    public OtaServerStatus(boolean isUpdateAvailable, boolean isUpdateHasPriority, boolean didBandHaveMinBatteryPercentage) {
        this.isUpdateAvailable = isUpdateAvailable;
        this.isUpdateHasPriority = isUpdateHasPriority;
        this.didBandHaveMinBatteryPercentage = didBandHaveMinBatteryPercentage;
    }

    @Override
    public String toString() {
        // The text starts with the ReflexOTAServerHelperModel label, not this class's name.
        return new StringBuilder("ReflexOTAServerHelperModel(isUpdateAvailable=")
                .append(this.isUpdateAvailable)
                .append(", isUpdateHasPriority=").append(this.isUpdateHasPriority)
                .append(", didBandHaveMinBatteryPercentage=").append(this.didBandHaveMinBatteryPercentage).append(')').toString();
    }

    @Override
    public int hashCode() {
        // Folds the flags in order as 0 or 1 with multiplier 31. For (true, false, true): 1*31 =
        // 31, then (31 + 0)*31 = 961, then 961 + 1 = 962.
        int result = (this.isUpdateAvailable ? 1 : 0) * 31;
        result = (result + (this.isUpdateHasPriority ? 1 : 0)) * 31;
        return result + (this.didBandHaveMinBatteryPercentage ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        // Equal only to another OtaServerStatus whose three flags all match, which keeps equals
        // consistent with hashCode.
        if (this == other) {
            return true;
        }
        if (!(other instanceof OtaServerStatus)) {
            return false;
        }
        OtaServerStatus otherModel = (OtaServerStatus) other;
        if (this.isUpdateAvailable != otherModel.isUpdateAvailable) {
            return false;
        }
        if (this.isUpdateHasPriority != otherModel.isUpdateHasPriority) {
            return false;
        }
        return this.didBandHaveMinBatteryPercentage == otherModel.didBandHaveMinBatteryPercentage;
    }
}
