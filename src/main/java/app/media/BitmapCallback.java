/*
 * Adapts a watch command result to a bitmap listener. Only a Result.Success is forwarded: its
 * payload is cast to Bitmap and passed to onBitmapReady, and every other result is dropped.
 */
package app.media;

import android.graphics.Bitmap;

import app.core.model.BitmapListener;
import app.watch.Result;
import app.watch.ResultListener;

public final class BitmapCallback implements ResultListener<Bitmap> {
    public final BitmapListener listener;

    public BitmapCallback(BitmapListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(Result<Bitmap> statusCallback) {
        if (statusCallback instanceof Result.Success) {
            listener.onBitmapReady((Bitmap) ((Result.Success) statusCallback).result);
        }
    }
}
