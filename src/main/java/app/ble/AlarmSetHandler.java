/*
 * Sends one alarm to the band and reads the band's answer about it. sendAlarm packs the first
 * alarm of an AlarmSet into a 20-byte payload, hands an AlarmWriteTask to the BluetoothCommManager
 * singleton and returns the handler. parseResponse reads a reply payload and reports true or false
 * to the same callback, while execute reports false. The handler's random UUID is the key
 * AlarmWriteTask attaches to the payload.
 */
package app.ble;

import app.bluetooth.comm.BluetoothCommManager;
import kotlin.text.StringsKt;
import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.Alarm;
import app.core.model.AlarmSet;
import app.core.model.WeekDay;
import kotlin.jvm.internal.Lambda;
import app.util.Builders;
import app.util2.CommonUtils;
import app.watch.KeyedCommand;
import app.watch.ResultCode;
import app.watch.ResultListener;
import app.watch.TaskPackage;
import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

public final class AlarmSetHandler implements KeyedCommand {

    public ResultListener<AlarmSet> callback;
    public final UUID uuid;

    @Override
    public final UUID getKey() {
        return this.uuid;
    }

    @Override
    public final void execute() {
        ResultListener<AlarmSet> listener = this.callback;
        if (listener != null) {
            TextUtils2.postResult(false, null, listener);
        }

    }

    /**
     * Checks the reply header: a first byte other than 2 or a second other than 0xFF gives
     * INCOMPATIBLE without notifying anyone, and each test applies only when that byte exists. An
     * empty payload passes both tests and then fails the length test, so fewer than four bytes
     * give INVALID_DATA_LENGTH, again with no callback. Byte 2 is never inspected.
     */
    public final ResultCode parseResponse(byte[] payload) {
        ResultCode result;
        if (payload.length != 0 && payload[0] != 2) {
            result = ResultCode.INCOMPATIBLE;
        } else if (payload.length > 1 && payload[1] != -1) {
            result = ResultCode.INCOMPATIBLE;
        } else if (payload.length < 4) {
            result = ResultCode.INVALID_DATA_LENGTH;
        } else {
            // Byte 3 is read unsigned: 0 reports true, 1 reports false, and any other value
            // reports nothing yet still reaches COMPLETED.
            switch (payload[3] & 255) {
                case 0:
                    ResultListener<AlarmSet> successListener = this.callback;
                    if (successListener != null) {
                        TextUtils2.postResult(true, null, successListener);
                    }
                    break;
                case 1:
                    ResultListener<AlarmSet> failureListener = this.callback;
                    if (failureListener != null) {
                        TextUtils2.postResult(false, null, failureListener);
                    }
            }
            result= ResultCode.COMPLETED;
        }

        return result;
    }

    /**
     * Only the first alarm of the set is sent; with an empty list, get(0) throws before anything
     * is built or sent.
     */
    public final AlarmSetHandler sendAlarm(AlarmSet alarmSet) {
        StringBuilder deleteAlarmBuilder = new StringBuilder();
        Object first = alarmSet.list.get(0);
        Alarm alarm = (Alarm) first;
        // The byte alarmId + 48 is appended as decimal text and parsed back by Integer.parseInt
        // below, so byte 2 carries alarmId + 48 itself. For example, alarmId 1 gives "49" and then
        // 49, and a sum above 127 wraps first, so alarmId 80 gives -128.
        deleteAlarmBuilder.append(Byte.valueOf((byte) (alarm.alarmId + 48)));
        // When the hour's binary text is at most seven characters, padStart makes it exactly
        // seven, so alarmBits has eight characters. After the reversal below, the enable digit
        // sits at index 7 and so becomes bit 7 of byte 3.
        StringBuilder alarmBuilder = (new StringBuilder()).append(alarm.enableAlarm ? "1" : "0")
                .append(StringsKt.padStart(CommonUtils.toBinaryString((byte) alarm.hour, false), 7, '0'));
        String alarmBits = alarmBuilder.toString();

        // one '1' or '0' per week day, in WeekDay order
        ArrayList<WeekDay> repetitionDays = alarm.alarmRepetitionDays;
        String dayBits = "";
        for (WeekDay day : WeekDay.values()) {
            dayBits = Builders.newBuilder(dayBits).append(repetitionDays.contains(day) ? '1' : '0').toString();
        }

        // parseBinary reads the first character as the lowest bit: the day string as it is makes
        // the first WeekDay (Sunday) bit 0, and the enable-and-hour string is reversed first.
        byte[] byteArray = new byte[]{(byte) 1, (byte) 53, (byte) Integer.parseInt(deleteAlarmBuilder.toString()),
                (byte) ((int) CommonUtils.parseBinary(StringsKt.reversed(alarmBits).toString())), (byte) alarm.minute,
                (byte) ((int) CommonUtils.parseBinary(dayBits)),
                (byte) 0,
                (byte) 0, (byte) 0, (byte) 0,
                (byte) 0, (byte) 0,  (byte) 0,
                (byte) 0, (byte) 0, (byte) 0,
                (byte) 0, (byte) 0,(byte) 0,
                (byte) 0};
        if (alarm.isDelete) {
            // A deleted alarm goes out as its slot emptied: off, no time, no days.
            byteArray[3] = 0;
            byteArray[4] = 0;
            byteArray[5] = 0;
        }
        BluetoothCommManager manager = BluetoothCommManager.instance;
        // Throws a NullPointerException with this message when the manager singleton has not been
        // set, before any bytes go out.
        Objects.requireNonNull(manager, "Communication manager is not initialized.");

        manager.handleCharacteristicRequest(new AlarmWriteTask(byteArray, this));
        // Returning the handler lets the caller keep it; callback must be set before the reply
        // comes in, because parseResponse reads the field at that moment.
        return this;
    }

    /**
     * Each handler gets its own random UUID, which getKey returns and AlarmWriteTask attaches to
     * the payload.
     */
    public AlarmSetHandler() {
        this.uuid = UUID.randomUUID();
    }

    /**
     * Kotlin function of arity 0 that builds a fresh TaskPackage on each invoke from the fixed
     * UUID string pair, the true flag, the alarm payload and the owner's key.
     */
    public static final class AlarmWriteTask extends Lambda implements kotlin.jvm.functions.Function0 {

        public final AlarmSetHandler owner;
        public final byte[] payload;

        public AlarmWriteTask(byte[] payload, AlarmSetHandler owner) {
            super(0);
            this.payload = payload;
            this.owner = owner;
        }

        @Override
        public final Object invoke() {
            return new TaskPackage(new kotlin.Pair<>("7658fd00-878a-4350-a93e-da553e719ed0", "7658fd01-878a-4350-a93e-da553e719ed0"), true, this.payload, this.owner.getKey());
        }
    }
}
