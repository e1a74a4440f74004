/*
 * Pairs a lazily built BooleanCallbackCommand with a callback that forwards its Boolean outcome to
 * an optional subscriber. Success becomes Result.Success holding the Boolean, and failure becomes
 * Result.Status2 holding the status. Nothing is logged on either path. execute() only passes the
 * current subscriber to TextUtils2.postResult, and getKey() returns a UUID fixed at construction.
 */
package app.commands2;

import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;

import ble.command.BooleanCallbackCommand;
import ble.command.CommandResult;
import ble.command.DataCallback;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import caldabex.reflex.callbacks.TextUtils2;

import java.util.UUID;

import kotlin.Lazy;

public final class BooleanCommand implements KeyedCommand {
  public final Lazy lazyCommand;
  public final DataCallback<Boolean> callback;
  public ResultListener<Boolean> subscriber;
  public final UUID key;

  public BooleanCommand() {
    // The first access to the Lazy builds one BooleanCallbackCommand wired to callback, and later
    // accesses return that same object.
    lazyCommand = kotlin.LazyKt.lazy(new BooleanCommand.BooleanFactory());
    callback = new DataCallback<Boolean>() {
      @Override
      public void onResult(CommandResult<Boolean> result) {
        if (result instanceof CommandResult.Success) {
          ResultListener listener = BooleanCommand.this.subscriber;
          // No log step follows, so returning early simply discards the result when nobody is
          // listening.
          if (listener == null) {
            return;
          }

          listener.onResult(new Result.Success(((CommandResult.Success) result).value));
        } else if (result instanceof CommandResult.Failure) {
          ResultListener listener = BooleanCommand.this.subscriber;
          if (listener == null) {
            return;
          }

          listener.onResult(new Result.Status2(((CommandResult.Failure) result).status, null));
        }
      }
    };
    // Random per instance, so each BooleanCommand object carries a distinct key.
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
   * Builds the wrapped request on demand. As an inner class it reaches the enclosing command's
   * callback, which it reads only when invoke() runs.
   */
  private final class BooleanFactory extends Lambda<BooleanCallbackCommand>
      implements Function0<BooleanCallbackCommand> {
    @Override
    public BooleanCallbackCommand invoke() {
      return new BooleanCallbackCommand(BooleanCommand.this.callback);
    }

    BooleanFactory() {
      super(0);
    }
  }
}
