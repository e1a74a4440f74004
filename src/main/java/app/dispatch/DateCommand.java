/*
 * Sends the cycle settings in dayInfo (on/off flag, cycle and period lengths, and a date) to the
 * connected device as one 14-byte packet of type 117. It then posts a DispatchRunnable to the main
 * thread 200 ms later. The payload is built only when dayInfo is set and the manager has a sender,
 * but the follow-up is posted in every case.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;

import app.bluetooth.MessageSender;
import app.core.model.MenstrualCycle;
import app.response.ParcelUtils;
import transport.CommandSender;
import app.ui.callbacks.DispatchRunnable;

public final class DateCommand implements DafitCommand {

  public DataCallback<Boolean> callback;

  public MenstrualCycle dayInfo;

  public final UUID uuid;

  public DateCommand(DataCallback<Boolean> dataCallback) {
    uuid = UUID.randomUUID();
    callback = dataCallback;
  }

  @Override
  public void execute() {
    MenstrualCycle dayCycleModel = dayInfo;
    // With no dayInfo nothing is written, but the delayed DispatchRunnable at the end still runs.
    if (dayCycleModel != null) {
      Date date = dayCycleModel.calendar;
      int periodLength = dayCycleModel.periodLength;
      int periodCycle = dayCycleModel.periodCycle;
      boolean enabled = dayCycleModel.isEnabled;
      DafitManager dafitManager = DafitManager.INSTANCE;
      Objects.requireNonNull(dafitManager, "Dafit communication manager is not initialized.");
      CommandSender commandSender = dafitManager.getSender();
      if (commandSender != null) {
        byte[] payload = new byte[14];
        payload[0] = enabled ? (byte) 241 : (byte) 240;
        payload[1] = (byte) 15;
        // Each int is narrowed to one byte, so values above 127 wrap to negatives; a 28-day cycle
        // with a 5-day period gives bytes 28 and 5.
        payload[2] = (byte) periodCycle;
        payload[3] = (byte) periodLength;
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        // Calendar field 2 is MONTH, which is zero-based, and field 5 is DAY_OF_MONTH, so a date
        // of 7 March yields bytes 2 and 7.
        byte month = (byte) instance.get(2);
        byte day = (byte) instance.get(5);
        payload[4] = month;
        payload[5] = day;
        payload[6] = (byte) 9;
        payload[7] = (byte) 0;
        payload[8] = (byte) 9;
        payload[9] = (byte) 0;
        payload[10] = (byte) 9;
        payload[11] = (byte) 0;
        payload[12] = (byte) 9;
        payload[13] = (byte) 0;
        ((MessageSender) commandSender).writeBytes(ParcelUtils.buildPacket(117, payload));
      }
    }
    new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 20), 200L);
  }
}
