package app.task;

import app.transfer.AvatarTransfer;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as app.dispatch.DafitSaveContactsCommand and
 * SaveContactCoroutine name it: runs a transfer on the thread it is started on.
 */
public final class TransferRunnable implements Runnable {
    private final AvatarTransfer transfer;

    public TransferRunnable(AvatarTransfer transfer) {
        this.transfer = transfer;
    }

    @Override
    public void run() {
        transfer.run();
    }
}
