/*
 * Boolean handler keyed by a random UUID that turns a reply into true or false by its length once
 * the header passes. A bad header gives INCOMPATIBLE with no callback, fewer than four bytes give
 * false and INVALID_DATA_LENGTH, and four or more give true and COMPLETED. Bytes from index 2 on
 * are never read, and execute reports false.
 */
package app.ble;

import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.ResultCode;
import app.watch.ResultListener;
import java.util.UUID;

public final class HandshakeResponseHandler implements KeyedCommand
{
    public final UUID                    uuid;
    public ResultListener<Boolean> callback;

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
            TextUtils2.postResult(false, null, listener);
        }
    }

    public final ResultCode parseResponse(byte[] payload)
    {
        ResultCode result;
        // Empty payloads pass here and then reach the length test, so they report false.
        if((payload.length != 0 ? 1 : 0) == 0 || payload[0] == 2)
        {
            if(payload.length > 1 && payload[1] != (byte)-1)
            {
                result = ResultCode.INCOMPATIBLE;
            }
            else if(payload.length < 4)
            {
                ResultListener<Boolean> listener = this.callback;
                if(listener != null)
                {
                    TextUtils2.postResult(false, null, listener);
                }

                result = ResultCode.INVALID_DATA_LENGTH;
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

    public HandshakeResponseHandler()
    {
        this.uuid = UUID.randomUUID();
    }
}
