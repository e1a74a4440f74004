/*
 * Ties a lazily built WallpaperPreviewCommand, created from a Context, to a BitmapCallback that
 * forwards the resulting Bitmap or failure status to an optional subscriber. The factory and the
 * callback each keep a reference back to this object. The factory reaches the callback through it,
 * and the callback reaches the subscriber through it.
 */
package app.commands2;

import android.content.Context;
import android.graphics.Bitmap;

import app.watch.KeyedCommand;
import app.watch.ResultListener;

import caldabex.reflex.callbacks.TextUtils2;

import java.util.UUID;

import kotlin.Lazy;

public final class WallpaperBitmapCommand implements KeyedCommand {
  public final Lazy lazyCommand;
  public final BitmapCallback callback;
  public ResultListener<Bitmap> subscriber;
  public final UUID key;

  public WallpaperBitmapCommand(Context context) {
    // WallpaperPreviewCommandFactory reads callback only inside create(), so passing this before callback is
    // assigned works unless create() runs during construction.
    lazyCommand = kotlin.LazyKt.lazy(new WallpaperPreviewCommandFactory(context, this));
    // BitmapCallback reads subscriber on each result, so the listener may be attached any time
    // before the reply arrives.
    callback = new BitmapCallback(this);
    // Random per instance and never changed afterwards.
    key = UUID.randomUUID();
  }

  @Override
  public void execute() {
    ResultListener<Bitmap> listener = subscriber;
    if (listener != null) {
      // Only a non-null subscriber is passed on; with none set, execute() does nothing.
      TextUtils2.postResult(false, null, listener);
    }
  }

  @Override
  public UUID getKey() {
    return key;
  }
}
