package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.response.ParcelUtils;

/**
 * A name and its value: the name as field 1 and the value as field 2, the ids ResponseCreator reads back.
 */
public final class Response extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Response> CREATOR = new ResponseCreator();

    public final String name;
    public final String value;

    public Response(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelUtils.beginObjectHeader(parcel, 20293);
        ParcelUtils.writeString(parcel, 1, name);
        ParcelUtils.writeString(parcel, 2, value);
        ParcelUtils.finishObjectHeader(parcel, header);
    }
}
