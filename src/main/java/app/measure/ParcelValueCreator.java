package app.measure;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import app.response.ParcelUtils;

/**
 * Parcelable creator for ParcelValue. The field ids written in writeValue must match the case
 * labels read in createFromParcel.
 */
public final class ParcelValueCreator implements Parcelable.Creator<ParcelValue> {
    public static void writeValue(final ParcelValue o, final Parcel out) {
        // Field 5 (floatValue) is never written here, so a parcel made by writeValue always reads
        // back with a null floatValue.
        int objectHeader = ParcelUtils.beginObjectHeader(out, 20293);
        ParcelUtils.writeInt(out, 1, o.id);
        ParcelUtils.writeString(out, 2, o.key);
        ParcelUtils.writeLong(out, 3, o.timestamp);
        ParcelUtils.writeLongObject(out, 4, o.longValue);
        ParcelUtils.writeString(out, 6, o.text);
        ParcelUtils.writeString(out, 7, o.extra);
        Double doubleValue = o.doubleValue;
        // A null doubleValue writes no field at all, and the reader then keeps its null default.
        if (doubleValue != null) {
            // Header for field 8 with an 8-byte payload.
            out.writeInt(524296);
            out.writeDouble(doubleValue);
        }

        ParcelUtils.finishObjectHeader(out, objectHeader);
    }

    @Override
    public final ParcelValue createFromParcel(final Parcel in) {
        int end = ParcelReader.readHeader(in);
        int id = 0;
        String key = null;
        long timestamp = 0L;
        Long longValue = null;
        Float floatValue = null;
        String text = null;
        String extra = null;
        Double doubleValue = null;

        // Reads tagged fields until the end offset from the header. Fields may come in any order,
        // unknown ids are skipped, and a repeated id overwrites the earlier value.
        while (in.dataPosition() < end) {
            int header = in.readInt();
            // The char cast keeps the low 16 bits as the field id. For example, 524296 is 8 << 16
            // | 8, which gives id 8.
            switch ((char) header) {
                case 1:
                    id = ParcelReader.readInt(in, header);
                    break;

                case 2:
                    key = ParcelReader.readString(in, header);
                    break;

                case 3:
                    timestamp = ParcelReader.readLong(in, header);
                    break;

                case 4:
                    longValue = ParcelReader.readLongObject(in, header);
                    break;

                case 5: {
                    int size = ParcelReader.readSize(in, header);
                    // A zero-size payload encodes null.
                    if (size == 0) {
                        floatValue = null;
                        break;
                    }
                    // A present float must have a 4-byte payload.
                    ParcelReader.assertSize(in, size, 4);
                    var useEdge = in.readFloat();
                    floatValue = useEdge;
                    break;
                }

                case 6:
                    text = ParcelReader.readString(in, header);
                    break;

                case 7:
                    extra = ParcelReader.readString(in, header);
                    break;

                case 8: {
                    int size = ParcelReader.readSize(in, header);
                    if (size == 0) {
                        doubleValue = null;
                        break;
                    }
                    // A present double must have an 8-byte payload.
                    ParcelReader.assertSize(in, size, 8);
                    var d = in.readDouble();
                    doubleValue = d;
                    break;
                }

                default:
                    ParcelReader.skipUnknownField(in, header);
                    break;
            }
        }

        ParcelReader.finishHeader(in, end);

        return new ParcelValue(id, key, timestamp, longValue, floatValue, text, extra, doubleValue);
    }

    @Override
    public final ParcelValue[] newArray(final int size) {
        return new ParcelValue[size];
    }
}
