package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;
import app.response.ParcelUtils;

public final class CountedLabel extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
{
	public CountedLabel()
	{
	}
	
	public CountedLabel(int _count, String _label)
	{
		count = _count;
		label = _label;
	}
	
	@Override
	public final void writeToParcel(Parcel parcel, int flags)
	{
		// count goes out as field 2 and label as field 3. The matching creator must read the same
		// ids.
		int k = ParcelUtils.beginObjectHeader(parcel, 20293);
		
		 ParcelUtils.writeInt(parcel, 2, count);
		 ParcelUtils.writeString(parcel, 3, label);
		 ParcelUtils.finishObjectHeader(parcel, k);
	}
	
	 public static final Parcelable.Creator<CountedLabel> CREATOR = new CodeLabelCreator();
	 
	 /**
	  * Stays 0 when the no-argument constructor is used.
	  */
	 public int count = 0;
	 public String label;
	 
}
