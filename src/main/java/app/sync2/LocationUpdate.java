/*
 * Value object for one latitude and longitude fix, stamped with the clock time when it is created,
 * plus a mutable canForceUpdate flag that starts false; equality and hashing cover all four
 * fields.
 */
package app.sync2;

import kotlin.jvm.internal.Intrinsics;
import app.camera2.Clock;

public final class LocationUpdate {

    public final double latitude;
    public final double longitude;
    public final long timeMillis;
    public boolean canForceUpdate;

    public LocationUpdate(double lat, double lng) {
        // The time is taken at construction, so two updates built from the same coordinates at
        // different moments are not equal.
        timeMillis = Clock.now();
        this.latitude = lat;
        this.longitude = lng;
        this.canForceUpdate = false;
    }

    @Override
    public String toString() {
        return "LocationUpdate(lat=" + this.latitude + ", lng=" + this.longitude + ", time=" + this.timeMillis + ", canForceUpdate=" + this.canForceUpdate + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LocationUpdate)) return false;
        LocationUpdate o = (LocationUpdate) other;
        // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, which == does
        // not do.
        if (Double.compare(this.latitude, o.latitude) == 0
                && Double.compare(this.longitude, o.longitude) == 0
                && this.timeMillis == o.timeMillis) {
            return this.canForceUpdate == o.canForceUpdate;
        }

        return false;
    }

    @Override
    public int hashCode() {
        long j = Double.doubleToLongBits(latitude);
        // Each 64-bit value is folded to 32 bits by XORing its high and low halves before the
        // 31-based mix.
        int i3 = 31 * (((int) (j ^ (j >>> 32))));
        j = Double.doubleToLongBits(longitude);
        i3 = (i3 + (int) (j ^ (j >>> 32))) * 31;
        j = timeMillis;
        return ((i3 + (int) (j ^ (j >>> 32))) * 31) + (canForceUpdate ? 1 : 0);
    }
}
