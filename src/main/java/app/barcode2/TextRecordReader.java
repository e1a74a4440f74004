/*
 * Reads up to fourteen string fields, in any order, until the object's end offset, keeping the
 * last value seen for each id. It then checks that the reads ended exactly there and builds the
 * record from the fourteen values in id order.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a TextRecord from a parcel that TextRecord.writeToParcel wrote: the fourteen strings as ids 1 to 14.
 * Unknown ids are skipped; an absent field keeps its default.
 */
public final class TextRecordReader implements Parcelable.Creator<TextRecord> {
    @Override
    public TextRecord createFromParcel(Parcel parcel) {
        // Reads and checks the object header, and returns the offset just past the object's
        // fields, so the loop never reads into data that follows.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String string1 = null;
        String string2 = null;
        String string3 = null;
        String string4 = null;
        String string5 = null;
        String string6 = null;
        String string7 = null;
        String string8 = null;
        String string9 = null;
        String string10 = null;
        String string11 = null;
        String string12 = null;
        String string13 = null;
        String string14 = null;
        // The loop is driven by position, not by a field count. Missing fields simply never
        // appear, and a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            // The int packs the field id with the field's size. createString and skipUnknownField
            // use the size to move past the field.
            int header = parcel.readInt();
            switch (SafeParcelReader.getFieldId(header)) {
                // Each id from 1 to 14 maps to the string of the same number. A parcel with only
                // ids 1 and 14 leaves string2 through string13 null.
                case 1:
                    string1 = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    string2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    string3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    string4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    string5 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    string6 = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    string7 = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    string8 = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    string9 = SafeParcelReader.createString(parcel, header);
                    break;
                case 10:
                    string10 = SafeParcelReader.createString(parcel, header);
                    break;
                case 11:
                    string11 = SafeParcelReader.createString(parcel, header);
                    break;
                case 12:
                    string12 = SafeParcelReader.createString(parcel, header);
                    break;
                case 13:
                    string13 = SafeParcelReader.createString(parcel, header);
                    break;
                case 14:
                    string14 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Ids 0, 15 and above land here and are skipped by their size, so the next
                    // header is read at the right position.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if the last read overran the end offset or fell short of it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor receives the strings in id order, so string1 goes first and string14
        // goes last.
        return new TextRecord(string1, string2, string3, string4, string5, string6, string7, string8, string9, string10, string11, string12, string13, string14);
    }

    @Override
    public TextRecord[] newArray(int size) {
        return new TextRecord[size];
    }
}
