/*
 * Runnable that turns a numbered step into one action on a WatchTransferHelper, so callers can
 * schedule the transfer's stages with Handler.postDelayed. Several step numbers share an action:
 * 1, 3, 11 and 13 send the watch identifier; 2, 4, 5 and 14 request fast mode again; 6 to 9 create
 * the watch file; 12 and 15 enable fast transfer mode. Step 16 and any unlisted number set the PRN
 * number. Step 0 ends the transfer, and step 10 schedules step 0.
 */
package app.media;

import app.core.model.WatchCommand;
import app.logging.Logger2;
import app.watch.WatchCommander;

public final class WatchHelperTask implements Runnable {
    public final int step;
    public final WatchTransferHelper helper;

    public WatchHelperTask(WatchTransferHelper helper, int step) {
        this.step = step;
        this.helper = helper;
    }

    @Override
    public final void run() {
        // Callers pick the number by situation. For example, FastTransferCallback posts 1 or 3 on
        // success and 2, 4 or 5 for its retries, and WatchFileCallback posts 6 and 7.
        switch (this.step) {
            case 0:
                // Ends the transfer with the file's check code. The reply goes to TransferEndListener.
                WatchCommander.instance.sendMedia(new WatchCommand.EndTransferCommand(helper.checkCode, 1), new TransferEndListener(helper));
                return;
            case 1:
                WatchTransferHelper.sendWatchIdentifier(helper);
                return;
            case 2:
                // Steps 2, 4 and 5 write a log line before re-requesting fast mode; step 14
                // re-requests without one.
                Logger2.log("Reflex3WatchHelper:  Fast file Transfer mode not enabled checking again", null, 6);
                WatchTransferHelper.requestFastMode(helper);
                return;
            case 3:
                WatchTransferHelper.sendWatchIdentifier(helper);
                return;
            case 4:
                Logger2.log("Reflex3WatchHelper:  Fast file Transfer mode not enabled checking again", null, 6);
                WatchTransferHelper.requestFastMode(helper);
                return;
            case 5:
                Logger2.log("Reflex3WatchHelper:  Fast file Transfer mode not enabled checking again", null, 6);
                WatchTransferHelper.requestFastMode(helper);
                return;
            case 6:
                WatchTransferHelper.createWatchFile(helper);
                return;
            case 7:
                WatchTransferHelper.createWatchFile(helper);
                return;
            case 8:
                WatchTransferHelper.createWatchFile(helper);
                return;
            case 9:
                WatchTransferHelper.createWatchFile(helper);
                return;
            case 10:
                // Delays the end-transfer step by a further second on the helper's handler.
                helper.handler.postDelayed(new WatchHelperTask(helper, 0), 1000L);
                return;
            case 11:
                WatchTransferHelper.sendWatchIdentifier(helper);
                return;
            case 12:
                helper.enableFastTransferMode();
                return;
            case 13:
                WatchTransferHelper.sendWatchIdentifier(helper);
                return;
            case 14:
                WatchTransferHelper.requestFastMode(helper);
                return;
            case 15:
                helper.enableFastTransferMode();
                return;
            case 16:
                Logger2.log("Reflex3WatchHelper:  Unable to set PRN number. Retrying", null, 6);
                WatchTransferHelper.setPrnNumber(helper);
                return;
            default:
                WatchTransferHelper.setPrnNumber(helper);
                return;
        }
    }
}
