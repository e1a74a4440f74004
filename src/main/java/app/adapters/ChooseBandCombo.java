/*
 * Pairs a wearable device with an optional supported band and a selected flag, and compares and
 * hashes them by all three fields. The device must be non-null when constructed, but the band may
 * be null.
 */
package app.adapters;

import kotlin.jvm.internal.Intrinsics;

import app.sync2.WearableDevice;

public final class ChooseBandCombo {
    public SupportedBand band;
    public boolean selected;
    /**
     * Null is checked only in the constructor; the field stays assignable, and hashCode calls its
     * hashCode directly.
     */
    public WearableDevice wearableDevice;

    public ChooseBandCombo(boolean selected, SupportedBand band, WearableDevice wearableDevice) {
        Intrinsics.checkNotNullParameter(wearableDevice, "wearableDevice");
        this.selected = selected;
        this.band = band;
        this.wearableDevice = wearableDevice;
    }

    @Override
    public String toString() {
        return "ChooseBandCombo(selected=" + this.selected + ", band=" + this.band + ", wearableDevice=" + this.wearableDevice + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChooseBandCombo)) {
            return false;
        }
        ChooseBandCombo combo = (ChooseBandCombo) other;
        if (this.selected != combo.selected) {
            return false;
        }
        if (!Intrinsics.areEqual(this.band, combo.band)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.wearableDevice, combo.wearableDevice)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, selected true, a null band and a device hashing to 5 give ((1 * 31 + 0) *
        // 31) + 5 = 966.
        int selectedHash = this.selected ? 1 : 0;
        // band may be null, as the constructor and equals allow; a null band hashes to 0.
        return (((selectedHash * 31) + (this.band == null ? 0 : this.band.hashCode())) * 31) + this.wearableDevice.hashCode();
    }
}
