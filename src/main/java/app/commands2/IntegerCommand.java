/*
 * Wraps a lazily built WatchFaceTransferCommand and forwards its Integer result to an optional
 * subscriber. Success becomes Result.Success with the Integer, and failure becomes Result.Status2
 * with the status. No logging happens on either path. execute() only passes the current subscriber
 * to TextUtils2.postResult, and getKey() returns a UUID chosen at construction.
 */
package app.commands2;

import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;

import ble.command.CommandResult;
import ble.command.DataCallback;
import ble.command.WatchFaceTransferCommand;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import caldabex.reflex.callbacks.TextUtils2;

import java.util.UUID;

import kotlin.Lazy;

public final class IntegerCommand implements KeyedCommand {
  public final Lazy lazyCommand;
  public final DataCallback<Integer> callback;
  public ResultListener<Integer> subscriber;
  public final UUID key;

  public IntegerCommand() {
    // The factory builds a WatchFaceTransferCommand on the first Lazy read and reads callback
    // then, after the constructor has assigned it.
    lazyCommand = kotlin.LazyKt.lazy(new IntegerCommand.IntegerFactory());
    callback = new DataCallback<Integer>() {
      @Override
      public void onResult(CommandResult<Integer> result) {
        if (result instanceof CommandResult.Success) {
          ResultListener listener = IntegerCommand.this.subscriber;
          // No log follows, so with no subscriber the Integer is simply discarded.
          if (listener == null) {
            return;
          }

          listener.onResult(new Result.Success(((CommandResult.Success) result).value));
        } else if (result instanceof CommandResult.Failure) {
          ResultListener listener = IntegerCommand.this.subscriber;
          if (listener == null) {
            return;
          }

          listener.onResult(new Result.Status2(((CommandResult.Failure) result).status, null));
        }
      }
    };
    // Random per instance; two IntegerCommand objects carry different keys.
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

  /**
   * Despite its name, this factory produces a WatchFaceTransferCommand bound to the enclosing
   * callback.
   */
  private final class IntegerFactory extends Lambda<WatchFaceTransferCommand>
      implements Function0<WatchFaceTransferCommand> {
    @Override
    public WatchFaceTransferCommand invoke() {
      return new WatchFaceTransferCommand(IntegerCommand.this.callback);
    }

    IntegerFactory() {
      super(0);
    }
  }
}
