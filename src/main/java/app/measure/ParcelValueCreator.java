/*
 * Converts ParcelValue objects to and from the SafeParcel layout: writeValue emits each set field
 * under its numbered header inside an object header, and createFromParcel walks the headers until
 * the object's end, filling locals that start as null or zero. Reading accepts fields 1 to 8,
 * including a float in field 5 that writeValue does not emit, and skips ids it does not know.
 */
package app.measure;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelValueCreator implements Parcelable.Creator<ParcelValue> {
    public static void writeValue(final ParcelValue o, final Parcel out) {
        // beginObjectHeader reserves space for the total length and finishObjectHeader fills it in
        // once all fields are written, so the two calls must be paired.
        int objectHeader = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, o.id);
        // With writeNull false a null string is left out, and the reader then keeps its null
        // default.
        SafeParcelWriter.writeString(out, 2, o.key, false);
        SafeParcelWriter.writeLong(out, 3, o.timestamp);
        SafeParcelWriter.writeLongObject(out, 4, o.longValue, false);
        SafeParcelWriter.writeString(out, 6, o.text, false);
        SafeParcelWriter.writeString(out, 7, o.extra, false);
        Double doubleValue = o.doubleValue;
        // A null double writes no field 8, so it reads back as null.
        if (doubleValue != null) {
            // Header for field 8 with an 8-byte payload.
            out.writeInt(524296);
            out.writeDouble(doubleValue);
        }

        SafeParcelWriter.finishObjectHeader(out, objectHeader);
    }

    @Override
    public final ParcelValue createFromParcel(final Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        int id = 0;
        String key = null;
        long timestamp = 0L;
        Long longValue = null;
        Float floatValue = null;
        String text = null;
        String extra = null;
        Double doubleValue = null;

        while (in.dataPosition() < end) {
            int header = in.readInt();
            // The low 16 bits of the header carry the field id; the rest encodes the size.
            switch ((char) header) {
                case 1:
                    id = SafeParcelReader.readInt(in, header);
                    break;

                case 2:
                    key = SafeParcelReader.createString(in, header);
                    break;

                case 3:
                    timestamp = SafeParcelReader.readLong(in, header);
                    break;

                case 4:
                    longValue = SafeParcelReader.readLongObject(in, header);
                    break;

                case 5: {
                    int size = SafeParcelReader.readSize(in, header);
                    // A zero size marks an explicitly absent float; any size besides 0 or 4 is
                    // rejected.
                    if (size == 0) {
                        floatValue = null;
                        break;
                    }
                    if (size != 4) throw new SafeParcelReader.ParseException("Expected size 4 got " + size, in);
                    var useEdge = in.readFloat();
                    floatValue = useEdge;
                    break;
                }

                case 6:
                    text = SafeParcelReader.createString(in, header);
                    break;

                case 7:
                    extra = SafeParcelReader.createString(in, header);
                    break;

                case 8: {
                    int size = SafeParcelReader.readSize(in, header);
                    if (size == 0) {
                        doubleValue = null;
                        break;
                    }
                    if (size != 8) throw new SafeParcelReader.ParseException("Expected size 8 got " + size, in);
                    var d = in.readDouble();
                    doubleValue = d;
                    break;
                }

                default:
                    // Skipping by the header's size keeps parsing in step when a writer adds
                    // fields this reader does not know.
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }

        // Throws if the loop overran the length declared in the object header.
        SafeParcelReader.ensureAtEnd(in, end);

        return new ParcelValue(id, key, timestamp, longValue, floatValue, text, extra, doubleValue);
    }

    @Override
    public final ParcelValue[] newArray(final int size) {
        return new ParcelValue[size];
    }
}
