package app.transfer;

import android.graphics.Bitmap;

import app.listener.FileTransferListener;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as app.dispatch.DafitSaveContactsCommand and
 * SaveContactCoroutine name it: a contact's avatar on its way to the band. The band's file channel
 * for avatars is named nowhere in the tree (no command for it, no reply that
 * watch.protocol.WatchProtocolHandler reads), so nothing can be sent: the transfer starts and then
 * fails (error 1: no picture; error 2: not sent), and the command reports the save as not done.
 */
public final class AvatarTransfer {
    /** The contact slot on the band. */
    public byte index;
    public Bitmap[] bitmaps;
    public int quality;
    public FileTransferListener listener;

    public void run() {
        FileTransferListener target = listener;
        if (target == null) {
            return;
        }
        target.onStart();
        target.onError(bitmaps == null || bitmaps.length == 0 ? 1 : 2);
    }
}
