/*
 * Wraps a lazily built TimeSyncCommand and passes its Boolean outcome to an optional subscriber.
 * Success is forwarded as Result.Success with the Boolean, and failure as Result.Status2 with the
 * status. Both are logged whether or not a subscriber exists. execute() only hands the current
 * subscriber to TextUtils2.postResult, and getKey() returns a UUID fixed at construction.
 */
package app.commands2;

import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;

import app.logging.Logger2;

import ble.command.CommandResult;
import ble.command.DataCallback;
import ble.command.TimeSyncCommand;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import caldabex.reflex.callbacks.TextUtils2;

import java.util.UUID;

import kotlin.Lazy;

public final class SetTimeCommand implements KeyedCommand {
  public final Lazy lazyCommand;
  public final DataCallback<Boolean> callback;
  public ResultListener<Boolean> subscriber;
  public final UUID key;

  public SetTimeCommand() {
    // One TimeSyncCommand is built, on the first Lazy read, and bound to callback.
    lazyCommand = kotlin.LazyKt.lazy(new SetTimeCommand.SetTimeFactory());
    callback = new DataCallback<Boolean>() {
      @Override
      public void onResult(CommandResult<Boolean> result) {
        if (result instanceof CommandResult.Success) {
          // The field is read once into a local so the check and the call use the same listener.
          ResultListener listener = SetTimeCommand.this.subscriber;
          if (listener != null) {
            listener.onResult(new Result.Success(((CommandResult.Success) result).value));
          }

          // The log happens outside the null check, so results with no listener are still
          // recorded.
          Logger2.log(
              "RETSetTimeCommand.class, " + ((CommandResult.Success) result).value, null, 6);
        } else if (result instanceof CommandResult.Failure) {
          ResultListener listener = SetTimeCommand.this.subscriber;
          if (listener != null) {
            listener.onResult(new Result.Status2(((CommandResult.Failure) result).status, null));
          }
          Logger2.log(
              "RETSetTimeCommand.class, " + ((CommandResult.Failure) result).status, null, 6);
        }
      }
    };
    // Random per instance, so each SetTimeCommand is told apart by its key.
    key = UUID.randomUUID();
  }

  @Override
  public void execute() {
    ResultListener<Boolean> listener = subscriber;
    if (listener != null) {
      TextUtils2.postResult(false, null, listener);
    }
  }

  @Override
  public UUID getKey() {
    return key;
  }

  /**
   * Inner factory that reads the enclosing callback only when invoke() runs.
   */
  private final class SetTimeFactory extends Lambda<TimeSyncCommand>
      implements Function0<TimeSyncCommand> {
    @Override
    public TimeSyncCommand invoke() {
      return new TimeSyncCommand(SetTimeCommand.this.callback);
    }

    SetTimeFactory() {
      super(0);
    }
  }
}
