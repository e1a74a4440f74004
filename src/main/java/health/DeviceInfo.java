/*
 * Holds a snapshot of a device's state behind the DeviceInfoModel interface, with value-style
 * equals, hashCode and toString over all eight fields. The only constructor sets every field to a
 * neutral default: NONE for the three enums, an empty version name and false for the reboot flag.
 * deviceId, deviceBatteryLevel and hasDetailedVersion are fixed at 0, 0 and false by their
 * initializers, so any two instances built here compare equal.
 */
package health;

import kotlin.jvm.internal.Intrinsics;

import app.core.model.BatteryState;
import app.core.model.BindState;
import app.core.model.DeviceInfoModel;
import app.core.model.DeviceRunningMode;
import app.util.Builders;

import hash.HashUtils;

public final class DeviceInfo implements DeviceInfoModel {
    public final BindState bindingStatus;
    public final BatteryState deviceBatteryState;
    public final DeviceRunningMode deviceRunningMode;
    public final boolean isBandReboot;
    public final String versionName;
    public final int deviceId = 0;
    public final int deviceBatteryLevel = 0;
    public final boolean hasDetailedVersion = false;

    /**
     * The not-null checks run on local constants, so they pass here; they would throw
     * NullPointerException if these values were ever taken from a caller.
     */
    public DeviceInfo() {
        DeviceRunningMode runningMode = DeviceRunningMode.NONE;
        BatteryState batteryStatus = BatteryState.NONE;
        BindState bindingState = BindState.NONE;
        Intrinsics.checkNotNullParameter(runningMode, "deviceRunningMode");
        Intrinsics.checkNotNullParameter(batteryStatus, "batteryStatus");
        Intrinsics.checkNotNullParameter(bindingState, "bindingStatus");
        this.versionName = "";
        this.deviceRunningMode = runningMode;
        this.deviceBatteryState = batteryStatus;
        this.bindingStatus = bindingState;
        this.isBandReboot = false;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceInfo)) {
            return false;
        }
        DeviceInfo otherInfo = (DeviceInfo) other;
        // versionName goes through Intrinsics.areEqual, which also accepts nulls, while the enums
        // are compared by identity, which is enough because each enum constant is a single
        // instance.
        if (this.deviceId != otherInfo.deviceId || !Intrinsics.areEqual(this.versionName, otherInfo.versionName) || this.deviceRunningMode != otherInfo.deviceRunningMode || this.deviceBatteryState != otherInfo.deviceBatteryState) {
            return false;
        }
        return this.deviceBatteryLevel == otherInfo.deviceBatteryLevel && this.bindingStatus == otherInfo.bindingStatus && this.isBandReboot == otherInfo.isBandReboot && this.hasDetailedVersion == otherInfo.hasDetailedVersion;
    }

    public final int hashCode() {
        // Starts from deviceId * 31 and folds in the remaining fields in the same order that
        // equals checks them, multiplying by 31 before each one; the booleans add 1 for true and 0
        // for false. Because it uses exactly the fields that equals compares, equal objects get
        // equal hashes.
        int hash = ((((((((HashUtils.addHash(this.versionName, this.deviceId * 31, 31) + this.deviceRunningMode.hashCode()) * 31) + this.deviceBatteryState.hashCode()) * 31) + this.deviceBatteryLevel) * 31) + this.bindingStatus.hashCode()) * 31 + (this.isBandReboot ? 1 : 0)) * 31 + (this.hasDetailedVersion ? 1 : 0);
        return hash;
    }

    public final String toString() {
        // Several labels differ from the field names: deviceId prints as deviceID, versionName as
        // firmwareVersion, deviceBatteryState as batteryStatus and isBandReboot as isBandRebooted.
        StringBuilder builder = Builders.newBuilder("RHDeviceInfo(deviceID=").append(this.deviceId).append(", firmwareVersion=").append(this.versionName).append(", deviceRunningMode=").append(this.deviceRunningMode).append(", batteryStatus=").append(this.deviceBatteryState).append(", batteryLevel=").append(this.deviceBatteryLevel).append(", bindingStatus=").append(this.bindingStatus).append(", isBandRebooted=").append(this.isBandReboot).append(", hasDetailedVersion=");
        builder.append(this.hasDetailedVersion);
        builder.append(')');
        return builder.toString();
    }
}
