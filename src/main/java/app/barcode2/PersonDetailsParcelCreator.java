/*
 * Steps through the object's fields up to the end offset read from its header. Each of the seven
 * strings is taken from its own id, and any other id is passed over. The reads must end exactly at
 * the end offset before the seven values are passed to the constructor.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a PersonDetails from a parcel that PersonDetails.writeToParcel wrote: name, email, phone, address, city, country and token as ids 2 to 8.
 * Unknown ids are skipped; an absent field keeps its default.
 */
public final class PersonDetailsParcelCreator implements Parcelable.Creator<PersonDetails> {
    @Override
    public PersonDetails createFromParcel(Parcel parcel) {
        // Reads and checks the object header and returns the offset just past this object's
        // fields.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        String email = null;
        String phone = null;
        String address = null;
        String city = null;
        String country = null;
        String token = null;
        // Reads by position, not by count, so fields may arrive in any order. A repeated id
        // overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            // The header packs the field id with the field's size, and the read and skip calls use
            // that size.
            int header = parcel.readInt();
            switch (SafeParcelReader.getFieldId(header)) {
                // Numbering starts at 2, so a field with id 1 falls to the default branch and is
                // skipped.
                case 2:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    email = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    phone = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    address = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    city = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    country = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    token = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Skipping by the header's size keeps the next header aligned.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if the reads stopped anywhere but exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The argument order follows ids 2 to 8. A parcel with only ids 2 and 8 yields a name and
        // token, with the other five left null.
        return new PersonDetails(name, email, phone, address, city, country, token);
    }

    @Override
    public PersonDetails[] newArray(int size) {
        return new PersonDetails[size];
    }
}
