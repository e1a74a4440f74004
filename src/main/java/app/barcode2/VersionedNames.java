package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;
import app.response.ParcelUtils;

public final class VersionedNames extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
{
	 public VersionedNames() {}
	
	 public VersionedNames(int i, String as[])
	 {
		 version = i;
		 names = as;
	 }

	 @Override
	 public final void writeToParcel(Parcel parcel, int flags)
	 {
		 // version goes out as field 2 and names as field 3. The reading creator must use the same
		 // ids.
		 int k = ParcelUtils.beginObjectHeader(parcel, 20293);
		 
		 ParcelUtils.writeInt(parcel, 2, version);
		 ParcelUtils.writeStringArray(parcel, 3, names);
		 ParcelUtils.finishObjectHeader(parcel, k);
	 }
	 
	 public static final Parcelable.Creator<VersionedNames> CREATOR = new VersionedNamesCreator();
	
	 public int version;
	 public String names[];
	 
}
