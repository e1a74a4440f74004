/*
 * Reads a StringArrayParcelable back from a parcel using SafeParcelReader. After validating the
 * object header, it loops over field headers until the end offset: field 1 is the int, field 2 the
 * string array, and other ids are skipped. Missing fields stay 0 and null. These ids match the
 * ones StringArrayParcelable.writeToParcel writes.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringArrayParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        String[] strings = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) readInt) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    strings = SafeParcelReader.createStringArray(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Called with the same end offset that the header validation returned, once every field
        // has been consumed.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StringArrayParcelable(i, strings);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StringArrayParcelable[i];
    }
}
