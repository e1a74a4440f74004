/*
 * Holds a latitude and longitude pair as a safe-parcel object. writeToParcel stores latitude as
 * field 2 and longitude as field 3 inside one object header, and CREATOR reads it back through
 * GeoPointCreator.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import app.response.ParcelUtils;

public final class GeoPoint extends AbstractSafeParcelable {
    public static final Parcelable.Creator<GeoPoint> CREATOR = new GeoPointCreator();

    public double latitude;

    public double longitude;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = ParcelUtils.beginObjectHeader(parcel, 20293);
        ParcelUtils.writeDouble(parcel, 2, this.latitude);
        ParcelUtils.writeDouble(parcel, 3, this.longitude);
        ParcelUtils.finishObjectHeader(parcel, beginObjectHeader);
    }

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public GeoPoint() {
    }
}
