/*
 * Immutable value holding one analytics record: a timestamp, an event text and a duration. All
 * three decide equality, hashing and the printed form, so two records with the same three values
 * are interchangeable as keys in sets and maps.
 */
package app.logging;

import hash.HashUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class AnalyticsEvent {
    public final Date timeStamp;
    public final String event;
    public final long duration;

    @Override
    public final int hashCode() {
        // The duration is folded to an int by XOR of its high and low 32 bits, the same folding
        // Long.hashCode uses. timeStamp is dereferenced directly here, so a null timeStamp makes
        // this throw.
        return HashUtils.mix(this.event, this.timeStamp.hashCode() * 31, 31) + ((int) (this.duration ^ (this.duration >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AnalyticsEvent(timeStamp=");
        builder.append(this.timeStamp);
        builder.append(", event=");
        builder.append(this.event);
        builder.append(", duration=");
        return builder.append(this.duration).append(')').toString();
    }

    public AnalyticsEvent(Date timeStamp, String event, long duration) {
        // Only event is checked here, so a null timeStamp is accepted.
        Intrinsics.checkNotNullParameter(event, "event");
        this.timeStamp = timeStamp;
        this.event = event;
        this.duration = duration;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnalyticsEvent)) {
            return false;
        }
        AnalyticsEvent analyticsEvent = (AnalyticsEvent) other;
        if (!Intrinsics.areEqual(this.timeStamp, analyticsEvent.timeStamp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.event, analyticsEvent.event)) {
            return false;
        }
        return this.duration == analyticsEvent.duration;
    }
}
