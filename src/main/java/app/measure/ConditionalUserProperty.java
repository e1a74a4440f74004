package app.measure;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import app.response.a0_2;
import p9.a_2;

// Conditional user property as passed to and from the measurement service.

public final class ConditionalUserProperty extends a_2 {

    /**
     * CREATOR reads the same field numbers that writeToParcel writes (2 to 12), so a change to
     * either side must be made on the other too.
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
    public final long timeToLive;
    public ParcelValue value;

    /**
     * Shallow copy: value and the three event parcels are shared with other, not duplicated. A
     * null other throws NullPointerException with "null reference".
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
        // headerPosition must reach the closing call below, and every field has to be written
        // between the two calls.
        int headerPosition = a0_2.A(parcel, 20293);
        // These numbers match the cases in ConditionalUserPropertyCreator. Reusing one puts data
        // in the wrong field. Numbers the creator does not know fall to its default branch.
        a0_2.v(parcel, 2, this.name);
        a0_2.v(parcel, 3, this.origin);
        a0_2.u(parcel, 4, this.value, flags);
        a0_2.s(parcel, 5, this.creationTimestamp);
        a0_2.j(parcel, 6, this.active);
        a0_2.v(parcel, 7, this.triggerEventName);
        a0_2.u(parcel, 8, this.timedOutEvent, flags);
        a0_2.s(parcel, 9, this.triggerTimeout);
        a0_2.u(parcel, 10, this.triggerEvent, flags);
        a0_2.s(parcel, 11, this.timeToLive);
        a0_2.u(parcel, 12, this.expiredEvent, flags);
        a0_2.E(parcel, headerPosition);
    }
}
