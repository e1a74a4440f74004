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
		String str = null;
		String str1 = null;
		String s2 = null;
		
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
				s2 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, k);
				break;
	
			case 4:
				str1 = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, k);
				break;
	
			case 5:
				str = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, k);
				break;
			}
		}
		
		com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, j);
		// Segment gets field 3, then field 4, then field 5, in that order.
		return new Segment(format, s2, str1, str);
	  }
	
	  @Override
	  public Object[] newArray(int i)
	  {
			return new Segment[i];
	  }
}
