/*
 * Writes each alarm of an AlarmSet to the watch as an 8-byte packet and then asks for the alarm
 * list back. For every alarm it maps the id to a type, builds a weekday bit mask plus a
 * weekly-repeat bit, picks a repeat mode and an optional date from that mask, and sends the
 * packet. After the loop it installs its listener as the client's alarm callback and sends the
 * read request. The timeout reports false and removes the command by UUID.
 */
package app.dispatch;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;

import app.auth.TokenAuthenticator;
import app.bluetooth.MessageSender;
import app.core.model.Alarm;
import app.core.model.AlarmSet;
import app.core.model.WeekDay;
import app.response.ParcelUtils;
import app.util.Builders;
import app.util2.CommonUtils;
import client.BluetoothClient;
import kotlin.text.StringsKt;

public final class SetAlarmsCommand extends TimedCommand implements DafitCommand {

    public final UUID uuid;
    public DataCallback<Boolean> callback;
    public AlarmSet alarms;
    /**
     * Installed as the client's alarm callback once every alarm has been written.
     */
    public final CallbackDispatcher listener;

    public SetAlarmsCommand(DataCallback<Boolean> dataCallback) {
        super(0);
        this.callback = dataCallback;
        this.listener = new CallbackDispatcher(this, 2);
        this.uuid = UUID.randomUUID();
    }

    @Override
    public void execute() {
        start();
        AlarmSet alarmSet = this.alarms;
        if (alarmSet != null) {
            Iterable<Alarm> list = alarmSet.list;
            if (list != null) {
                for (Alarm alarm : list) {
                    int alarmId = alarm.alarmId;
                    int repeatMode = 1;
                    int type;
                    // Id 1 maps to type 0, 2 to 1, 3 to 2, and any other id also to 0.
                    if (alarmId != 1) {
                        if (alarmId != 2) {
                            if (alarmId != 3) {
                                type = 0;
                            } else {
                                type = 2;
                            }
                        } else {
                            type = 1;
                        }
                    } else {
                        type = 0;
                    }
                    int hour = alarm.hour;
                    int minute = alarm.minute;
                    // The repeat bit is set only when the alarm is both weekly and enabled.
                    int repeatWeekly = alarm.repeatAlarmWeekly && alarm.enableAlarm ? 1 : 0;
                    ArrayList<WeekDay> alarmRepetitionDays = alarm.alarmRepetitionDays;
                    // One bit per weekday starting with Sunday, followed by the weekly-repeat bit
                    String bits = "";
                    // Days run Sunday first, so Sunday ends up as the lowest bit once the string
                    // is reversed.
                    for (WeekDay weekDay : WeekDay.Companion.weekDaysStartingFrom(WeekDay.SUNDAY)) {
                        if (alarmRepetitionDays.contains(weekDay)) {
                            bits = bits + '1';
                        } else {
                            bits = bits + '0';
                        }
                    }
                    if (repeatWeekly != 0) {
                        bits = bits + '1';
                    } else {
                        bits = bits + '0';
                    }
                    // Sunday and Monday with weekly repeat give "11000001", reversed "10000011",
                    // which is 131; the byte cast turns it into -125 and & 0xff brings it back to
                    // 131.
                    int repeatBits = (byte) (int) CommonUtils.parseBinary(StringsKt.reversed(bits).toString()) & 0xff;
                    Date date = new Date();
                    int enabled = alarm.enableAlarm ? 1 : 0;
                    DafitCommunicationManager instance = DafitCommunicationManager.instance;
                    Objects.requireNonNull(instance, "Dafit communication manager is not initialized.");
                    BluetoothClient client = instance.getClient();
                    if (client != null) {
                        MessageSender sender = (MessageSender) client;
                        byte[] payload = new byte[8];
                        payload[0] = (byte) type;
                        payload[1] = (byte) enabled;
                        int dateValue;
                        // The mode follows the mask: 0 (no day, no repeat bit) is a one-time alarm
                        // with today's date and mode 0; 127 (the seven lowest bits set) keeps mode
                        // 1 and date 0; any other mask, including every value with the repeat bit
                        // set, gets mode 2 and date 0.
                        if (repeatBits == 0) {
                            // One-time alarm: encode today's date
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            // Year offset from 2015 shifted by 12, month (1..12) shifted by 8, day
                            // in the low byte: offset 9, month 3, day 5 give 36864 + 768 + 5 =
                            // 37637. The value fits 16 bits while the offset is below 16.
                            dateValue = (calendar.get(Calendar.YEAR) - 2015 << 12) + (calendar.get(Calendar.MONTH) + 1 << 8) + calendar.get(Calendar.DAY_OF_MONTH);
                            repeatMode = 0;
                        } else if (repeatBits == 127) {
                            dateValue = 0;
                        } else {
                            dateValue = 0;
                            repeatMode = 2;
                        }
                        payload[2] = (byte) repeatMode;
                        payload[3] = (byte) hour;
                        payload[4] = (byte) minute;
                        // Bytes 5 and 6 hold the date value from the two-byte conversion.
                        System.arraycopy(TokenAuthenticator.toBigEndianShort(dateValue), 0, payload, 5, 2);
                        payload[7] = (byte) repeatBits;
                        sender.writeBytes(ParcelUtils.buildPacket(0x11, payload));
                    }
                }
            }
        }

        DafitCommunicationManager instance = DafitCommunicationManager.instance;
        Objects.requireNonNull(instance, "Dafit communication manager is not initialized.");
        BluetoothClient client = instance.getClient();
        if (client != null) {
            CallbackDispatcher alarmListener = this.listener;
            MessageSender cm = (MessageSender) client;
            // The callback is set before the read request is written so it is in place when the
            // reply arrives.
            cm.state.alarmCallback = alarmListener;
            // Sent once after the loop, even when alarms or their list is null.
            cm.writeBytes(ParcelUtils.buildPacket(0x21, null));
        }
    }

    @Override
    public void onTimeout() {
        Builders.emitFlag(false, callback);
        DafitCommunicationManager instance = DafitCommunicationManager.instance;
        Objects.requireNonNull(instance, "Dafit communication manager is not initialized.");
        instance.removeCommand(getUuid());
    }

    public final UUID getUuid() {
        UUID uuid = this.uuid;
        return uuid;
    }

    /** The UUID under the name the alarm-list callback reads it by. */
    public final UUID uuid() {
        return uuid;
    }
}
