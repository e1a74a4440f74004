/*
 * Handles the reply to the delete-watch step sent by sendWatchIdentifier. Any Status2 reply, yes
 * or no, posts task 8 after 200 ms. Any other result posts task 9 after the same delay and reports
 * onTransferFailed right away, before that task runs.
 */
package app.media;

import app.core.model.DeviceStateListener;
import app.core.model.WatchCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class TransferStartListener implements ResultListener<WatchCommand> {
    public final WatchTransferHelper helper;


    public TransferStartListener(WatchTransferHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onResult(Result<WatchCommand> result) {
        if (result instanceof Result.Status2) {
            WatchTransferHelper transferHelper = helper;
            transferHelper.handler.postDelayed(new WatchHelperTask(transferHelper, 8), 200L);
        } else {
            WatchTransferHelper transferHelper = helper;
            transferHelper.handler.postDelayed(new WatchHelperTask(transferHelper, 9), 200L);
            DeviceStateListener stateListener = helper.listener;
            if (stateListener != null) {
                stateListener.onTransferFailed();
            }

        }
    }
}
