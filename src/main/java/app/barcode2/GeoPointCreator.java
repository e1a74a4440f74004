package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a GeoPoint from a parcel that GeoPoint.writeToParcel wrote: latitude as id 2, longitude as id 3.
 * Unknown ids are skipped; an absent field keeps its default.
 */
public final class GeoPointCreator implements Parcelable.Creator<GeoPoint> {
    @Override
    public GeoPoint createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        double latitude = 0.0;
        double longitude = 0.0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    latitude = SafeParcelReader.readDouble(parcel, header);
                    break;
                case 3:
                    longitude = SafeParcelReader.readDouble(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GeoPoint(latitude, longitude);
    }

    @Override
    public GeoPoint[] newArray(int size) {
        return new GeoPoint[size];
    }
}
