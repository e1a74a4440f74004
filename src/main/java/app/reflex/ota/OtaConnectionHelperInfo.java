/*
 * Value object that groups the concurrent map of scanned DFU devices, the MAC address of the
 * device being updated, and a flag for whether the band is in normal mode. The constructor stores
 * the map reference it is given. Because equality and hashing read the map's current entries, both
 * can change while other code keeps updating that map.
 */
package app.reflex.ota;


import app.bluetooth.comm.DfuScanModel;

import hash.HashUtils;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

import app.util.Builders;

public final class OtaConnectionHelperInfo {
    public final ConcurrentHashMap<String, DfuScanModel> scannedDevices;
    public final String otaDeviceMacAddress;
    public final boolean isBandInNormalMode;

    public OtaConnectionHelperInfo(ConcurrentHashMap<String, DfuScanModel> scannedDevices, String otaDeviceMacAddress, boolean isBandInNormalMode) {
        this.scannedDevices = scannedDevices;
        this.otaDeviceMacAddress = otaDeviceMacAddress;
        this.isBandInNormalMode = isBandInNormalMode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OtaConnectionHelperInfo)) {
            return false;
        }
        OtaConnectionHelperInfo connectionHelperInfo = (OtaConnectionHelperInfo) obj;
        // Map equality compares entries, so two instances that hold different maps with the same
        // entries are equal.
        if (!Intrinsics.areEqual(this.scannedDevices, connectionHelperInfo.scannedDevices)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.otaDeviceMacAddress, connectionHelperInfo.otaDeviceMacAddress)) {
            return false;
        }
        if (this.isBandInNormalMode == connectionHelperInfo.isBandInNormalMode) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // hashCode needs non-null scannedDevices and otaDeviceMacAddress, while equals accepts
        // nulls through Intrinsics.areEqual.
        int hashCode = this.scannedDevices.hashCode() * 31;
        int combined = HashUtils.combine(this.otaDeviceMacAddress, hashCode, 31);
        // The normal-mode flag adds 1 when true and 0 when false to the combined hash.
        return combined + (this.isBandInNormalMode ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = Builders.newBuilder("ReflexOTAConnectionHelperInfo(scannedDevices=");
        sb.append(this.scannedDevices);
        sb.append(", otaDeviceMacAddress=");
        sb.append(this.otaDeviceMacAddress);
        sb.append(", isBandInNormalMode=");
        return sb.append(this.isBandInNormalMode).append(')').toString();
    }
}
