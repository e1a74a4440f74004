/*
 * Reads a CountedLabel from a safe-parcel Parcel. Field 2 is the integer count and field 3 the
 * label string, and reading is bounded by the end position taken from the object header.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CodeLabelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String label = null;
        int count = 0;
        // Fields may come in any order; unknown ids are skipped, and an absent field leaves count
        // at 0 or label null.
        while (parcel.dataPosition() < end) {
            int p = parcel.readInt();
            // The cast to char keeps the low 16 bits of the header int, which serve as the field
            // id.
            switch ((char) p) {
                case 2:
                    count = SafeParcelReader.readInt(parcel, p);
                    break;
                case 3:
                    label = SafeParcelReader.createString(parcel, p);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, p);
                    break;
            }
        }
        // This checks that reading finished exactly at the header's end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CountedLabel(count, label);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CountedLabel[i];
    }
}
