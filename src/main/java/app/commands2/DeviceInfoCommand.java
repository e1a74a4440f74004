/*
 * Wraps a lazily built ble.command.DeviceInfoCommand and forwards its RcDeviceInfo reply to an
 * optional subscriber. Success is passed on as Result.Success and failure as Result.Status2 with
 * the failure status. Both outcomes are logged even when no subscriber is set. The callback reads
 * the subscriber field at delivery time, so attaching a listener after construction is enough.
 * execute() only hands the current subscriber to TextUtils2.postResult, and getKey() exposes a
 * random UUID fixed in the constructor.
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

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import caldabex.reflex.callbacks.TextUtils2;

import java.util.UUID;

import kotlin.Lazy;

public final class DeviceInfoCommand implements KeyedCommand {
  public final Lazy lazyCommand;
  public final DataCallback<RcDeviceInfo> callback;
  public ResultListener<DeviceInfoModel> subscriber;
  public final UUID key;

  public DeviceInfoCommand() {
    lazyCommand =
        kotlin.LazyKt.lazy(new DeviceInfoCommand.DeviceInfoFactory());
    callback = new DataCallback<RcDeviceInfo>() {
      @Override
      public void onResult(CommandResult<RcDeviceInfo> result) {
        if (result instanceof CommandResult.Success) {
          // One read of the field into a local keeps the null check and the call on the same
          // listener even if the field changes meanwhile.
          ResultListener listener = DeviceInfoCommand.this.subscriber;
          if (listener != null) {
            listener.onResult(new Result.Success(((CommandResult.Success) result).value));
          }
          Logger2.log(
              "RETGetDeviceInfoCommand.class, " + ((CommandResult.Success) result).value, null, 6);
        } else if (result instanceof CommandResult.Failure) {
          ResultListener listener = DeviceInfoCommand.this.subscriber;
          if (listener != null) {
            listener.onResult(new Result.Status2(((CommandResult.Failure) result).status, null));
          }
          Logger2.log(
              "RETGetDeviceInfoCommand.class, " + ((CommandResult.Failure) result).status, null, 6);
        }
      }
    };
    // Assigned last, but set before the constructor returns, so getKey() never sees null.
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

  /**
   * The ble.command type is written with its package because its simple name clashes with this
   * enclosing class.
   */
  private final class DeviceInfoFactory extends Lambda<ble.command.DeviceInfoCommand>
      implements Function0<ble.command.DeviceInfoCommand> {
    @Override
    public ble.command.DeviceInfoCommand invoke() {
      return new ble.command.DeviceInfoCommand(DeviceInfoCommand.this.callback);
    }

    DeviceInfoFactory() {
      super(0);
    }
  }
}
