/*
 * Parcelable holding an int and a string array, both final and set only by the constructor. It is
 * written as a safe-parcel object with field 1 the int and field 2 the array, which are the ids
 * StringArrayParcelCreator reads back.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;
import app.response.ParcelUtils;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class StringArrayParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringArrayParcelable> CREATOR = new StringArrayParcelCreator();
    public final int number;
    public final String[] strings;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned here goes to finishObjectHeader after both fields are written, so
        // every field sits between the two calls.
        int iArrBeginObjectHeader = ParcelUtils.beginObjectHeader(parcel, 20293);
        ParcelUtils.writeInt(parcel, 1, this.number);
        ParcelUtils.writeStringArray(parcel, 2, this.strings);
        ParcelUtils.finishObjectHeader(parcel, iArrBeginObjectHeader);
    }

    public StringArrayParcelable(int i, String[] strArr) {
        this.number = i;
        this.strings = strArr;
    }
}
