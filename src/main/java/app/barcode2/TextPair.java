package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.response.ParcelUtils;

/**
 * A pair of strings: the first as field 1 and the second as field 2, the ids TextRecordCreator reads back.
 */
public final class TextPair extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TextPair> CREATOR = new TextRecordCreator();

    public final String first;
    public final String second;

    public TextPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelUtils.beginObjectHeader(parcel, 20293);
        ParcelUtils.writeString(parcel, 1, first);
        ParcelUtils.writeString(parcel, 2, second);
        ParcelUtils.finishObjectHeader(parcel, header);
    }
}
