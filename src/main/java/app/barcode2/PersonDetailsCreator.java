package app.barcode2;

import android.os.Parcel;

public final class PersonDetailsCreator implements android.os.Parcelable.Creator
{

    public PersonDetailsCreator()
    {
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
		// Reads until offset j from the header. Ids other than 2 and 3 are skipped, and a field
		// absent from the parcel leaves its string null.
		int j = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
		String firstText = null;
		
		String secondText = null;
		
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
				firstText = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, k);
				break;
	
			case 3:
				secondText = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, k);
				break;
			}
		}
		
		com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, j);
		return new TextPairParcelable(firstText, secondText);
    }

    @Override
    public Object[] newArray(int i)
    {
        return new TextPairParcelable[i];
    }
}
