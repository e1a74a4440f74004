/*
 * Mutable parcelable holding two strings and a count. It is written as a safe-parcel object with
 * ids 2 and 3 for the strings and 4 for the count, and CREATOR is a TextCountParcelableCreator.
 * The no-argument constructor leaves both strings null and the count at 0.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;
import app.response.ParcelUtils;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class TextCountParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TextCountParcelable> CREATOR = new TextCountParcelableCreator();
    public int count;
    public String firstText;
    public String secondText;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned position goes to finishObjectHeader after all three fields, so they all sit
        // inside one object header.
        int iArrBeginObjectHeader = ParcelUtils.beginObjectHeader(parcel, 20293);
        ParcelUtils.writeString(parcel, 2, this.firstText);
        ParcelUtils.writeString(parcel, 3, this.secondText);
        ParcelUtils.writeInt(parcel, 4, this.count);
        ParcelUtils.finishObjectHeader(parcel, iArrBeginObjectHeader);
    }

    public TextCountParcelable() {
    }

    public TextCountParcelable(String firstText, String secondText, int count) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.count = count;
    }
}
