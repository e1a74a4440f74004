/*
 * Delivers a WallpaperTransferCommand's Integer outcome to the owning WallpaperWatchFaceCommand's
 * subscriber. The value goes out as Result.Success on success, and the failure status as
 * Result.Status2 otherwise. Both cases are logged. owner.subscriber is looked up on every result
 * rather than stored. The log tag matches the one BitmapCallback uses, so log lines from both look
 * alike.
 */
package app.commands2;

import app.watch.Result;
import app.watch.ResultListener;

import app.logging.Logger2;

import ble.command.CommandResult;
import ble.command.DataCallback;

public final class WallpaperCallback implements DataCallback<Integer> {
  public final WallpaperWatchFaceCommand owner;

  public WallpaperCallback(WallpaperWatchFaceCommand owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(CommandResult<Integer> result) {
    if (result instanceof CommandResult.Success) {
      // Reading through owner each time means a listener set after the transfer began still
      // receives the result.
      ResultListener listener = owner.subscriber;
      if (listener != null) {
        listener.onResult(new Result.Success(((CommandResult.Success) result).value));
      }
      Logger2.log(
          "RWSWallpaperWatchFaceCommand.class, " + ((CommandResult.Success) result).value, null, 6);
    } else if (result instanceof CommandResult.Failure) {
      ResultListener listener = owner.subscriber;
      // With no subscriber, the failure reaches only the log below.
      if (listener != null) {
        listener.onResult(new Result.Status2(((CommandResult.Failure) result).status, null));
      }
      Logger2.log(
          "RWSWallpaperWatchFaceCommand.class, " + ((CommandResult.Failure) result).status, null, 6);
    }
  }
}
