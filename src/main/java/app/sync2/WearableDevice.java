/*
 * Describes a scanned wearable with five identifying strings plus a mutable signal strength, and
 * defines equals, hashCode and toString over all six fields. Because rssi takes part in equality,
 * two sightings of the same device with different signal strengths are not equal.
 */
package app.sync2;

import hash.HashUtils;

public final class WearableDevice {

    public final String bandDisplayName;
    public final String productName;
    public final String macAddress;
    public final String productGroup;
    public final String productCode;
    /**
     * The only mutable field; changing it after the device is placed in a hash-based collection
     * changes its hash.
     */
    public int rssi;

    public WearableDevice(String bandDisplayName, String productName, String macAddress, String productGroup, String productCode, int rssi) {
        // bandDisplayName and macAddress are not checked; hashCode treats a
        // null bandDisplayName as 0.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productName, "productName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productGroup, "productGroup");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productCode, "productCode");
        this.bandDisplayName = bandDisplayName;
        this.productName = productName;
        this.macAddress = macAddress;
        this.productGroup = productGroup;
        this.productCode = productCode;
        this.rssi = rssi;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WearableDevice)) {
            return false;
        }
        WearableDevice device = (WearableDevice) obj;
        // Fields are compared one by one and the first mismatch returns false; areEqual lets two
        // null strings compare equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(bandDisplayName, device.bandDisplayName)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(productName, device.productName)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(macAddress, device.macAddress)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(productGroup, device.productGroup)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(productCode, device.productCode)) {
            return false;
        }
        if (rssi != device.rssi) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from bandDisplayName's hash times 31 and folds in productName, macAddress,
        // productGroup and productCode, in that order, through HashUtils.mix with 31. It then adds
        // rssi as is, so devices that differ only in rssi, say -60 and -59, get hashes exactly 1
        // apart.
        return HashUtils.mix(productCode, HashUtils.mix(productGroup, HashUtils.mix(macAddress, HashUtils.mix(productName, (bandDisplayName == null ? 0 : bandDisplayName.hashCode()) * 31, 31), 31), 31), 31) +
                (rssi);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("WearableDevice(bandDisplayName=");
        sb2.append(bandDisplayName);
        sb2.append(", productName=");
        sb2.append(productName);
        sb2.append(", macAddress=");
        sb2.append(macAddress);
        sb2.append(", productGroup=");
        sb2.append(productGroup);
        sb2.append(", productCode=");
        sb2.append(productCode);
        sb2.append(", rssi=");
        return sb2.append(rssi).append(')').toString();
    }
}
