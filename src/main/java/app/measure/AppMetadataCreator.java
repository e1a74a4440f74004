package app.measure;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

// Parcelable creator for AppMetadata; fields are read by their parcel field number.

public final class AppMetadataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String string2 = null;
        String string3 = null;
        String string4 = null;
        String string5 = null;
        long long6 = 0;
        long long7 = 0;
        String string8 = null;
        String string12 = null;
        long long13 = 0;
        long long14 = 0;
        long long22 = 0;
        long long11 = -2147483648L;
        boolean flag9 = true;
        boolean flag10 = false;
        boolean flag16 = true;
        boolean flag18 = false;
        int int15 = 0;
        String string19 = null;
        Boolean flag21 = null;
        String string24 = null;
        ArrayList<String> list23 = null;
        String string25 = "";
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0002':
                    string2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\u0003':
                    string3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\u0004':
                    string4 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\u0005':
                    string5 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\u0006':
                    long6 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case '\u0007':
                    long7 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case '\b':
                    string8 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\t':
                    flag9 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case '\n':
                    flag10 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case '\u000b':
                    long11 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case '\f':
                    string12 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\r':
                    long13 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case '\u000e':
                    long14 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case '\u000f':
                    int15 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0010':
                    flag16 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case '\u0012':
                    flag18 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case '\u0013':
                    string19 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\u0015':
                    flag21 = SafeParcelReader.readBooleanObject(parcel, readInt);
                    break;
                case '\u0016':
                    long22 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case '\u0017':
                    list23 = SafeParcelReader.createStringList(parcel, readInt);
                    break;
                case '\u0018':
                    string24 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\u0019':
                    string25 = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new AppMetadata(string2, string3, string4, string5, long6, long7, string8, flag9, flag10, long11, string12, long13, long14, int15, flag16, flag18, string19, flag21, long22, list23, string24, string25);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AppMetadata[size];
    }
}
