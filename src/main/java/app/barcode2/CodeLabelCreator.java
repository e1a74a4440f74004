package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

/**
 * Rebuilds a CountedLabel from a parcel whose fields carry ids.
 */
public final class CodeLabelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String str = null;
        int i = 0;
        // Fields may come in any order; unknown ids are skipped, and an absent field leaves i at 0
        // or str null.
        while (parcel.dataPosition() < end) {
            int p = parcel.readInt();
            // The field id is the low 16 bits of the header int.
            switch ((char) p) {
                case 2:
                    i = ParcelReader.readInt(parcel, p);
                    break;
                case 3:
                    str = ParcelReader.readString(parcel, p);
                    break;
                default:
                    ParcelReader.skipField(parcel, p);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new CountedLabel(i, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CountedLabel[i];
    }
}
