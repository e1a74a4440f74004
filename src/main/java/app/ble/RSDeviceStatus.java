/*
 * Immutable value holding the device status that ParseRequest builds: two counts, the heart-rate
 * state, the hardware flags and two version strings. equals, hashCode and toString cover all six
 * fields in declaration order.
 */
package app.ble;

import app.core.model.DeviceInfoModel;
import app.core.model.HeartRateStatus;
import hash.HashUtils;
import app.sync2.StringBuilderUtils;

public final class RSDeviceStatus implements DeviceInfoModel {
    public final int statusData;
    public final int numberOfDaysData;
    public final HeartRateStatus hrStatus;
    public final HardwareStatus hardwareStatus;
    public final String hardwareVersion;
    public final String softwareVersion;

    public RSDeviceStatus(int statusData, int numberOfDaysData, HeartRateStatus hrStatus, HardwareStatus hardwareStatus, String hardwareVersion, String softwareVersion) {
        this.statusData = statusData;
        this.numberOfDaysData = numberOfDaysData;
        this.hrStatus = hrStatus;
        this.hardwareStatus = hardwareStatus;
        this.hardwareVersion = hardwareVersion;
        this.softwareVersion = softwareVersion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RSDeviceStatus)) {
            return false;
        }

        RSDeviceStatus rSDeviceStatus = (RSDeviceStatus) obj;
        if (this.statusData != rSDeviceStatus.statusData) {
            return false;
        }
        if (this.numberOfDaysData != rSDeviceStatus.numberOfDaysData) {
            return false;
        }
        // hrStatus is compared by reference. The remaining objects go through Intrinsics.areEqual,
        // which treats two nulls as equal and otherwise calls equals.
        if (this.hrStatus != rSDeviceStatus.hrStatus) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.hardwareStatus, rSDeviceStatus.hardwareStatus)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.hardwareVersion, rSDeviceStatus.hardwareVersion)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.softwareVersion, rSDeviceStatus.softwareVersion)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with the factor 31, passes hardwareVersion, the
        // running value and 31 to HashUtils.mix, then adds softwareVersion's hash. It calls
        // hashCode on hrStatus, hardwareStatus and softwareVersion, so those three must be
        // non-null here even though equals accepts nulls.
        return this.softwareVersion.hashCode() + HashUtils.mix(this.hardwareVersion, (this.hardwareStatus.hashCode() + ((this.hrStatus.hashCode() + (((this.statusData * 31) + this.numberOfDaysData) * 31)) * 31)) * 31, 31);
    }

    @Override
    public final String toString() {
        // The output reads RSDeviceStatus(statusData=..., numberOfDaysData=..., ...). The last
        // field and the closing ')' are added by StringBuilderUtils.appendThenBuild.
        StringBuilder sb = new StringBuilder("RSDeviceStatus(statusData=");
        sb.append(this.statusData);
        sb.append(", numberOfDaysData=");
        sb.append(this.numberOfDaysData);
        sb.append(", hrStatus=");
        sb.append(this.hrStatus);
        sb.append(", hardwareStatus=");
        sb.append(this.hardwareStatus);
        sb.append(", hardwareVersion=");
        sb.append(this.hardwareVersion);
        sb.append(", softwareVersion=");
        return StringBuilderUtils.appendThenBuild(sb, this.softwareVersion, ')');
    }
}
