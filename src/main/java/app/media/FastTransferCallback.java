/*
 * Handles the band's reply to a request for fast file transfer mode and decides whether to
 * continue, retry or give up. Continuing and retrying are done by posting WatchHelperTask steps on
 * the helper's handler: a 200 ms follow-up when the mode is confirmed, and a 3 s retry otherwise.
 * Retries draw on the helper's shared enableRetriesLeft counter. Once it runs out, each failure
 * path falls through to one onError call with BUSY, or is dropped when no listener is set.
 */
package app.media;

import android.os.Handler;

import app.core.model.DeviceStateListener;
import app.core.model.DeviceStatus;
import app.core.model.PaceMode;
import app.core.model.WatchCommand;
import app.logging.Logger2;
import app.watch.Result;
import app.watch.ResultListener;

public final class FastTransferCallback implements ResultListener<WatchCommand> {
    public final WatchTransferHelper helper;

    public FastTransferCallback(WatchTransferHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onResult(Result<WatchCommand> result) {
        String str = "Reflex3WatchHelper:  Failed to enable Fast file Transfer mode. Device is busy";
        Handler handler;
        WatchHelperTask helperTask;
        Handler handler2;
        WatchHelperTask helperTask2;
        DeviceStateListener listener;

        if (result instanceof Result.Status2) {

            // A true status posts step 1, which sends the watch identifier.
            if (((Result.Status2) result).status) {
                handler = helper.handler;
                helperTask = new WatchHelperTask(helper, 1);
                handler.postDelayed(helperTask, 200L);
                return;
            }

            // This branch retries while the decremented count is zero or more, so a count of 1
            // still retries once (1 becomes 0). The Success branches below need the count to stay
            // above zero.
            if (helper.enableRetriesLeft.decrementAndGet() >= 0) {
                Logger2.log("Reflex3WatchHelper:  Fast file Transfer mode not enabled checking again", null, 6);
                handler2 = helper.handler;
                helperTask2 = new WatchHelperTask(helper, 2);
                handler2.postDelayed(helperTask2, 3000L);
                return;
            }
            Logger2.log(str, null, 6);
            listener = helper.listener;
            if (listener == null) {
                return;
            }

        } else if (!(result instanceof Result.Success)) {
            Logger2.log(str, null, 6);
            listener = helper.listener;
            if (listener == null) {
                return;
            }

        } else {

            // Assumes the success payload is a FileTransferCheckModeCommand; any other command
            // type makes this cast throw.
            PaceMode mode = ((WatchCommand.FileTransferCheckModeCommand) ((Result.Success) result).result).bandCurrentState;

            switch (mode) {
                case FAST:
                    handler = helper.handler;
                    helperTask = new WatchHelperTask(helper, 3);
                    handler.postDelayed(helperTask, 200L);
                    return;
                // SLOW and unknown modes retry through steps 4 and 5, both of which call
                // requestFastMode again after 3 s. With a count of 1, decrementing to 0 stops the
                // retries and reports the error.
                case SLOW:
                    if (helper.enableRetriesLeft.decrementAndGet() > 0) {
                        handler2 = helper.handler;
                        helperTask2 = new WatchHelperTask(helper, 4);
                        handler2.postDelayed(helperTask2, 3000L);
                        return;
                    }
                    Logger2.log(str, null, 6);
                    listener = helper.listener;
                    if (listener != null) {
                        break;
                    }
                    return;
                default:
                    if (helper.enableRetriesLeft.decrementAndGet() > 0) {
                        handler2 = helper.handler;
                        helperTask2 = new WatchHelperTask(helper, 5);
                        handler2.postDelayed(helperTask2, 3000L);
                        return;
                    }
                    Logger2.log(str, null, 6);
                    listener = helper.listener;
                    if (listener != null) {
                        break;
                    }
                    return;
            }
        }

        // Reached from every give-up path that found a non-null listener.
        listener.onError("Unable to Enable Fast file Transfer mode.", DeviceStatus.BUSY);
    }
}
