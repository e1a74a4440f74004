/*
 * Starts or stops the device's find-phone action depending on the status held in findPhoneStatus,
 * then posts a DispatchRunnable for this command to the main looper 200 ms later. findPhoneStatus
 * must be assigned before execute, or an UninitializedPropertyAccessException is thrown before
 * anything is sent or scheduled.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.UUID;

import app.bluetooth.Connection;
import app.core.model.FindPhoneStatus;
import app.response.ParcelUtils;
import app.bluetooth.MessageSender;
import app.ui.callbacks.DispatchRunnable;
import kotlin.jvm.internal.Intrinsics;
import titan.commons.ReflexDafitFindPhoneStatus;

public final class FindPhoneCommand implements DafitCommand {
   public final UUID uuid;
   public DataCallback<Boolean> callback;
   public ReflexDafitFindPhoneStatus findPhoneStatus;

   public FindPhoneCommand(DataCallback<Boolean> dataCallback) {
      Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");
      this.callback = dataCallback;
      this.uuid = UUID.randomUUID();
   }

   @Override
   public final void execute() {
      ReflexDafitFindPhoneStatus reflexStatus = this.findPhoneStatus;
      // A null field means it was never assigned. The throw ends execute here, so no packet is
      // written and no runnable is posted.
      if (reflexStatus == null) {
         Intrinsics.throwUninitializedPropertyAccessException("reflexDafitFindPhoneStatus");
         throw null;
      }

      FindPhoneStatus status = reflexStatus.getFindPhoneStatus();
      // Both arms write packet code 98. START_FIND_PHONE sends payload 1 and STOP_FIND_PHONE sends
      // 255, which as a signed byte is -1.
      switch (status) {
         case START_FIND_PHONE: {
            DafitCommunicationManager manager = DafitCommunicationManager.instance;
            Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
            Connection connection = manager.getConnection();
            if (connection != null) {
               ((MessageSender) connection).writeBytes(ParcelUtils.buildPacket(98, new byte[]{(byte) 1}));
            }
            break;
         }
         case STOP_FIND_PHONE: {
            DafitCommunicationManager manager = DafitCommunicationManager.instance;
            Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
            Connection connection = manager.getConnection();
            if (connection != null) {
               ((MessageSender) connection).writeBytes(ParcelUtils.buildPacket(98, new byte[]{(byte) 255}));
            }
            break;
         }
         // Any other status writes nothing but still reaches the delayed runnable below.
         default:
            break;
      }

      // This is posted whether or not a packet was written, including when there is no connection.
      new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 15), 200L);
   }
}
