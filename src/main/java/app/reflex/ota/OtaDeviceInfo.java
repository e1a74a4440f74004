/*
 * Immutable value holding a device address, a battery level and a firmware version string. equals,
 * hashCode and toString all cover these three fields in the same order.
 */
package app.reflex.ota;

import app.sync2.StringBuilderUtils;

import kotlin.jvm.internal.Intrinsics;

import app.util.Builders;

public final class OtaDeviceInfo {
    public final String address;
    public final int battery;
    public final String firmVersion;

    public OtaDeviceInfo(String address, int battery, String firmVersion) {
        this.address = address;
        this.battery = battery;
        this.firmVersion = firmVersion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OtaDeviceInfo)) {
            return false;
        }
        OtaDeviceInfo deviceInfo = (OtaDeviceInfo) obj;
        if (!Intrinsics.areEqual(this.address, deviceInfo.address)) {
            return false;
        }
        if (this.battery != deviceInfo.battery) {
            return false;
        }
        if (Intrinsics.areEqual(this.firmVersion, deviceInfo.firmVersion)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: for battery 80, the result is (addressHash*31 + 80)*31 + versionHash. Both
        // strings must be non-null here, although equals accepts nulls.
        int hashCode = (this.address.hashCode() * 31) + this.battery;
        return this.firmVersion.hashCode() + (hashCode * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = Builders.newBuilder("ReflexOTADeviceInfo(address=");
        sb.append(this.address);
        sb.append(", battery=");
        sb.append(this.battery);
        sb.append(", firmVersion=");
        return StringBuilderUtils.appendThenBuild(sb, this.firmVersion, ')');
    }
}
