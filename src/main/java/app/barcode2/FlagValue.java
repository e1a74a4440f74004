package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.response.ParcelUtils;

/**
 * A number with a flag, the options a ScanService scan starts with: the number as field 2 and the
 * flag as field 3, the ids FlagValueCreator reads back.
 */
public final class FlagValue extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FlagValue> CREATOR = new FlagValueCreator();

    public final int number;
    public final boolean flag;

    public FlagValue(int number, boolean flag) {
        this.number = number;
        this.flag = flag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelUtils.beginObjectHeader(parcel, 20293);
        ParcelUtils.writeInt(parcel, 2, number);
        ParcelUtils.writeBoolean(parcel, 3, flag);
        ParcelUtils.finishObjectHeader(parcel, header);
    }
}
