/*
 * Reads the fields in whatever order they appear, up to the end offset given by the object header,
 * and keeps the last value seen for each id. It then checks that the reads stopped exactly at that
 * end before building the record.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a ConfigParcel from a parcel that ConfigParcel.writeToParcel wrote: the number as id 1, the three strings as ids 2 to 4.
 * Unknown ids are skipped; an absent field keeps its default.
 */
public final class ConfigParcelReader implements Parcelable.Creator<ConfigParcel> {
    @Override
    public ConfigParcel createFromParcel(Parcel parcel) {
        // Reads the object header, rejects a malformed one, and returns the position where this
        // object's fields stop.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int number = 0;
        String first = null;
        String second = null;
        String third = null;
        while (parcel.dataPosition() < end) {
            // Each field header packs the field id together with the field's size. getFieldId
            // takes the id, and the read and skip calls use the size.
            int header = parcel.readInt();
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    number = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    first = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    second = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    third = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Skipping by the header's size keeps the position aligned, so the next loop
                    // pass reads a real header.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if the last field read ran past the end or stopped short of it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ConfigParcel(number, first, second, third);
    }

    @Override
    public ConfigParcel[] newArray(int size) {
        return new ConfigParcel[size];
    }
}
