/*
 * Requests a status from the device under a timer. execute starts the timer, registers task, a
 * CallbackDispatcher bound to this command, as the sender's sleepStatusCallback, and writes packet
 * code -127 with no payload. If the timer fires first, onTimeout passes false and callback to
 * Builders.emitFlag and removes the command from the manager by UUID.
 */
package app.dispatch;

import java.util.Objects;
import java.util.UUID;

import app.bluetooth.Connection;
import app.response.ParcelUtils;
import app.bluetooth.MessageSender;
import app.util.Builders;
import kotlin.jvm.internal.Intrinsics;

public final class SyncStatusCommand extends TimedCommand implements DafitCommand {
   public DataCallback<Boolean> callback;
   public final UUID uuid;
   public final CallbackDispatcher task;

   public SyncStatusCommand(DataCallback<Boolean> dataCallback) {
      super(0);
      Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");
      this.callback = dataCallback;
      this.uuid = UUID.randomUUID();
      // Created once per command, so every execute registers the same dispatcher instance.
      this.task = new CallbackDispatcher(this, 0);
   }

   @Override
   public final void execute() {
      this.start();
      DafitCommunicationManager manager = DafitCommunicationManager.instance;
      Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
      Connection connection = manager.getConnection();
      if (connection != null) {
         CallbackDispatcher dispatcher = this.task;
         MessageSender sender = (MessageSender) connection;
         // Registered before the write so that the reply can reach it.
         sender.state.sleepStatusCallback = dispatcher;
         sender.writeBytes(ParcelUtils.buildPacket(-127, null));
      }
   }

   public final UUID getUuid() {
      UUID value = this.uuid;
      Intrinsics.checkNotNullExpressionValue(value, "uuid");
      return value;
   }

   @Override
   public final void onTimeout() {
      // Report first, then unregister by UUID.
      Builders.emitFlag(false, this.callback);
      DafitCommunicationManager manager = DafitCommunicationManager.instance;
      Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
      manager.removeCommand(this.getUuid());
   }
}
