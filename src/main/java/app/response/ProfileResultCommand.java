/*
 * Holds an optional UserProfile listener and a random key created per instance. execute reports
 * false to the listener through TextUtils2.postResult. PacketSendTask and LegacySendTask read the
 * key to tag the payloads they package.
 */
package app.response;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.UserProfile;
import app.watch.KeyedCommand;
import app.watch.ResultListener;

import java.util.UUID;

public final class ProfileResultCommand implements KeyedCommand {
    public ResultListener<UserProfile> listener;
    public final UUID key = UUID.randomUUID();

    @Override
    public final void execute() {
        ResultListener<UserProfile> resultListener = this.listener;
        if (resultListener != null) {
            TextUtils2.postResult(false, null, resultListener);
        }
    }

    @Override
    public final UUID getKey() {
        return this.key;
    }
}
