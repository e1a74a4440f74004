/*
 * Reads a FlagValue from a safe-parcel Parcel. Field 2 is an integer and field 3 a boolean, and
 * other ids are skipped. Fields that never appear are left at 0 and false.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FlagValueCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int u = SafeParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        int number = 0;
        while (parcel.dataPosition() < u) {
            int p = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id. The nested tests
            // check id 2 first, then id 3.
            char id = (char) p;
            if (id != 2) {
                if (id != 3) {
                    SafeParcelReader.skipUnknownField(parcel, p);
                } else {
                    flag = SafeParcelReader.readBoolean(parcel, p);
                }
            } else {
                number = SafeParcelReader.readInt(parcel, p);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, u);
        return new FlagValue(number, flag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FlagValue[i];
    }
}
