package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;
import app.response.ParcelUtils;

public final class IntHolder extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
{

	public IntHolder(int i)
	{
		value = i;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags)
	 {
		 // value is the only field and goes out as id 1, so readers see just that id.
		 int k = ParcelUtils.beginObjectHeader(parcel, 20293);
		 
		 ParcelUtils.writeInt(parcel, 1, value);
		 ParcelUtils.finishObjectHeader(parcel, k);
	 }
	 
	 public static final Parcelable.Creator<IntHolder> CREATOR = new IntHolderCreator();
	
	 public final int value;
	 
}
