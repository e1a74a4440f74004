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
		int j = safeparcel.ParcelReader.readHeader(parcel);
		String s = null;
		
		String s1 = null;
		
		while(parcel.dataPosition() < j) 
		{
			int k = parcel.readInt();
			// the low 16 bits of a field header hold the field id
			switch('\uFFFF' & k) 
			{
			default:
				safeparcel.ParcelReader.skipField(parcel, k);
				break;
	
			case 2:
				s = safeparcel.ParcelReader.readString(parcel, k);
				break;
	
			case 3:
				s1 = safeparcel.ParcelReader.readString(parcel, k);
				break;
			}
		}
		
		safeparcel.ParcelReader.ensureAtEnd(parcel, j);
		return new StringPair(s, s1);
    }

    @Override
    public Object[] newArray(int i)
    {
        return new StringPair[i];
    }
}
