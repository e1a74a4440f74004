package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.response.ParcelUtils;

/**
 * Two strings and a number: the first string as field 1, the second as field 2 and the number as field 3, the ids ConfigParcelCreator reads back.
 */
public final class ConfigRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConfigRecord> CREATOR = new ConfigParcelCreator();

    public final String first;
    public final String second;
    public final int number;

    public ConfigRecord(String first, String second, int number) {
        this.first = first;
        this.second = second;
        this.number = number;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelUtils.beginObjectHeader(parcel, 20293);
        ParcelUtils.writeString(parcel, 1, first);
        ParcelUtils.writeString(parcel, 2, second);
        ParcelUtils.writeInt(parcel, 3, number);
        ParcelUtils.finishObjectHeader(parcel, header);
    }
}
