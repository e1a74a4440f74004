/*
 * Holds one conditional user property and writes it in the safe-parcel format, each field under a
 * fixed number from 2 to 12. ConditionalUserPropertyCreator reads those numbers back and passes
 * the values to the eleven-argument constructor in order, so a number or parameter position
 * changed here must change there too.
 */
package app.measure;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

// Conditional user property as passed to and from the measurement service.

public final class ConditionalUserProperty extends AbstractSafeParcelable {

    /**
     * Parcel readers use it to rebuild instances, as MeasurementServiceProxy does with
     * createTypedArrayList when reading replies.
     */
    public static final Parcelable.Creator<ConditionalUserProperty> CREATOR =
            new ConditionalUserPropertyCreator();

    public boolean active;
    public long creationTimestamp;
    public final EventParcel expiredEvent;
    public String name;
    public String origin;
    public String triggerEventName;
    public EventParcel triggerEvent;
    public long triggerTimeout;
    public final EventParcel timedOutEvent;
    /**
     * expiredEvent, timedOutEvent and timeToLive are final and set only in the constructors; every
     * other field can be reassigned later.
     */
    public final long timeToLive;
    public ParcelValue value;

    /**
     * Shallow copy: the ParcelValue and EventParcel objects are shared with other, not duplicated,
     * so changes to them show through both instances. A null other throws NullPointerException.
     */
    public ConditionalUserProperty(ConditionalUserProperty other) {
        Objects.requireNonNull(other, "null reference");
        this.name = other.name;
        this.origin = other.origin;
        this.value = other.value;
        this.creationTimestamp = other.creationTimestamp;
        this.active = other.active;
        this.triggerEventName = other.triggerEventName;
        this.timedOutEvent = other.timedOutEvent;
        this.triggerTimeout = other.triggerTimeout;
        this.triggerEvent = other.triggerEvent;
        this.timeToLive = other.timeToLive;
        this.expiredEvent = other.expiredEvent;
    }

    /**
     * Parameter order differs from field order, and the creator calls this positionally, so
     * swapping two parameters of the same type would silently swap their values.
     */
    public ConditionalUserProperty(String name, String origin, ParcelValue value, long creationTimestamp, boolean active, String triggerEventName, EventParcel timedOutEvent, long triggerTimeout, EventParcel triggerEvent, long timeToLive, EventParcel expiredEvent) {
        this.name = name;
        this.origin = origin;
        this.value = value;
        this.creationTimestamp = creationTimestamp;
        this.active = active;
        this.triggerEventName = triggerEventName;
        this.timedOutEvent = timedOutEvent;
        this.triggerTimeout = triggerTimeout;
        this.triggerEvent = triggerEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        // With false as the last argument a null string is left out of the parcel, and the creator
        // then keeps its null default for that field.
        SafeParcelWriter.writeString(parcel, 2, this.name, false);
        SafeParcelWriter.writeString(parcel, 3, this.origin, false);
        SafeParcelWriter.writeParcelable(parcel, 4, this.value, flags, false);
        SafeParcelWriter.writeLong(parcel, 5, this.creationTimestamp);
        SafeParcelWriter.writeBoolean(parcel, 6, this.active);
        SafeParcelWriter.writeString(parcel, 7, this.triggerEventName, false);
        SafeParcelWriter.writeParcelable(parcel, 8, this.timedOutEvent, flags, false);
        SafeParcelWriter.writeLong(parcel, 9, this.triggerTimeout);
        SafeParcelWriter.writeParcelable(parcel, 10, this.triggerEvent, flags, false);
        SafeParcelWriter.writeLong(parcel, 11, this.timeToLive);
        SafeParcelWriter.writeParcelable(parcel, 12, this.expiredEvent, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
