package app.sync2;

public final class WearableDevice {

    public final String bandDisplayName;
    public final String productName;
    public final String macAddress;
    public final String productGroup;
    public final String productCode;
    /**
     * rssi is mutable and takes part in equals and hashCode. Remove the device from any hash set
     * or map before changing it.
     */
    public int rssi;

    public WearableDevice(String bandDisplayName, String productName, String macAddress, String productGroup, String productCode, int rssi) {
        // bandDisplayName and macAddress are not checked, yet hashCode calls
        // bandDisplayName.hashCode() and throws if it is null.
        a0.l_2.f(productName, "productName");
        a0.l_2.f(productGroup, "productGroup");
        a0.l_2.f(productCode, "productCode");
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
        if (!a0.l_2.b(bandDisplayName, device.bandDisplayName)) {
            return false;
        }
        if (!a0.l_2.b(productName, device.productName)) {
            return false;
        }
        if (!a0.l_2.b(macAddress, device.macAddress)) {
            return false;
        }
        if (!a0.l_2.b(productGroup, device.productGroup)) {
            return false;
        }
        if (!a0.l_2.b(productCode, device.productCode)) {
            return false;
        }
        // All six fields must match. The same MAC with a different rssi compares unequal.
        if (rssi != device.rssi) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return j3.j_2.a(productCode, j3.j_2.a(productGroup, j3.j_2.a(macAddress, j3.j_2.a(productName, bandDisplayName.hashCode() * 31, 31), 31), 31), 31) +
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
        return d1.f_2.b(sb2, rssi, ')');
    }
}
