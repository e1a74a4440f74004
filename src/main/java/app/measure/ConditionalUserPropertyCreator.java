package app.measure;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

// Parcelable creator for ConditionalUserProperty; fields are read by their parcel field number.

public final class ConditionalUserPropertyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        String origin = null;
        ParcelValue parcelValue = null;
        String triggerEventName = null;
        EventParcel timedOutEvent = null;
        EventParcel triggerEvent = null;
        EventParcel expiredEvent = null;
        boolean active = false;
        long creationTimestamp = 0;
        long triggerTimeout = 0;
        long timeToLive = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0002':
                    name = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\u0003':
                    origin = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\u0004':
                    parcelValue = SafeParcelReader.createParcelable(parcel, readInt, ParcelValue.CREATOR);
                    break;
                case '\u0005':
                    creationTimestamp = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case '\u0006':
                    active = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case '\u0007':
                    triggerEventName = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\b':
                    timedOutEvent = SafeParcelReader.createParcelable(parcel, readInt, EventParcel.CREATOR);
                    break;
                case '\t':
                    triggerTimeout = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case '\n':
                    triggerEvent = SafeParcelReader.createParcelable(parcel, readInt, EventParcel.CREATOR);
                    break;
                case '\u000b':
                    timeToLive = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case '\f':
                    expiredEvent = SafeParcelReader.createParcelable(parcel, readInt, EventParcel.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new ConditionalUserProperty(name, origin, parcelValue, creationTimestamp, active, triggerEventName, timedOutEvent, triggerTimeout, triggerEvent, timeToLive, expiredEvent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConditionalUserProperty[size];
    }
}
