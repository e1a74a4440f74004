/*
 * Holds a label, four address strings and two nested Address2 values as one parcelable record, and
 * writes them to an Android Parcel as a single object with a header. Instances are filled either
 * through the seven-argument constructor or field by field on an empty one, and CREATOR supplies
 * the reading side through AddressCreator.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableBase;
import app.response.ParcelUtils;

public final class AddressPair extends ParcelableBase {
    public static final Parcelable.Creator<AddressPair> CREATOR = new AddressCreator();
    public String label;

    public String street;
    public String state;
    public String homeAddress;

    public String zip;

    public Address2 city;

    public Address2 workAddress;

    /**
     * Field ids 2 to 8 follow the constructor's parameter order, strings first and the two
     * Address2 values last. The write flags i are passed on to each nested parcelable.
     * finishObjectHeader must run last so the header records the size of everything written after
     * beginObjectHeader.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = ParcelUtils.beginObjectHeader(parcel, 20293);
        ParcelUtils.writeString(parcel, 2, this.label);
        ParcelUtils.writeString(parcel, 3, this.street);
        ParcelUtils.writeString(parcel, 4, this.state);
        ParcelUtils.writeString(parcel, 5, this.homeAddress);
        ParcelUtils.writeString(parcel, 6, this.zip);
        ParcelUtils.writeParcelable(parcel, 7, this.city, i);
        ParcelUtils.writeParcelable(parcel, 8, this.workAddress, i);
        ParcelUtils.finishObjectHeader(parcel, beginObjectHeader);
    }

    public AddressPair() {
    }

    public AddressPair(String str, String str2, String str3, String str4, String str5, Address2 address2, Address2 address22) {
        this.label = str;
        this.street = str2;
        this.state = str3;
        this.homeAddress = str4;
        this.zip = str5;
        this.city = address2;
        this.workAddress = address22;
    }
}
