/*
 * Writes the current time and then a one-byte flag taken from enabled to the device, and posts a
 * DispatchRunnable for this command to the main looper after 200 ms. The time packet, code 49,
 * carries four bytes from TokenAuthenticator.toBigEndianInt of epoch seconds plus a fifth byte of
 * 8. The flag packet, code 23, carries 1 only when enabled is Boolean.TRUE.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;

import app.auth.TokenAuthenticator;
import app.bluetooth.Connection;
import app.response.ParcelUtils;
import app.bluetooth.MessageSender;
import app.ui.callbacks.DispatchRunnable;
import kotlin.jvm.internal.Intrinsics;

public final class TimeSyncCommand implements DafitCommand {
   public final UUID uuid;
   public DataCallback<Boolean> callback;
   /**
    * This field is boxed, so null is allowed and is sent as 0.
    */
   public Boolean enabled;

   public TimeSyncCommand(DataCallback<Boolean> dataCallback) {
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
         MessageSender sender = (MessageSender) connection;
         // The local wall-clock time is parsed again as GMT+8
         DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
         // Example: at 10:00 local time on a phone at GMT+2, the formatted text is read back as
         // 10:00 in GMT+8, an instant six hours earlier (02:00 UTC). The device therefore gets
         // seconds whose GMT+8 reading matches the phone's local clock.
         String now = format.format(new Date());
         format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
         byte[] packet = null;
         Date date;
         try {
            date = format.parse(now);
         } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure leaves packet null, and that null is still passed to writeBytes
            // below.
            date = null;
         }

         if (date != null) {
            byte[] payload = new byte[5];
            // Dividing by 1000 turns millis into epoch seconds, which fill payload bytes 0 to 3.
            System.arraycopy(TokenAuthenticator.toBigEndianInt(date.getTime() / 1000L), 0, payload, 0, 4);
            payload[4] = 8;
            packet = ParcelUtils.buildPacket(49, payload);
         }

         sender.writeBytes(packet);
      }

      manager = DafitCommunicationManager.instance;
      Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
      connection = manager.getConnection();
      if (connection != null) {
         // areEqual against Boolean.TRUE treats null and false alike, so both give payload 0.
         int value = Intrinsics.areEqual(this.enabled, Boolean.TRUE) ? 1 : 0;
         ((MessageSender) connection).writeBytes(ParcelUtils.buildPacket(23, new byte[]{(byte) value}));
      }

      // Posted regardless of whether either write happened.
      new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 27), 200L);
   }
}
