/*
 * setPayload puts a MusicInfo into a lazily built MusicInfoCommand and enqueues it with the shared
 * communication manager under that request's uuid field, which is distinct from the random key
 * this wrapper reports. Results come back through callback: a Boolean Success becomes a Status2
 * carrying that boolean, a dispatch Status becomes a Status2 carrying its status, and each goes to
 * the listener present at that moment. execute neither builds nor enqueues the request; it only
 * passes false, null and the listener to TextUtils2.postResult.
 */
package app.commands;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.MusicInfo;
import app.dispatch.DafitCommunicationManager;
import app.dispatch.DataCallback;
import app.dispatch.MusicInfoCommand;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;
import kotlin.jvm.functions.Function0;
import java.util.Objects;
import java.util.UUID;
import kotlin.Lazy;

//Sends music info to the watch through the Dafit communication manager
public final class PayloadCommand implements KeyedCommand {

    /**
     * Typed as Lazy<MusicInfoCommand>, so getValue needs no cast; the callback it captures is
     * assigned by the time invoke first runs.
     */
    public final Lazy<MusicInfoCommand> request = kotlin.LazyKt.lazy(new Function0<MusicInfoCommand>() {
        @Override
        public MusicInfoCommand invoke() {
            return new MusicInfoCommand(PayloadCommand.this.callback);
        }
    });
    public ResultListener<Boolean> listener;
    public final DataCallback<Boolean> callback = new DataCallback<Boolean>() {
        @Override
        public void onResult(app.dispatch.Result<Boolean> commResult) {
            ResultListener currentListener;
            if (commResult instanceof app.dispatch.Result.Success) {
                currentListener = listener;
                if(currentListener == null) return;
                currentListener.onResult(new Result.Status2(((Boolean) ((app.dispatch.Result.Success) commResult).result).booleanValue(), null));
            } else {
                if (!(commResult instanceof app.dispatch.Result.Status)) {
                    return;
                }
                currentListener = listener;
                if(currentListener == null) return;
                currentListener.onResult(new Result.Status2(((app.dispatch.Result.Status) commResult).status, null));
            }
        }
    };
    public final UUID key;

    public PayloadCommand() {
        this.key = UUID.randomUUID();
    }

    //Stores the music info in the request and hands the request to the communication manager
    public final PayloadCommand setPayload(MusicInfo musicInfo) {
        MusicInfoCommand musicInfoCommand = request.getValue();
        musicInfoCommand.musicInfo = musicInfo;
        DafitCommunicationManager manager = DafitCommunicationManager.instance;
        // Throws NullPointerException with this message when no manager instance exists, after the
        // music info has already been stored in the request.
        Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
        UUID uuid = musicInfoCommand.uuid;
        manager.enqueue(uuid, musicInfoCommand);
        return this;
    }

    @Override
    public void execute() {
        ResultListener<Boolean> currentListener = listener;
        if(currentListener != null)
            TextUtils2.postResult(false, null, currentListener);
    }

    //Returns the command's unique ID
    @Override
    public UUID getKey() {
        return key;
    }
}
