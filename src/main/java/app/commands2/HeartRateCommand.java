/*
 * Wraps a lazily built HeartRateReadCommand and forwards its list of CoreHeartRate readings to an
 * optional subscriber. A non-empty list is delivered as Result.Success. An empty list instead
 * triggers the same TextUtils2.postResult(false, null, ...) call that execute() makes. A failure
 * becomes Result.Status2 with the status. Every outcome is logged, and the subscriber field is
 * read only at delivery time.
 */
package app.commands2;

import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;

import app.logging.Logger2;

import ble.command.CommandResult;
import ble.command.DataCallback;
import ble.command.HeartRateReadCommand;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import caldabex.reflex.callbacks.TextUtils2;

import titan.commons.CoreHeartRate;

import java.util.ArrayList;
import java.util.UUID;

import kotlin.Lazy;

public final class HeartRateCommand implements KeyedCommand {
  public final Lazy lazyCommand;
  public final DataCallback<ArrayList<CoreHeartRate>> callback;
  public ResultListener<ArrayList<CoreHeartRate>> subscriber;
  public final UUID key;

  public HeartRateCommand() {
    // The first read of the Lazy builds the HeartRateReadCommand with callback, and that one
    // instance is reused afterwards.
    lazyCommand = kotlin.LazyKt.lazy(new HeartRateCommand.HeartRateFactory());
    callback = new DataCallback<ArrayList<CoreHeartRate>>() {
      @Override
      public void onResult(CommandResult<ArrayList<CoreHeartRate>> result) {
        if (result instanceof CommandResult.Success) {
          CommandResult.Success success = (CommandResult.Success) result;
          // The value is treated as an ArrayList whatever its element count. For example, a reply
          // with three readings reaches the subscriber as Result.Success of those three, while a
          // reply with none produces no Success at all.
          ArrayList list = (ArrayList) success.value;
          // An empty reading is reported the same way as a finished command without data.
          if (!list.isEmpty()) {
            ResultListener listener = HeartRateCommand.this.subscriber;
            if (listener != null) {
              listener.onResult(new Result.Success(list));
            }
          } else {
            ResultListener listener = HeartRateCommand.this.subscriber;
            if (listener != null) {
              // This is the same call execute() makes, so a subscriber cannot tell an empty
              // reading from a plain execute().
              TextUtils2.postResult(false, null, listener);
            }
          }

          // Logged after either branch, so an empty list is logged too.
          Logger2.log(
              "RETHeartRateCommand.class, " + success.value, null, 6);
        } else if (result instanceof CommandResult.Failure) {
          ResultListener listener = HeartRateCommand.this.subscriber;
          if (listener != null) {
            // A failure is never checked for emptiness; its status goes straight into
            // Result.Status2.
            listener.onResult(new Result.Status2(((CommandResult.Failure) result).status, null));
          }
          Logger2.log(
              "RETHeartRateCommand.class, " + ((CommandResult.Failure) result).status, null, 6);
        }
      }
    };
    // Each instance gets its own random key for getKey().
    key = UUID.randomUUID();
  }

  @Override
  public void execute() {
    ResultListener<ArrayList<CoreHeartRate>> listener = subscriber;
    if (listener != null) {
      TextUtils2.postResult(false, null, listener);
    }
  }

  @Override
  public UUID getKey() {
    return key;
  }

  /**
   * Inner factory; it reads the enclosing callback only inside invoke(), after construction has
   * finished.
   */
  private final class HeartRateFactory extends Lambda<HeartRateReadCommand>
      implements Function0<HeartRateReadCommand> {
    @Override
    public HeartRateReadCommand invoke() {
      return new HeartRateReadCommand(HeartRateCommand.this.callback);
    }

    HeartRateFactory() {
      super(0);
    }
  }
}
