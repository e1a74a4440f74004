/*
 * Describes one command sent to a band during data sync: its kind, the target device, an optional
 * text sub-kind and the moment it was built. All four fields feed equals, hashCode and toString.
 */
package app.sync2;

import app.core.model.DeviceModel;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class DataSyncCommand {
    public final DeviceModel band;
    public final String extra;
    public final SyncCommandType type;
    /**
     * Set when the object is built, not passed in, so two commands with the same type, band and
     * extra still differ unless both were created in the same millisecond.
     */
    public final Date timeStamp = new Date();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataSyncCommand)) {
            return false;
        }
        DataSyncCommand dataSyncCommand = (DataSyncCommand) obj;
        // type and band are compared by reference, so two distinct DeviceModel objects never
        // match; extra and timeStamp use null-safe equals, so two null extras count as equal.
        return this.type == dataSyncCommand.type && this.band == dataSyncCommand.band && Intrinsics.areEqual(this.extra, dataSyncCommand.extra) && Intrinsics.areEqual(this.timeStamp, dataSyncCommand.timeStamp);
    }

    @Override
    public final int hashCode() {
        // Computed as ((band + 31*type)*31 + extra)*31 + timeStamp over the member hashes, with 0
        // for a null extra; a null band or type throws NullPointerException here.
        int hashCode = (this.band.hashCode() + (this.type.hashCode() * 31)) * 31;
        String str = this.extra;
        return this.timeStamp.hashCode() + ((hashCode + (str == null ? 0 : str.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DataSyncCommand(type=");
        sb.append(this.type);
        sb.append(", band=");
        sb.append(this.band);
        sb.append(", extra=");
        sb.append(this.extra);
        sb.append(", timeStamp=");
        sb.append(this.timeStamp);
        sb.append(')');
        return sb.toString();
    }

    /** A command with no extra (no sub-kind such as "TODAY" or "HISTORY"). */
    public DataSyncCommand(SyncCommandType syncCommandType, DeviceModel deviceModel) {
        this(syncCommandType, deviceModel, null);
    }

    public DataSyncCommand(SyncCommandType syncCommandType, DeviceModel deviceModel, String str) {
        this.type = syncCommandType;
        this.band = deviceModel;
        this.extra = str;
    }
}
