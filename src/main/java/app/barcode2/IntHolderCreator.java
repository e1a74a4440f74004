package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a IntHolder from a parcel that IntHolder.writeToParcel wrote: the value as id 1.
 * Unknown ids are skipped; an absent field keeps its default.
 */
public final class IntHolderCreator implements Parcelable.Creator<IntHolder> {
    @Override
    public IntHolder createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int value = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    value = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IntHolder(value);
    }

    @Override
    public IntHolder[] newArray(int size) {
        return new IntHolder[size];
    }
}
