/*
 * Wraps a lazily built ble.command.WeatherCommand and reports its outcome to an optional
 * subscriber. Both success and failure arrive as Result.Status2: success carries the unboxed
 * Boolean, and failure carries the failure status. Every outcome is logged, and the subscriber
 * field is read only when a result arrives. execute() only passes the current subscriber to
 * TextUtils2.postResult.
 */
package app.commands2;

import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultListener;

import app.logging.Logger2;

import ble.command.CommandResult;
import ble.command.DataCallback;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import caldabex.reflex.callbacks.TextUtils2;

import java.util.UUID;

import kotlin.Lazy;

public final class WeatherCommand implements KeyedCommand {
  public final Lazy lazyCommand;
  public final DataCallback<Boolean> callback;
  public ResultListener<Boolean> subscriber;
  public final UUID key;

  public WeatherCommand() {
    // The weather request is built on the first Lazy read, when callback is already assigned.
    lazyCommand = kotlin.LazyKt.lazy(new WeatherCommand.WeatherFactory());
    callback = new DataCallback<Boolean>() {
      @Override
      public void onResult(CommandResult<Boolean> result) {
        if (result instanceof CommandResult.Success) {
          ResultListener listener = WeatherCommand.this.subscriber;
          if (listener != null) {
            // The Boolean is unboxed and placed where the failure branch puts its status. A
            // successful reply therefore reaches the subscriber as Result.Status2, never as
            // Result.Success.
            listener.onResult(new Result.Status2(((Boolean) ((CommandResult.Success) result).value).booleanValue(), null));
          }

          Logger2.log(
              "RWSWeatherCommand.class, " + ((CommandResult.Success) result).value, null, 6);
        } else if (result instanceof CommandResult.Failure) {
          ResultListener listener = WeatherCommand.this.subscriber;
          if (listener != null) {
            listener.onResult(new Result.Status2(((CommandResult.Failure) result).status, null));
          }
          Logger2.log(
              "RWSWeatherCommand.class, " + ((CommandResult.Failure) result).status, null, 6);
        }
      }
    };
    // Random per instance and returned by getKey().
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
   * The ble.command type is fully qualified because its simple name matches this enclosing class.
   */
  private final class WeatherFactory extends Lambda<ble.command.WeatherCommand>
      implements Function0<ble.command.WeatherCommand> {
    @Override
    public ble.command.WeatherCommand invoke() {
      return new ble.command.WeatherCommand(WeatherCommand.this.callback);
    }

    WeatherFactory() {
      super(0);
    }
  }
}
