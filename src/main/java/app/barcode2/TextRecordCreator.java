package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.ParcelHelper;

public final class TextRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelHelper.readHeader(parcel);
        String firstString = null;
        String secondString = null;
        // Fields are read by id until the header's end position. Their order in the parcel does
        // not matter, and any absent field stays null.
        while (parcel.dataPosition() < end) {
            int readHeader = parcel.readInt();
            // The cast to char keeps only the low 16 bits of the header, which are what the cases
            // compare as the field id.
            switch ((char) readHeader) {
                case 1:
                    firstString = ParcelHelper.readStringField(parcel, readHeader);
                    continue;
                case 2:
                    secondString = ParcelHelper.readStringField(parcel, readHeader);
                    continue;
                default:
                    // Unrecognised ids are skipped rather than rejected, so parcels with extra
                    // fields still parse.
                    ParcelHelper.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        ParcelHelper.finishHeader(parcel, end);
        return new TextPair(firstString, secondString);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TextPair[size];
    }
}
