/*
 * Parcelable record of fourteen strings, written in safe-parcel layout under field ids 1 to 14 in
 * order, between an object header opened with id 20293 and closed after the last field. The
 * constructor stores each argument in the field with the same number and does no checks, so any
 * field may hold null. All fields are final, so a record never changes after construction.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;
import app.response.ParcelUtils;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class TextRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TextRecord> CREATOR = new TextRecordReader();
    /**
     * stringFieldN is always written under id N, so a reader must use the same numbering.
     */
    public final String stringField1;
    public final String stringField2;
    public final String stringField3;
    public final String stringField4;
    public final String stringField5;
    public final String stringField6;
    public final String stringField7;
    public final String stringField8;
    public final String stringField9;
    public final String stringField10;
    public final String stringField11;
    public final String stringField12;
    public final String stringField13;
    public final String stringField14;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // beginObjectHeader returns the position that finishObjectHeader needs once the last field
        // is written.
        int position = ParcelUtils.beginObjectHeader(dest, 20293);
        // Ids run from 1 to 14 with no gaps, in field order.
        ParcelUtils.writeString(dest, 1, this.stringField1);
        ParcelUtils.writeString(dest, 2, this.stringField2);
        ParcelUtils.writeString(dest, 3, this.stringField3);
        ParcelUtils.writeString(dest, 4, this.stringField4);
        ParcelUtils.writeString(dest, 5, this.stringField5);
        ParcelUtils.writeString(dest, 6, this.stringField6);
        ParcelUtils.writeString(dest, 7, this.stringField7);
        ParcelUtils.writeString(dest, 8, this.stringField8);
        ParcelUtils.writeString(dest, 9, this.stringField9);
        ParcelUtils.writeString(dest, 10, this.stringField10);
        ParcelUtils.writeString(dest, 11, this.stringField11);
        ParcelUtils.writeString(dest, 12, this.stringField12);
        ParcelUtils.writeString(dest, 13, this.stringField13);
        ParcelUtils.writeString(dest, 14, this.stringField14);
        ParcelUtils.finishObjectHeader(dest, position);
    }

    /**
     * Argument order matches field numbering: stringN is stored in stringFieldN.
     */
    public TextRecord(String string1, String string2, String string3, String string4, String string5, String string6, String string7, String string8, String string9, String string10, String string11, String string12, String string13, String string14) {
        this.stringField1 = string1;
        this.stringField2 = string2;
        this.stringField3 = string3;
        this.stringField4 = string4;
        this.stringField5 = string5;
        this.stringField6 = string6;
        this.stringField7 = string7;
        this.stringField8 = string8;
        this.stringField9 = string9;
        this.stringField10 = string10;
        this.stringField11 = string11;
        this.stringField12 = string12;
        this.stringField13 = string13;
        this.stringField14 = string14;
    }
}
