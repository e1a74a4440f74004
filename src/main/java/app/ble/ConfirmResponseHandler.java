/*
 * Boolean handler keyed by a random UUID and paired with AckPayloadTask. Its reply check matches
 * BoolResponseHandler's: a matching header reports true and returns COMPLETED, while a mismatched
 * one returns INCOMPATIBLE without a callback. execute also reports true.
 */
package app.ble;

import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.ResultCode;
import app.watch.ResultListener;
import java.util.UUID;

public final class ConfirmResponseHandler implements KeyedCommand
{
    public ResultListener<Boolean> callback;

    public final UUID uuid;

    @Override
    public final UUID getKey()
    {
        return this.uuid;
    }

    @Override
    public final void execute()
    {
        ResultListener<Boolean> listener = this.callback;
        if(listener != null)
        {
            TextUtils2.postResult(true, null, listener);
        }
    }

    public final ResultCode parseResponse(byte[] payload)
    {
        ResultCode result;
        // Passes when the payload is empty or starts with 2; an empty payload then skips the
        // second-byte test and reports true.
        if((payload.length != 0 ? 1 : 0) == 0 || payload[0] == 2)
        {
            // The second byte is tested only when present, so a payload holding just the byte 2
            // also succeeds.
            if(payload.length > 1 && payload[1] != (byte)-1)
            {
                result = ResultCode.INCOMPATIBLE;
            }
            else
            {
                ResultListener<Boolean> listener = this.callback;
                if(listener != null)
                {
                    TextUtils2.postResult(true, null, listener);
                }

                result = ResultCode.COMPLETED;
            }
        }
        else
        {
            result = ResultCode.INCOMPATIBLE;
        }

        return result;
    }

    public ConfirmResponseHandler()
    {
        this.uuid = UUID.randomUUID();
    }
}
