/*
 * Asks the device for its info through the connection's sendAuth, bounded by the TimedCommand
 * timer. execute starts the timer, logs the request and hands retryTask to sendAuth. onTimeout
 * passes false and the current callback to Builders.emitFlag and removes the command from the
 * manager by UUID. Both callback fields start as the same constructor argument.
 */
package app.dispatch;

import java.util.Objects;
import java.util.UUID;

import app.bluetooth.Connection;
import app.callback.CallbackAdapter;
import app.core.model.RdDeviceInfo;
import app.logging.Logger2;
import app.bluetooth.MessageSender;
import app.util.Builders;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceInfoCommand extends TimedCommand implements DafitCommand {
   public final UUID uuid;
   public DataCallback<RdDeviceInfo> callback;
   /**
    * This keeps the constructor's callback even if the public, mutable callback field is
    * reassigned later.
    */
   public final DataCallback<RdDeviceInfo> defaultCallback;
   public CallbackAdapter retryTask;

   public DeviceInfoCommand(DataCallback<RdDeviceInfo> dataCallback) {
      super(0);
      Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");
      this.defaultCallback = dataCallback;
      this.callback = dataCallback;
      this.uuid = UUID.randomUUID();
      this.retryTask = new CallbackAdapter(this, 27);
   }

   @Override
   public final void execute() {
      // The timer starts before the connection is looked up, so a missing connection ends through
      // onTimeout rather than hanging.
      this.start();
      Logger2.log("DafitDeviceInfoCommand.class Curv Get Device info get Command", null, 6);
      DafitCommunicationManager manager = DafitCommunicationManager.instance;
      Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
      Connection connection = manager.getConnection();
      if (connection != null) {
         CallbackAdapter task = this.retryTask;
         ((MessageSender) connection).sendAuth(task);
      }
   }

   public final UUID getUuid() {
      UUID value = this.uuid;
      Intrinsics.checkNotNullExpressionValue(value, "uuid");
      return value;
   }

   @Override
   public final void onTimeout() {
      // Uses the callback field, not defaultCallback, so a reassigned callback is the one told
      // about the timeout.
      Builders.emitFlag(false, this.callback);
      DafitCommunicationManager manager = DafitCommunicationManager.instance;
      Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
      manager.removeCommand(this.getUuid());
   }
}
