/*
 * Pairs a firmware version string with a battery percentage, compared by value. Its three-argument
 * constructor takes a mask that can replace either argument with a default before the null check
 * on the version runs.
 */
package app.core.model;

import kotlin.jvm.internal.Intrinsics;

public final class RcDeviceInfo implements DeviceInfoModel {
    public final String firmwareVersion;
    public final int batteryPercentage;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RCDeviceInfo(");
        sb.append("firmwareVersion=").append(firmwareVersion).append(", ");
        sb.append("batteryPercentage=").append(batteryPercentage).append(")");
        return sb.toString();
    }

    /**
     * Mask 3 sets both bits, so the null passed here becomes "" and the battery becomes 0 before
     * the null check, which then passes.
     */
    public RcDeviceInfo() {
        this(null, 0, 3);
    }

    // Bit 0 of defaultsMask replaces firmwareVersion with "", bit 1 replaces batteryPercentage with 0.
    public RcDeviceInfo(String firmwareVersion, int batteryPercentage, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            firmwareVersion = "";
        }
        int battery = (defaultsMask & 2) != 0 ? 0 : batteryPercentage;
        // Runs after the mask substitution, so a null version is accepted only when bit 0 is set;
        // otherwise this throws.
        Intrinsics.checkNotNullParameter(firmwareVersion, "firmwareVersion");
        this.firmwareVersion = firmwareVersion;
        this.batteryPercentage = battery;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RcDeviceInfo)) {
            return false;
        }
        RcDeviceInfo rcDeviceInfo = (RcDeviceInfo) obj;
        if (!Intrinsics.areEqual(this.firmwareVersion, rcDeviceInfo.firmwareVersion)) {
            return false;
        }
        return this.batteryPercentage == rcDeviceInfo.batteryPercentage;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Reads firmwareVersion directly; the constructor's null check is what keeps this call
        // from failing.
        return (this.firmwareVersion.hashCode() * 31) + this.batteryPercentage;
    }
}
