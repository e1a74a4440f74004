/*
 * Immutable value that pairs a duration with its SleepStage; SleepPacketHandler builds one for
 * each stored timeline entry, with the duration in minutes read from the packet.
 */
package device.protocol;

import app.core.model.SleepStage;
import app.util.Builders;

public final class SleepItem {

    public final int duration;
    public final SleepStage sleepMode;

    @Override
    public final String toString() {
        return Builders.newBuilder("R3SleepItem(duration=").append(this.duration).append(", sleepMode=").append(this.sleepMode).append(')').toString();
    }

    @Override
    public final int hashCode() {
        // sleepMode must not be null, because hashCode calls its hashCode; equal items hash alike
        // since equals compares the same two fields.
        return this.duration * 31 + this.sleepMode.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SleepItem)) {
            return false;
        }
        SleepItem other = (SleepItem) o;
        if (this.duration != other.duration) {
            return false;
        }
        return this.sleepMode == other.sleepMode;
    }

    public SleepItem(int duration, SleepStage sleepMode) {
        this.duration = duration;
        this.sleepMode = sleepMode;
    }
}
