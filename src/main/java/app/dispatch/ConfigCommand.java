/*
 * Requests alarm data from the device and bounds the wait with the TimedCommand timer. execute
 * starts the timer, registers retryTask as the sender's alarm callback and then writes packet code
 * 33 with no payload. If the timer fires first, onTimeout passes false and the caller's callback
 * to Builders.emitFlag and removes the command from the manager by its UUID.
 */
package app.dispatch;

import java.util.Objects;
import java.util.UUID;

import app.bluetooth.Connection;
import app.callback.CallbackAdapter;
import app.core.model.AlarmSet;
import app.response.ParcelUtils;
import app.bluetooth.MessageSender;
import app.util.Builders;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigCommand extends TimedCommand implements DafitCommand {
   public DataCallback<AlarmSet> callback;
   public final CallbackAdapter retryTask;
   public final UUID uuid;

   public ConfigCommand(DataCallback<AlarmSet> dataCallback) {
      super(0);
      Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");
      this.callback = dataCallback;
      // This is registered on the sender state before the request is written, so a reply that
      // arrives right after the write can reach it.
      this.retryTask = new CallbackAdapter(this, 29);
      this.uuid = UUID.randomUUID();
   }

   @Override
   public final void execute() {
      // The timer starts before the connection check, so a run without a connection still ends
      // through onTimeout.
      this.start();
      DafitCommunicationManager manager = DafitCommunicationManager.instance;
      Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
      Connection connection = manager.getConnection();
      if (connection != null) {
         CallbackAdapter task = this.retryTask;
         MessageSender sender = (MessageSender) connection;
         sender.state.alarmCallback = task;
         sender.writeBytes(ParcelUtils.buildPacket(33, null));
      }
   }

   public final UUID getUuid() {
      UUID value = this.uuid;
      Intrinsics.checkNotNullExpressionValue(value, "uuid");
      return value;
   }

   @Override
   public final void onTimeout() {
      // Passes false together with the current callback, then unregisters this command from the
      // manager by UUID.
      Builders.emitFlag(false, this.callback);
      DafitCommunicationManager manager = DafitCommunicationManager.instance;
      Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
      manager.removeCommand(this.getUuid());
   }
}
