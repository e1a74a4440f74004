/*
 * Ties a lazily built WallpaperTransferCommand, made from a Context, to a WallpaperCallback that
 * forwards the Integer result or failure status to an optional subscriber. The command, the
 * factory and the callback refer back to one another through this object.
 */
package app.commands2;

import android.content.Context;

import app.watch.KeyedCommand;
import app.watch.ResultListener;

import caldabex.reflex.callbacks.TextUtils2;

import java.util.UUID;

import kotlin.Lazy;

public final class WallpaperWatchFaceCommand implements KeyedCommand {
  public final Lazy lazyCommand;
  public final WallpaperCallback callback;
  public ResultListener<Integer> subscriber;
  public final UUID key;

  public WallpaperWatchFaceCommand(Context context) {
    // WallpaperFactory stores this and reads callback only inside invoke(). Handing it over before
    // the next statement assigns callback is therefore fine, as long as the Lazy is not read
    // during construction.
    lazyCommand = kotlin.LazyKt.lazy(new WallpaperFactory(context, this));
    callback = new WallpaperCallback(this);
    // Random per instance and fixed for its lifetime.
    key = UUID.randomUUID();
  }

  @Override
  public void execute() {
    ResultListener<Integer> listener = subscriber;
    if (listener != null) {
      TextUtils2.postResult(false, null, listener);
    }
  }

  @Override
  public UUID getKey() {
    return key;
  }
}
