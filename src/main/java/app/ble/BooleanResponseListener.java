package app.ble;

import app.callbacks.ResultDispatcher;
import app.watch.KeyedCommand;
import app.watch.ResultListener;
import java.util.UUID;

public final class BooleanResponseListener implements KeyedCommand {

    public final UUID key = UUID.randomUUID();

    public ResultListener<Boolean> callback;

    @Override
    public final UUID getKey() {
        return this.key;
    }

    @Override
    public final void execute() {
        if (this.callback != null) {
            ResultDispatcher.sendStatus(false, null, this.callback);
        }
    }
}
