package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;
import app.response.ParcelUtils;

public final class PersonDetails extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
{
	public PersonDetails()
	{
	}
	
	/**
	 * Arguments are stored by position, not by parameter name: first to name, second to email,
	 * third to phone, then address, city, country and token.
	 */
	public PersonDetails(String _phone, String _name, String _email, String _duration, String _caloriesMax, String _calories, String _price)
	{
		name = _phone;
		email = _name;
		phone = _email;
		address = _duration;
		city = _caloriesMax;
		country = _calories;
		token = _price;
		
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags)
	 {
		 // Fields go out with ids 2 to 8 in this order. The header value k must be passed to
		 // finishObjectHeader after the last field.
		 int k = ParcelUtils.beginObjectHeader(parcel, 20293);
		 
		 ParcelUtils.writeString(parcel, 2, name);
		 ParcelUtils.writeString(parcel, 3, email);
		 ParcelUtils.writeString(parcel, 4, phone);
		 ParcelUtils.writeString(parcel, 5, address);
		 ParcelUtils.writeString(parcel, 6, city);
		 ParcelUtils.writeString(parcel, 7, country);
		 ParcelUtils.writeString(parcel, 8, token);
		 ParcelUtils.finishObjectHeader(parcel, k);
	 }
	 
	 public static final Parcelable.Creator<PersonDetails> CREATOR = new PersonDetailsParcelCreator();
	 
	 public String token;
	 public String name;
	 public String email;
	 public String phone;
	 public String address;
	 public String city;
	 public String country;
	 
}
