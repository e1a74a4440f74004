/*
 * Command that only stores a Boolean data callback; its start() sends nothing and returns at once.
 */
package ble.command;

import java.util.UUID;

public final class BooleanCallbackCommand implements Command {

    public DataCallback<Boolean> dataCallback;

    public BooleanCallbackCommand(DataCallback<Boolean> dataCallback) {
        UUID.randomUUID();
        this.dataCallback = dataCallback;
    }

    @Override
    public final void start() {
    }
}
