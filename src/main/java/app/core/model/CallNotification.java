/*
 * A value object whose single flag is set to true by its only constructor. Its toString, hashCode
 * and equals all read that flag, so every two instances compare equal and each hashes to 1.
 */
package app.core.model;

import app.util.Builders;

public final class CallNotification {
    public final boolean endCall;

    public CallNotification() {
        this.endCall = true;
    }

    public String toString() {
        return Builders.newBuilder("WSCallNotification(endCall=").append(this.endCall).append(')').toString();
    }

    @Override
    public int hashCode() {
        return this.endCall ? 1 : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CallNotification)) return false;
        return this.endCall == ((CallNotification) o).endCall;
    }
}
