/*
 * Pairs a firmware version string with a battery percentage and compares them by value. A
 * no-argument form supplies "" and 0, and the two-argument form rejects a null version.
 */
package app.core.model;

import kotlin.jvm.internal.Intrinsics;

public final class RdDeviceInfo implements DeviceInfoModel {

    public final String firmwareVersion;

    public final int batteryPercentage;
    public RdDeviceInfo() {
        this("", 0);
    }

    public RdDeviceInfo(String firmwareVersion, int batteryPercentage) {
        // Throws on a null version before any field is set, so hashCode can call
        // firmwareVersion.hashCode() without a null guard.
        Intrinsics.checkNotNullParameter(firmwareVersion, "firmwareVersion");
        this.firmwareVersion = firmwareVersion;
        this.batteryPercentage = batteryPercentage;
    }

    /**
     * Printed under the label RDDeviceInfo.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RDDeviceInfo(");
        sb.append("firmwareVersion=").append(firmwareVersion).append(", ");
        sb.append("batteryPercentage=").append(batteryPercentage).append(")");
        return sb.toString();
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RdDeviceInfo)) {
            return false;
        }
        RdDeviceInfo rdDeviceInfo = (RdDeviceInfo) obj;
        if (!Intrinsics.areEqual(firmwareVersion, rdDeviceInfo.firmwareVersion)) {
            return false;
        }
        return batteryPercentage == rdDeviceInfo.batteryPercentage;
    }

    /**
     * Computes version hash*31 + battery; int overflow wraps silently.
     */
    @Override // java.lang.Object
    public final int hashCode() {
        return (firmwareVersion.hashCode() * 31) + batteryPercentage;
    }
}
