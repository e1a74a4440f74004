/*
 * Fetches SpO2 history from the device under a TimedCommand timer built with super(5000L, 0).
 * execute starts the timer, installs listener as the sender's history callback, then writes packet
 * code -85 with payload 2. When onSpo2Loaded fires, each record becomes an RDaFitSpo2 of its date
 * and value. The timer then stops, the list is delivered as Result.Success and the command is
 * removed from the manager by UUID. onDone, onError, onStart and onStop do nothing, so a device
 * error ends only through onTimeout.
 */
package app.dispatch;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import app.bluetooth.Connection;
import app.device.ErrorInfo;
import app.device.Spo2Record;
import app.listeners.Spo2Callback;
import app.response.ParcelUtils;
import app.bluetooth.MessageSender;
import app.util.Builders;
import kotlin.jvm.internal.Intrinsics;
import titan.commons.CoreSp02;
import titan.commons.RDaFitSpo2;

public final class Spo2DataCommand extends TimedCommand implements DafitCommand {
   public DataCallback<ArrayList<CoreSp02>> callback;
   public final Spo2Callback listener;
   public final UUID uuid;

   public Spo2DataCommand(DataCallback<ArrayList<CoreSp02>> dataCallback) {
      super(5000L, 0);
      Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");
      this.callback = dataCallback;
      this.listener = new Spo2Callback() {
         @Override
         public final void onDone() {
         }

         @Override
         public final void onError(ErrorInfo info) {
            // The error is only checked for null. Failure is then left to the timer.
            Intrinsics.checkNotNullParameter(info, "info");
         }

         @Override
         public final void onSpo2Loaded(List<? extends Spo2Record> records) {
            Spo2DataCommand command = Spo2DataCommand.this;
            // An empty records list still completes, with an empty result.
            ArrayList<CoreSp02> results = new ArrayList<>();
            for (Spo2Record record : records) {
               Date date = record.date;
               // Throws if a record's date is null, which aborts delivery for the whole batch.
               Intrinsics.checkNotNullExpressionValue(date, "it.date");
               int value = record.value;
               results.add(new RDaFitSpo2(date, value));
            }

            // The timer is stopped before the success result goes out to the caller.
            command.stop();
            command.callback.onSuccess(new Result.Success<>(results));
            DafitCommunicationManager manager = DafitCommunicationManager.instance;
            Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
            manager.removeCommand(command.getUuid());
         }

         @Override
         public final void onStart() {
         }

         @Override
         public final void onStop() {
         }
      };
      this.uuid = UUID.randomUUID();
   }

   @Override
   public final void execute() {
      this.start();
      DafitCommunicationManager manager = DafitCommunicationManager.instance;
      Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
      Connection connection = manager.getConnection();
      if (connection != null) {
         // The listener is installed before the request is written, so the reply can reach
         // onSpo2Loaded.
         Spo2Callback spo2Callback = this.listener;
         ((MessageSender) connection).state.historyCallback = spo2Callback;
      }

      manager = DafitCommunicationManager.instance;
      Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
      connection = manager.getConnection();
      if (connection != null) {
         ((MessageSender) connection).writeBytes(ParcelUtils.buildPacket(-85, new byte[]{2}));
      }
   }

   public final UUID getUuid() {
      UUID value = this.uuid;
      Intrinsics.checkNotNullExpressionValue(value, "uuid");
      return value;
   }

   @Override
   public final void onTimeout() {
      // Passes false and the callback to Builders.emitFlag, then unregisters the command by UUID.
      Builders.emitFlag(false, this.callback);
      DafitCommunicationManager manager = DafitCommunicationManager.instance;
      Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
      manager.removeCommand(this.getUuid());
   }
}
