package app.measure;

import android.os.Parcel;
import android.os.Parcelable;

import p9.b_2;

// Parcelable creator for ConditionalUserProperty; fields are read by their parcel field number.

public final class ConditionalUserPropertyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = b_2.u(parcel);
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
                    name = b_2.e(parcel, readInt);
                    break;
                case '\u0003':
                    origin = b_2.e(parcel, readInt);
                    break;
                case '\u0004':
                    parcelValue = b_2.d(parcel, readInt, ParcelValue.CREATOR);
                    break;
                case '\u0005':
                    creationTimestamp = b_2.q(parcel, readInt);
                    break;
                case '\u0006':
                    active = b_2.k(parcel, readInt);
                    break;
                case '\u0007':
                    triggerEventName = b_2.e(parcel, readInt);
                    break;
                case '\b':
                    timedOutEvent = b_2.d(parcel, readInt, EventParcel.CREATOR);
                    break;
                case '\t':
                    triggerTimeout = b_2.q(parcel, readInt);
                    break;
                case '\n':
                    triggerEvent = b_2.d(parcel, readInt, EventParcel.CREATOR);
                    break;
                case '\u000b':
                    timeToLive = b_2.q(parcel, readInt);
                    break;
                case '\f':
                    expiredEvent = b_2.d(parcel, readInt, EventParcel.CREATOR);
                    break;
                default:
                    b_2.t(parcel, readInt);
                    break;
            }
        }
        b_2.j(parcel, validateObjectHeader);
        return new ConditionalUserProperty(name, origin, parcelValue, creationTimestamp, active, triggerEventName, timedOutEvent, triggerTimeout, triggerEvent, timeToLive, expiredEvent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConditionalUserProperty[size];
    }
}
