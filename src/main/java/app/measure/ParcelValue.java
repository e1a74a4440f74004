package app.measure;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * A user property's value as measurement passes it on: its key, when it was set, and the value as
 * a long, a double or a string (a float given is kept as a double).
 */
public final class ParcelValue extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelValue> CREATOR = new ParcelValueCreator();

    public final int id;
    public final String key;
    public final long timestamp;
    public final Long longValue;
    public final String text;
    public final String extra;
    public final Double doubleValue;

    public ParcelValue(int id, String key, long timestamp, Long longValue, Float floatValue, String text, String extra, Double doubleValue) {
        this.id = id;
        this.key = key;
        this.timestamp = timestamp;
        this.longValue = longValue;
        this.text = text;
        this.extra = extra;
        this.doubleValue = doubleValue != null ? doubleValue : floatValue != null ? Double.valueOf(floatValue.doubleValue()) : null;
    }

    /** The long, else the double, else the string; null when the property is cleared. */
    public Object getValue() {
        if (longValue != null) {
            return longValue;
        }
        if (doubleValue != null) {
            return doubleValue;
        }
        return text;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelValueCreator.writeValue(this, out);
    }
}
