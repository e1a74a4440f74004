/*
 * Wraps a lazily built MultiSportSyncCommand and forwards the synced CoreMultiSport list to an
 * optional subscriber. A non-empty list goes out as Result.Success. An empty list triggers the
 * same TextUtils2.postResult(false, null, ...) call that execute() makes. A failure becomes
 * Result.Status2 carrying the status. Each outcome is logged, and the subscriber field is read at
 * delivery time rather than at construction.
 */
package app.commands2;

import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;

import app.logging.Logger2;

import ble.command.CommandResult;
import ble.command.DataCallback;
import ble.command.MultiSportSyncCommand;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import caldabex.reflex.callbacks.TextUtils2;

import titan.commons.CoreMultiSport;

import java.util.ArrayList;
import java.util.UUID;

import kotlin.Lazy;

public final class MultiSportCommand implements KeyedCommand {
  public final Lazy lazyCommand;
  public final DataCallback<ArrayList<CoreMultiSport>> callback;
  public ResultListener<ArrayList<CoreMultiSport>> subscriber;
  public final UUID key;

  public MultiSportCommand() {
    // The MultiSportSyncCommand is created once, on first Lazy access, with callback already
    // assigned by then.
    lazyCommand = kotlin.LazyKt.lazy(new MultiSportCommand.MultiSportFactory());
    callback = new DataCallback<ArrayList<CoreMultiSport>>() {
      @Override
      public void onResult(CommandResult<ArrayList<CoreMultiSport>> result) {
        if (result instanceof CommandResult.Success) {
          CommandResult.Success success = (CommandResult.Success) result;
          // The list size alone decides the outcome. For example, a sync with two entries gives
          // Result.Success of two entries, while a sync with zero entries gives only the
          // postResult call below.
          ArrayList list = (ArrayList) success.value;
          // An empty sync is reported the same way as a finished command without data.
          if (!list.isEmpty()) {
            ResultListener listener = MultiSportCommand.this.subscriber;
            if (listener != null) {
              listener.onResult(new Result.Success(list));
            }
          } else {
            ResultListener listener = MultiSportCommand.this.subscriber;
            if (listener != null) {
              // This matches execute() exactly, so listeners treat an empty sync like a bare
              // execute.
              TextUtils2.postResult(false, null, listener);
            }
          }

          // Runs after both branches, so an empty list is logged as well.
          Logger2.log(
              "RETMultiSportCommand.class, " + success.value, null, 6);
        } else if (result instanceof CommandResult.Failure) {
          ResultListener listener = MultiSportCommand.this.subscriber;
          if (listener != null) {
            // A failure reports its status even when an earlier sync succeeded; nothing is
            // accumulated between results.
            listener.onResult(new Result.Status2(((CommandResult.Failure) result).status, null));
          }
          Logger2.log(
              "RETMultiSportCommand.class, " + ((CommandResult.Failure) result).status, null, 6);
        }
      }
    };
    // Fixed random key per instance, returned by getKey().
    key = UUID.randomUUID();
  }

  @Override
  public void execute() {
    ResultListener<ArrayList<CoreMultiSport>> listener = subscriber;
    if (listener != null) {
      TextUtils2.postResult(false, null, listener);
    }
  }

  @Override
  public UUID getKey() {
    return key;
  }

  /**
   * Reads the enclosing callback only when invoke() runs, so it can be created before callback is
   * assigned.
   */
  private final class MultiSportFactory extends Lambda<MultiSportSyncCommand>
      implements Function0<MultiSportSyncCommand> {
    @Override
    public MultiSportSyncCommand invoke() {
      return new MultiSportSyncCommand(MultiSportCommand.this.callback);
    }

    MultiSportFactory() {
      super(0);
    }
  }
}
