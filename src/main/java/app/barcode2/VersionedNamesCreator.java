package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a VersionedNames from a parcel that VersionedNames.writeToParcel wrote: the version as id 2, the names as id 3.
 * Unknown ids are skipped; an absent field keeps its default.
 */
public final class VersionedNamesCreator implements Parcelable.Creator<VersionedNames> {
    @Override
    public VersionedNames createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        String[] names = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    names = SafeParcelReader.createStringArray(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new VersionedNames(version, names);
    }

    @Override
    public VersionedNames[] newArray(int size) {
        return new VersionedNames[size];
    }
}
