package app.barcode2;

import android.os.Parcel;

public final class RecordCreator implements android.os.Parcelable.Creator 
{
	
	public RecordCreator(){}
	@Override
	public Object createFromParcel(Parcel parcel)
	{
		// Reads until offset j. Unknown ids are skipped, and a missing field leaves format at 0 or
		// its string null.
		int j = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
		int format = 0;
		String third = null;
		String second = null;
		String first = null;
		
		while(parcel.dataPosition() < j) 
		{
			int k = parcel.readInt();
			// the low 16 bits of a field header hold the field id
			switch('\uFFFF' & k) 
			{
			default:
				com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, k);
				break;
	
			case 2:
				format = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, k);
				break;
	
			case 3:
				first = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, k);
				break;
	
			case 4:
				second = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, k);
				break;
	
			case 5:
				third = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, k);
				break;
			}
		}
		
		com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, j);
		// Segment gets field 3, then field 4, then field 5, in that order.
		return new Segment(format, first, second, third);
	  }
	
	  @Override
	  public Object[] newArray(int i)
	  {
			return new Segment[i];
	  }
}
