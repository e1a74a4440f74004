/*
 * Boolean handler for watchface replies, keyed by a random UUID that FixedPayloadTask and
 * WatchfaceWriteTask attach to their payloads. parseResponse checks the 2, 0xFF header and
 * requires four bytes, then reports true only when byte 2 equals 97. It prints a line to standard
 * output for the length failure and for completion, and execute reports false.
 */
package app.ble;

import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;
import java.util.UUID;

public final class WatchfaceResponseHandler implements KeyedCommand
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
            TextUtils2.postResult(false, null, listener);
        }
    }

    public final ResultCode parseResponse(byte[] payload)
    {
        ResultCode result;
        // Empty payloads pass this test and the next, then fail the length check.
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
                System.out.println("Watchface INVALID_DATA_LENGTH");

                result = ResultCode.INVALID_DATA_LENGTH;
            }
            else
            {
                ResultListener listener;
                Result.Status2 status;
                // Byte 2 is read unsigned: 97 gives true and any other value gives false, and both
                // cases still return COMPLETED.
                if((payload[2] & 255) == 97)
                {
                    listener = this.callback;
                    if(listener != null)
                    {
                        status = new Result.Status2(true, null);
                        listener.onResult(status);
                    }
                } else {
                    listener = this.callback;
                    if(listener != null)
                    {
                        status = new Result.Status2(false, null);
                        listener.onResult(status);
                    }
                }

                System.out.println("Watchface COMPLETED");
                result = ResultCode.COMPLETED;
            }
        }
        else
        {
            result = ResultCode.INCOMPATIBLE;
        }

        return result;
    }

    public WatchfaceResponseHandler()
    {
        this.uuid = UUID.randomUUID();
    }
}
