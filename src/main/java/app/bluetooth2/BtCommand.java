/*
 * Immutable value that pairs a Runnable to execute with an optional request key and the
 * CommandType it expects. equals compares all three fields, runnable and key through
 * Objects.equals and responseState by identity, and hashCode folds the same three fields with the
 * multiplier 31.
 */
package app.bluetooth2;

import app.util.Builders;

import java.util.UUID;

public final class BtCommand {
    public final CommandType responseState;

    public final UUID key;

    public final Runnable runnable;

    public final String toString() {
        StringBuilder sb = Builders.newBuilder("BTCommand(runnable=");
        sb.append(this.runnable);
        sb.append(", key=").append(this.key);
        sb.append(", responseState=").append(this.responseState);
        sb.append(')');
        return sb.toString();
    }

    public BtCommand(Runnable runnable, UUID uuid, CommandType responseState) {
        this.runnable = runnable;
        this.key = uuid;
        this.responseState = responseState;
    }

    final public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BtCommand)) {
            return false;
        }
        BtCommand btCommand = (BtCommand) obj;
        if (!java.util.Objects.equals(this.runnable, btCommand.runnable)) {
            return false;
        }
        if (!java.util.Objects.equals(this.key, btCommand.key)) {
            return false;
        }
        return this.responseState == btCommand.responseState;
    }

    public final int hashCode() {
        // hashCode calls runnable.hashCode() and responseState.hashCode() directly, so both must
        // be non-null here even though equals accepts nulls; only a null key has its own branch,
        // contributing 0.
        int hashCode = this.runnable.hashCode() * 31;
        UUID uuid = this.key;
        return this.responseState.hashCode() + ((hashCode + (uuid == null ? 0 : uuid.hashCode())) * 31);
    }
}
