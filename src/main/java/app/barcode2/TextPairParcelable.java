/*
 * Mutable parcelable holding two strings, written as a safe-parcel object with ids 2 and 3. These
 * are the same ids and order TextCountParcelable uses for its strings. CREATOR is a
 * PersonDetailsCreator, and the no-argument constructor leaves both strings null.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;
import app.response.ParcelUtils;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class TextPairParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TextPairParcelable> CREATOR = new PersonDetailsCreator();
    public String firstText;
    public String secondText;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int iArrBeginObjectHeader = ParcelUtils.beginObjectHeader(parcel, 20293);
        ParcelUtils.writeString(parcel, 2, this.firstText);
        ParcelUtils.writeString(parcel, 3, this.secondText);
        ParcelUtils.finishObjectHeader(parcel, iArrBeginObjectHeader);
    }

    public TextPairParcelable() {
    }

    public TextPairParcelable(String firstText, String secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
