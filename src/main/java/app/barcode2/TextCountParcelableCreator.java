package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a TextCountParcelable from a parcel that TextCountParcelable.writeToParcel wrote: the first text as id 2, the second as id 3, the count as id 4.
 * Unknown ids are skipped; an absent field keeps its default.
 */
public final class TextCountParcelableCreator implements Parcelable.Creator<TextCountParcelable> {
    @Override
    public TextCountParcelable createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String firstText = null;
        String secondText = null;
        int count = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    firstText = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    secondText = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    count = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TextCountParcelable(firstText, secondText, count);
    }

    @Override
    public TextCountParcelable[] newArray(int size) {
        return new TextCountParcelable[size];
    }
}
