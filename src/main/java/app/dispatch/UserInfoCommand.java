/*
 * Sends the user's sex, age, height and weight to the device as packet code 18, then posts a
 * DispatchRunnable for this command to the main looper after 200 ms. When a connection exists,
 * userInfo must be set before execute.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.UUID;

import app.bluetooth.Connection;
import app.device.UserInfo;
import app.response.ParcelUtils;
import app.bluetooth.MessageSender;
import app.ui.callbacks.DispatchRunnable;
import kotlin.jvm.internal.Intrinsics;

public final class UserInfoCommand implements DafitCommand {
   public final UUID uuid;
   public DataCallback<Boolean> callback;
   public UserInfo userInfo;

   public UserInfoCommand(DataCallback<Boolean> dataCallback) {
      Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");
      this.callback = dataCallback;
      this.uuid = UUID.randomUUID();
   }

   @Override
   public final void execute() {
      DafitCommunicationManager manager = DafitCommunicationManager.instance;
      Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
      Connection connection = manager.getConnection();
      if (connection != null) {
         UserInfo info = this.userInfo;
         // An unset userInfo throws only when connected. Without a connection, execute skips the
         // write and still posts the runnable.
         if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("crpUserInfo");
            throw null;
         }

         MessageSender sender = (MessageSender) connection;
         int age = info.age;
         // Each field is cast to byte, so only its low eight bits are sent. A weight of 300 goes
         // out as 44 (300 minus 256).
         sender.writeBytes(ParcelUtils.buildPacket(18, new byte[]{(byte) info.sex, (byte) age, (byte) info.height, (byte) info.weight}));
      }

      new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 28), 200L);
   }
}
