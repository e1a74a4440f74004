/*
 * Moves one event between processes as a safe-parcel object. writeToParcel and the CREATOR have to
 * use the same ids; the CREATOR loops over the object's fields up to its end and builds a new
 * instance from what it found.
 */
package app.measure;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** An event as measurement passes it on: its name, parameters, origin and time (field ids 2 to 5). */
public final class EventParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EventParcel> CREATOR = new Parcelable.Creator<EventParcel>() {
        @Override
        public EventParcel createFromParcel(Parcel in) {
            // validateObjectHeader returns the position where this object ends; fields are read
            // until dataPosition reaches it.
            int end = SafeParcelReader.validateObjectHeader(in);
            String name = null;
            Bundle params = null;
            String origin = null;
            long timestamp = 0;
            // Fields may arrive in any order, and an id that is absent leaves its value at null or
            // 0.
            while (in.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(in);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2:
                        name = SafeParcelReader.createString(in, header);
                        break;
                    case 3:
                        params = SafeParcelReader.createBundle(in, header);
                        break;
                    case 4:
                        origin = SafeParcelReader.createString(in, header);
                        break;
                    case 5:
                        timestamp = SafeParcelReader.readLong(in, header);
                        break;
                    default:
                        // An unknown id is skipped by its stored length, so extra fields from a
                        // writer do not break reading.
                        SafeParcelReader.skipUnknownField(in, header);
                        break;
                }
            }
            // Throws unless reading stopped exactly at the recorded end.
            SafeParcelReader.ensureAtEnd(in, end);
            return new EventParcel(name, params, origin, timestamp);
        }

        @Override
        public EventParcel[] newArray(int size) {
            return new EventParcel[size];
        }
    };

    public final String name;
    public final Bundle params;
    public final String origin;
    public final long timestamp;

    public EventParcel(String name, Bundle params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        // A null name, params or origin is omitted here and comes back as null from the CREATOR.
        SafeParcelWriter.writeString(out, 2, name, false);
        SafeParcelWriter.writeBundle(out, 3, params, false);
        SafeParcelWriter.writeString(out, 4, origin, false);
        SafeParcelWriter.writeLong(out, 5, timestamp);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
