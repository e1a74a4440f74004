/*
 * Rebuilds a DateArgBinderWithName from a parcel, reading field headers until the end offset that
 * readHeader returns. Each header's field id picks a slot: ids 2, 3 and 4 fill three ints, 5 a
 * long and 6 a further int, and any other id is skipped. A field missing from the parcel keeps its
 * zero start value. checkEnd is given the same end offset once the loop finishes.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;
import parcels.ParcelReader;

public final class FieldsParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int i = 0;
        long j = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        // Fields may come in any order, because each header carries its own id.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) readInt) {
                case 2:
                    i2 = ParcelReader.readInt(parcel, readInt);
                    continue;
                case 3:
                    i3 = ParcelReader.readInt(parcel, readInt);
                    continue;
                case 4:
                    i4 = ParcelReader.readInt(parcel, readInt);
                    continue;
                case 5:
                    j = ParcelReader.readLong(parcel, readInt);
                    continue;
                case 6:
                    i = ParcelReader.readInt(parcel, readInt);
                    continue;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    continue;
            }
        }
        ParcelReader.checkEnd(parcel, end);
        // Argument order is ids 2, 3, 4, 5, then 6, so the int read for id 6 goes last even though
        // its local is declared first.
        return new DateArgBinderWithName(i2, i3, i4, j, i);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the requested length with every slot null, as Parcelable.Creator
        // requires.
        return new DateArgBinderWithName[i];
    }
}
