/*
 * Delivers the outcome of the WallpaperPreviewCommand to the owning WallpaperBitmapCommand's
 * subscriber: the Bitmap on success, the failure status otherwise, logging either way. It holds
 * only the owner reference and looks up owner.subscriber on every result. A subscriber attached
 * after the transfer starts still receives the result.
 */
package app.commands2;

import android.graphics.Bitmap;

import app.logging.Logger2;

import app.watch.Result;
import app.watch.ResultListener;

import ble.command.CommandResult;
import ble.command.DataCallback;

public final class BitmapCallback implements DataCallback<Bitmap> {
  public final WallpaperBitmapCommand owner;

  public BitmapCallback(WallpaperBitmapCommand owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(CommandResult<Bitmap> result) {
    if (result instanceof CommandResult.Success) {
      ResultListener listener = owner.subscriber;
      if (listener != null) {
        listener.onResult(new Result.Success(((CommandResult.Success) result).value));
      }
      Logger2.log(
          "RWSWallpaperWatchFaceCommand.class, " + ((CommandResult.Success) result).value, null, 6);
    } else if (result instanceof CommandResult.Failure) {
      // With no subscriber set, the failure is dropped for listeners but still logged below.
      ResultListener listener = owner.subscriber;
      if (listener != null) {
        listener.onResult(new Result.Status2(((CommandResult.Failure) result).status, null));
      }
      Logger2.log(
          "RWSWallpaperWatchFaceCommand.class, " + ((CommandResult.Failure) result).status, null, 6);
    }
  }
}
