/*
 * Handles the band's reply to the end-transfer step. A refused reply (Status2 false) spends one
 * unit of endRetriesLeft and retries through task 10 two seconds later. From a budget of 5 that
 * allows four retries, and the fifth refusal reports FAILED and turns fast transfer off. An
 * accepted Status2 turns fast transfer off and reports onTransferEnded. Any other result reports
 * onTransferEnded without turning it off.
 */
package app.media;

import app.core.model.DeviceStateListener;
import app.core.model.DeviceStatus;
import app.core.model.WatchCommand;
import app.logging.Logger2;
import app.watch.Result;
import app.watch.ResultListener;

public final class TransferEndListener implements ResultListener<WatchCommand> {
    public final WatchTransferHelper helper;

    public TransferEndListener(WatchTransferHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onResult(Result<WatchCommand> result) {
        DeviceStateListener stateListener;
        if (result instanceof Result.Status2) {
            Result.Status2 status2 = (Result.Status2)result;
            if (!status2.status) {
                if (helper.endRetriesLeft.decrementAndGet() > 0) {
                    Logger2.log("Reflex3WatchHelper:  Unable to end transfer command. Retrying", null, 6);
                    WatchTransferHelper transferHelper = helper;
                    transferHelper.handler.postDelayed((Runnable)(new WatchHelperTask(transferHelper, 10)), 2000L);
                    return;
                }

                stateListener = helper.listener;
                if (stateListener != null) {
                    stateListener.onError("Unable to end transfer command. Terminating the transfer command", DeviceStatus.FAILED);
                }

                helper.endTransfer();
                return;
            }

            // onTransferEnded fires without waiting for endTransfer's reply.
            helper.endTransfer();
            stateListener = helper.listener;
            if (stateListener != null) {
                stateListener.onTransferEnded();
            }
        } else {
            stateListener = helper.listener;
            if (stateListener != null) {
                stateListener.onTransferEnded();
            }
        }

        return;
    }
}
