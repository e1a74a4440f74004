/*
 * Immutable value recording whether OTA is enabled and whether the battery is low, plus an error
 * string that the only constructor sets to empty. equals, hashCode and toString all use the same
 * three fields, so two instances built with the same flags are equal and have the same hash.
 */
package app.reflex.ota;

import app.sync2.StringBuilderUtils;

import kotlin.jvm.internal.Intrinsics;

import app.util.Builders;

public final class OtaCommandInfo {
    public final boolean isOtaEnabled;
    public final boolean isLowBattery;
    public final String error;

    public OtaCommandInfo(boolean isOtaEnabled, boolean isLowBattery) {
        this.isOtaEnabled = isOtaEnabled;
        this.isLowBattery = isLowBattery;
        this.error = "";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OtaCommandInfo)) {
            return false;
        }
        OtaCommandInfo commandInfo = (OtaCommandInfo) obj;
        if (this.isOtaEnabled != commandInfo.isOtaEnabled) {
            return false;
        }
        if (this.isLowBattery != commandInfo.isLowBattery) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, commandInfo.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: with isOtaEnabled true and isLowBattery false, this gives (1*31 + 0)*31 = 961,
        // plus the error string's hash.
        int hashCode = (this.isOtaEnabled ? 1 : 0) * 31;
        return this.error.hashCode() + ((hashCode + (this.isLowBattery ? 1 : 0)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = Builders.newBuilder("ReflexOTACommandInfo(isOTAEnabled=");
        sb.append(this.isOtaEnabled);
        sb.append(", isLowBattery=");
        sb.append(this.isLowBattery);
        // The error field is printed under the label isError.
        sb.append(", isError=");
        return StringBuilderUtils.appendThenBuild(sb, this.error, ')');
    }
}
