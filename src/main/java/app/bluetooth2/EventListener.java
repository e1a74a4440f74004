package app.bluetooth2;

import java.util.UUID;

/**
 * Hears how the command with requestId fares; set on a peripheral while that command is pending.
 */
public abstract class EventListener {
    public final UUID requestId;

    protected EventListener(UUID requestId) {
        this.requestId = requestId;
    }

    public abstract void onEvent(CommandStatus status);
}
