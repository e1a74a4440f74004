/*
 * An immutable value holding the settings and status that DeviceInfoParser decodes, plus the raw
 * response they came from. equals and hashCode both cover all 17 fields in the same order, and
 * toString lists them as name=value pairs.
 */
package app.response;

import app.core.model.DeviceInfoModel;
import hash.HashUtils;
import app.util.Builders;

import java.util.Arrays;

public final class DeviceInfo implements DeviceInfoModel {
    /**
     * Text decoded as UTF-8 from the response bytes copied by copyOfRange(result, 4, 6); the
     * constructor does not null-check it.
     */
    public final String modelNumber;
    public final String hardwareVersion;
    /**
     * Built by DeviceInfoParser as "major.minor" from bytes 11 and 12.
     */
    public final String firmwareVersion;
    /**
     * DeviceInfoParser sets this when bit 2 of byte 16 is clear, the inverse of how it reads the
     * other flags.
     */
    public final boolean leftHand;
    public final boolean antiLostOn;
    public final boolean phoneCallAlertOn;
    public final boolean sittingAlertOn;
    /**
     * True when the two-bit value in bits 5 and 6 of byte 16 is 2 or 3.
     */
    public final boolean doNotDisturbOn;
    public final boolean setUp;
    /**
     * The unsigned value of byte 17, so it falls in the range 0 to 255.
     */
    public final int batteryLevel;
    public final boolean cameraMode;
    public final boolean vibrate;
    public final boolean findPhone;
    public final boolean music;
    public final boolean heartRate;
    /**
     * True only when both low bits of byte 16 are set.
     */
    public final boolean realTime;
    /**
     * The whole response array as DeviceInfoParser passes it, header bytes included.
     */
    public final byte[] rawData;

    public DeviceInfo(String modelNumber, String hardwareVersion, String firmwareVersion, boolean leftHand, boolean antiLostOn, boolean phoneCallAlertOn, boolean sittingAlertOn, boolean doNotDisturb, boolean setUp, int batteryLevel, boolean cameraMode, boolean vibrate, boolean findPhone, boolean music, boolean heartRate, boolean realTime, byte[] rawData) {
        // Only the two version strings are null-checked, and a null here throws before any field
        // is set; modelNumber and rawData may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hardwareVersion, "hardwareVersion");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(firmwareVersion, "firmwareVersion");
        this.modelNumber = modelNumber;
        this.hardwareVersion = hardwareVersion;
        this.firmwareVersion = firmwareVersion;
        this.leftHand = leftHand;
        this.antiLostOn = antiLostOn;
        this.phoneCallAlertOn = phoneCallAlertOn;
        this.sittingAlertOn = sittingAlertOn;
        this.doNotDisturbOn = doNotDisturb;
        this.setUp = setUp;
        this.batteryLevel = batteryLevel;
        this.cameraMode = cameraMode;
        this.vibrate = vibrate;
        this.findPhone = findPhone;
        this.music = music;
        this.heartRate = heartRate;
        this.realTime = realTime;
        this.rawData = rawData;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceInfo)) {
            return false;
        }
        DeviceInfo deviceInfo = (DeviceInfo) obj;
        // Strings are compared null-safely through Intrinsics.areEqual. rawData goes through
        // Object.equals, which for arrays means identity, so two instances built from different
        // arrays with equal contents are not equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.modelNumber, deviceInfo.modelNumber) || !kotlin.jvm.internal.Intrinsics.areEqual(this.hardwareVersion, deviceInfo.hardwareVersion) || !kotlin.jvm.internal.Intrinsics.areEqual(this.firmwareVersion, deviceInfo.firmwareVersion) || this.leftHand != deviceInfo.leftHand || this.antiLostOn != deviceInfo.antiLostOn || this.phoneCallAlertOn != deviceInfo.phoneCallAlertOn || this.sittingAlertOn != deviceInfo.sittingAlertOn || this.doNotDisturbOn != deviceInfo.doNotDisturbOn || this.setUp != deviceInfo.setUp || this.batteryLevel != deviceInfo.batteryLevel || this.cameraMode != deviceInfo.cameraMode || this.vibrate != deviceInfo.vibrate || this.findPhone != deviceInfo.findPhone || this.music != deviceInfo.music || this.heartRate != deviceInfo.heartRate || this.realTime != deviceInfo.realTime || !kotlin.jvm.internal.Intrinsics.areEqual(this.rawData, deviceInfo.rawData)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from modelNumber's hash times 31 and folds in the hardware and firmware version
        // strings through HashUtils.mix before the flag steps.
        int hashCode = HashUtils.mix(this.firmwareVersion, HashUtils.mix(this.hardwareVersion, this.modelNumber.hashCode() * 31, 31), 31);
        // Each flag adds 1 when true or 0 when false, and the sum is then multiplied by 31. For
        // example, a running value of 10 with leftHand true becomes (10 + 1) * 31 = 341. Int
        // overflow wraps silently.
        hashCode = (hashCode + (this.leftHand ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.antiLostOn ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.phoneCallAlertOn ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.sittingAlertOn ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.doNotDisturbOn ? 1 : 0)) * 31;
        // batteryLevel is added as-is between the setUp step and the cameraMode step.
        hashCode = ((hashCode + (this.setUp ? 1 : 0)) * 31 + this.batteryLevel) * 31;
        hashCode = (hashCode + (this.cameraMode ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.vibrate ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.findPhone ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.music ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.heartRate ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.realTime ? 1 : 0)) * 31;
        // Arrays.hashCode hashes rawData by content and returns 0 for a null array.
        return hashCode + Arrays.hashCode(this.rawData);
    }

    @Override
    public String toString() {
        // The builder starts with the class label and an opening parenthesis, each field is
        // appended after it, and the closing parenthesis comes last.
        StringBuilder builder = Builders.newBuilder("R2DeviceInfo(modelNumber=");
        builder.append(this.modelNumber);
        builder.append(", hardwareVersion=");
        builder.append(this.hardwareVersion);
        builder.append(", firmwareVersion=");
        builder.append(this.firmwareVersion);
        builder.append(", isLeftHand=");
        builder.append(this.leftHand);
        builder.append(", isAntiLostOn=");
        builder.append(this.antiLostOn);
        builder.append(", isPhoneCallAlertOn=");
        builder.append(this.phoneCallAlertOn);
        builder.append("");
        builder.append(this.sittingAlertOn);
        builder.append("");
        builder.append(this.doNotDisturbOn);
        builder.append(", setUp=");
        builder.append(this.setUp);
        builder.append(", batteryLevel=");
        builder.append(this.batteryLevel);
        builder.append(", cameraMode=");
        builder.append(this.cameraMode);
        builder.append(", vibrate=");
        builder.append(this.vibrate);
        builder.append(", findPhone=");
        builder.append(this.findPhone);
        builder.append(", music=");
        builder.append(this.music);
        builder.append(", heartRate=");
        builder.append(this.heartRate);
        builder.append(", realTime=");
        builder.append(this.realTime);
        builder.append(", rawData=");
        // Arrays.toString prints the bytes as signed decimals, for example "[-34, 6, 9, ...]", or
        // prints "null" for a null array.
        builder.append(Arrays.toString(this.rawData));
        builder.append(')');
        return builder.toString();
    }
}
