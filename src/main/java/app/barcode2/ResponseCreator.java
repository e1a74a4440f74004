/*
 * Rebuilds a Response from a SafeParcel: it reads each field header up to the object's end, keeps
 * field 1 as the name and field 2 as the value, and skips any other field.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResponseCreator implements Parcelable.Creator {
    public Object createFromParcel(final Parcel in) {
        final int parentPos = SafeParcelReader.validateObjectHeader(in);
        String name = null;
        String val = null;
        // validateObjectHeader returns the end position of the object, so the loop stops at the
        // end of this object and not at the end of the Parcel.
        while (in.dataPosition() < parentPos) {
            final int parcelableHeader = in.readInt();
            // The cast to char keeps the low 16 bits of the header, which hold the field id. If an
            // id repeats, the later value wins.
            switch ((char) parcelableHeader) {
                case 1:
                    name = SafeParcelReader.createString(in, parcelableHeader);
                    break;
                case 2:
                    val = SafeParcelReader.createString(in, parcelableHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, parcelableHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, parentPos);
        // A field that is absent stays null in the Response.
        return new Response(name, val);
    }
    
    public Object[] newArray(final int size) {
        return new Response[size];
    }
}
