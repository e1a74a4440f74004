/*
 * Rebuilds a ConfigRecord from a safe-parcel stream. It walks field headers up to the object's end
 * offset, keeps ids 1 and 2 as strings and id 3 as an int, and skips any other id.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConfigParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String secondString = null;
        String firstString = null;
        // validateObjectHeader returns the end offset of the object; each loop pass reads one
        // field header, and the char cast keeps its low 16 bits, which hold the field id.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int number = 0;
        while (parcel.dataPosition() < end) {
            int readHeader = parcel.readInt();
            switch ((char) readHeader) {
                case 1:
                    firstString = SafeParcelReader.createString(parcel, readHeader);
                    continue;
                case 2:
                    secondString = SafeParcelReader.createString(parcel, readHeader);
                    continue;
                case 3:
                    number = SafeParcelReader.readInt(parcel, readHeader);
                    continue;
                default:
                    // Ids other than 1 to 3 are skipped, so extra fields do not stop parsing; a
                    // missing field leaves its local at null or 0.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // ensureAtEnd checks that the loop stopped exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ConfigRecord(firstString, secondString, number);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConfigRecord[size];
    }
}
