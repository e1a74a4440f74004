package device.protocol;

import app.watch.KeyedCommand;
import app.watch.ResultCode;
import app.watch.ResultListener;
import caldabex.reflex.callbacks.TextUtils2;
import java.util.UUID;

/**
 * A command whose answer only acknowledges it: the band echoes the command's group and id bytes
 * first, as in the (3, 42) answer that BooleanAckParser reads. A frame of another command is
 * INCOMPATIBLE; the callback hears true on the answer, false when the command runs unanswered.
 */
public abstract class EchoAckParser implements KeyedCommand {
    public final UUID key = UUID.randomUUID();
    public ResultListener<Boolean> callback;
    public final byte group;
    public final byte id;

    protected EchoAckParser(byte group, byte id) {
        this.group = group;
        this.id = id;
    }

    public final ResultCode parse(byte[] data) {
        if ((data.length > 0 && data[0] != group) || (data.length > 1 && data[1] != id)) {
            return ResultCode.INCOMPATIBLE;
        }
        if (data.length < 2) {
            execute();
            return ResultCode.INVALID_DATA_LENGTH;
        }
        if (callback != null) {
            TextUtils2.postResult(true, null, callback);
        }
        return ResultCode.COMPLETED;
    }

    @Override
    public void execute() {
        if (callback != null) {
            TextUtils2.postResult(false, null, callback);
        }
    }

    @Override
    public UUID getKey() {
        return key;
    }
}
