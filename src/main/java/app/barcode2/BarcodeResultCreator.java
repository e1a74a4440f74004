/*
 * Rebuilds a ParcelableResponse from a Parcel by reading a header that gives the object's end
 * position, then reading tagged fields until that position is reached. Fields can arrive in any
 * order and unknown ids are skipped. Any field that never appears stays null in the response.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

public final class BarcodeResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int u = ParcelReader.readHeader(parcel);
        Status2 status2 = null;
        String str = null;
        String str2 = null;
        Point2[] point2Arr = null;
        ConfigParcel[] configParcelArr = null;
        String[] strArr = null;
        StringArrayParcelable[] stringArrayParcelableArr = null;
        while (parcel.dataPosition() < u) {
            int p = parcel.readInt();
            // Casting to char keeps the low 16 bits of the field header as the field id. Ids 4, 5
            // and 7 are typed arrays built with their element type's CREATOR, and id 6 is a plain
            // string array.
            switch ((char) p) {
                case 1:
                    status2 = ParcelReader.readParcelable(parcel, p, Status2.CREATOR);
                    break;
                case 2:
                    str = ParcelReader.readString(parcel, p);
                    break;
                case 3:
                    str2 = ParcelReader.readString(parcel, p);
                    break;
                case 4:
                    point2Arr = ParcelReader.readTypedArray(parcel, p, Point2.CREATOR);
                    break;
                case 5:
                    configParcelArr = ParcelReader.readTypedArray(parcel, p, ConfigParcel.CREATOR);
                    break;
                case 6:
                    strArr = ParcelReader.readStringArray(parcel, p);
                    break;
                case 7:
                    stringArrayParcelableArr = ParcelReader.readTypedArray(parcel, p, StringArrayParcelable.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, p);
                    break;
            }
        }
        // checkEnd is called against the same end position after the loop, so reading must stop
        // exactly at the object's boundary before the response is built.
        ParcelReader.checkEnd(parcel, u);
        return new ParcelableResponse(status2, str, str2, point2Arr, configParcelArr, strArr, stringArrayParcelableArr);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableResponse[i];
    }
}
