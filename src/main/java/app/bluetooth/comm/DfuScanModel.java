/*
 * Value type pairing a required device address with an optional name, with equality and hashing
 * over both fields.
 */
package app.bluetooth.comm;

import kotlin.jvm.internal.Intrinsics;

public final class DfuScanModel {
    public final String address; // @NotNull
    public final String name; // @Nullable

    public DfuScanModel(String address, String name) {
        this.address = address;
        this.name = name;
    }
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DFUScanModel(address=");
        sb.append(address);
        sb.append(", name=");
        sb.append(name);
        sb.append(')');
        return sb.toString();
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DfuScanModel)) {
            return false;
        }
        DfuScanModel model = (DfuScanModel) other;
        // Intrinsics.areEqual compares null-safely, so two models that both have a null name are
        // equal.
        if (!Intrinsics.areEqual(address, model.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, model.name)) {
            return false;
        }
        return true;
    }
    @Override
    public final int hashCode() {
        // The hash is 31 times the address hash plus the name hash, where a null name adds 0. A
        // null address throws NullPointerException here.
        int result = address.hashCode() * 31;
        String nameValue = name;
        return result + (nameValue == null ? 0 : nameValue.hashCode());
    }
}
