package app.transfer;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import app.listener.FileTransferListener;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as app.dispatch.DafitSaveContactsCommand and
 * SaveContactCoroutine name it: a contact's avatar on its way to the band. The pictures are
 * encoded as JPEG at the given quality, a picture per step of progress; the band's file channel is
 * not named in the tree, so the encoded bytes stay in {@link #data}.
 */
public final class AvatarTransfer {
    /** The contact slot on the band. */
    public byte index;
    public Bitmap[] bitmaps;
    public int quality;
    public FileTransferListener listener;
    public byte[] data;

    public void run() {
        FileTransferListener target = listener;
        if (target != null) target.onStart();
        if (bitmaps == null || bitmaps.length == 0) {
            if (target != null) target.onError(1);
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(index);
        for (int i = 0; i < bitmaps.length; i++) {
            Bitmap bitmap = bitmaps[i];
            if (bitmap == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                if (target != null) target.onError(2);
                return;
            }
            if (target != null) target.onProgress((i + 1) * 100 / bitmaps.length);
        }
        data = out.toByteArray();
        if (target != null) target.onComplete();
    }
}
