/*
 * Parcelable value holding an int and three strings, written in safe-parcel layout: an object
 * header is opened, each field is written under its own id, and the header is then closed.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;
import app.response.ParcelUtils;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ConfigParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConfigParcel> CREATOR = new ConfigParcelReader();
    public final int number;
    public final String first;
    public final String second;
    public final String third;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned position must go to finishObjectHeader after the last field is written, so
        // every field lies inside this object.
        int position = ParcelUtils.beginObjectHeader(dest, 20293);
        ParcelUtils.writeInt(dest, 1, this.number);
        ParcelUtils.writeString(dest, 2, this.first);
        ParcelUtils.writeString(dest, 3, this.second);
        ParcelUtils.writeString(dest, 4, this.third);
        ParcelUtils.finishObjectHeader(dest, position);
    }

    public ConfigParcel(int number, String first, String second, String third) {
        this.number = number;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
