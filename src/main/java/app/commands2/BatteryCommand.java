/*
 * Wraps a lazily built GetBatteryCommand and routes its reply to one optional subscriber. The
 * device reply reaches the anonymous callback. It turns CommandResult.Success into Result.Success
 * and CommandResult.Failure into Result.Status2 carrying the failure status, then logs the value
 * or status. The subscriber field is read when a result arrives, so it can be set or replaced
 * after construction. execute() sends nothing itself; it only hands the current subscriber to
 * TextUtils2.postResult.
 */
package app.commands2;

import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;

import app.core.model.DeviceInfoModel;
import app.core.model.RcDeviceInfo;

import app.logging.Logger2;

import ble.command.CommandResult;
import ble.command.DataCallback;
import ble.command.GetBatteryCommand;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import caldabex.reflex.callbacks.TextUtils2;

import java.util.UUID;

import kotlin.Lazy;

public final class BatteryCommand implements KeyedCommand {
  public final Lazy lazyCommand;
  public final DataCallback<RcDeviceInfo> callback;
  public ResultListener<DeviceInfoModel> subscriber;
  public final UUID key;

  public BatteryCommand() {
    // The factory runs on the first read of the Lazy, and the GetBatteryCommand it builds is
    // reused after that. It reads callback only at that point, so assigning callback on the next
    // statement is early enough.
    lazyCommand = kotlin.LazyKt.lazy(new BatteryCommand.BatteryFactory());
    callback = new DataCallback<RcDeviceInfo>() {
      @Override
      public void onResult(CommandResult<RcDeviceInfo> result) {
        if (result instanceof CommandResult.Success) {
          // The field is copied into a local and read once. A subscriber cleared between the null
          // check and the call therefore cannot cause a NullPointerException.
          ResultListener listener = BatteryCommand.this.subscriber;
          if (listener != null) {
            listener.onResult(new Result.Success(((CommandResult.Success) result).value));
          }
          // Logging runs whether or not a subscriber was attached, so results nobody listens to
          // still leave a trace.
          Logger2.log(
              "RETGetBatteryCommand.class, " + ((CommandResult.Success) result).value, null, 6);
        } else if (result instanceof CommandResult.Failure) {
          ResultListener listener = BatteryCommand.this.subscriber;
          if (listener != null) {
            listener.onResult(new Result.Status2(((CommandResult.Failure) result).status, null));
          }
          Logger2.log(
              "RETGetBatteryCommand.class, " + ((CommandResult.Failure) result).status, null, 6);
        }
      }
    };
    // Each instance draws its own random key at construction, and getKey() returns it unchanged
    // for the object's lifetime.
    key = UUID.randomUUID();
  }

  @Override
  public void execute() {
    ResultListener<DeviceInfoModel> listener = subscriber;
    if (listener != null) {
      TextUtils2.postResult(false, null, listener);
    }
  }

  @Override
  public UUID getKey() {
    return key;
  }

  private final class BatteryFactory extends Lambda<GetBatteryCommand>
      implements Function0<GetBatteryCommand> {
    @Override
    public GetBatteryCommand invoke() {
      return new GetBatteryCommand(BatteryCommand.this.callback);
    }

    BatteryFactory() {
      super(0);
    }
  }
}
