package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.response.ParcelUtils;

/**
 * A typed entry of three strings, one of the arrays a DetectionParams carries: the format as field
 * 2 and the strings as fields 3 to 5, the ids RecordCreator reads back.
 */
public final class Segment extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Segment> CREATOR = new RecordCreator();

    public final int format;
    public final String first;
    public final String second;
    public final String third;

    public Segment(int format, String first, String second, String third) {
        this.format = format;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelUtils.beginObjectHeader(parcel, 20293);
        ParcelUtils.writeInt(parcel, 2, format);
        ParcelUtils.writeString(parcel, 3, first);
        ParcelUtils.writeString(parcel, 4, second);
        ParcelUtils.writeString(parcel, 5, third);
        ParcelUtils.finishObjectHeader(parcel, header);
    }
}
