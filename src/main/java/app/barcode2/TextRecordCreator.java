/*
 * Reads a safe-parcel object and returns a TextPair built from the strings under ids 1 and 2.
 * Every other field is skipped, and a missing id leaves null.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TextRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String firstString = null;
        String secondString = null;
        while (parcel.dataPosition() < end) {
            int readHeader = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which hold the field id.
            switch ((char) readHeader) {
                case 1:
                    firstString = SafeParcelReader.createString(parcel, readHeader);
                    continue;
                case 2:
                    secondString = SafeParcelReader.createString(parcel, readHeader);
                    continue;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // ensureAtEnd checks that parsing stopped exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TextPair(firstString, secondString);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TextPair[size];
    }
}
