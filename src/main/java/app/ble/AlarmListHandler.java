/*
 * Builds an AlarmSet from a reply that spans several packets. Each data packet is parked in the
 * shared AlarmPacketBuffer.packetBuffer and reported as INCOMPLETE. A packet starting 2, 255, 53,
 * 0 ends the sequence: every buffered packet becomes an Alarm, the list reaches the listener as a
 * Success, and parse returns COMPLETED. Anything else yields INCOMPATIBLE.
 */
package app.ble;

import kotlin.jvm.internal.Intrinsics;
import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.Alarm;
import app.core.model.AlarmType;
import app.core.model.AlarmSet;
import app.core.model.WeekDay;
import app.util2.CommonUtils;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import kotlin.text.StringsKt;

public final class AlarmListHandler implements KeyedCommand {

	public final UUID key = UUID.randomUUID();
	public ResultListener<AlarmSet> callback;

	/**
	 * Empty arrays and arrays shorter than four bytes are INCOMPATIBLE, because the end-marker
	 * test reads indexes 0 to 3 and the data-packet test reads indexes 0 to 2.
	 */
	public ResultCode parse(byte[] result) {
		if (!(result.length == 0)) {
			if (result.length < 4) {
				return ResultCode.INCOMPATIBLE;
			}

			// Bytes are masked with 0xFF because Java bytes are signed; unmasked, (byte)0xFF reads
			// as -1 and the 255 comparison could never match.
			if ((result[0] & 0xFF) == 2 && (result[1] & 0xFF) == 255 && (result[2] & 0xFF) == 53 && ((result[3] & 0xFF) == 0)) {
				// Even with nothing buffered the listener still gets a Success, carrying an empty
				// alarm list.
				if (AlarmPacketBuffer.packetBuffer.isEmpty()) {
					ResultListener<AlarmSet> callback = this.callback;
					if (callback != null) {
						AlarmSet alarmSet = new AlarmSet(new ArrayList());
						callback.onResult(new Result.Success<>(alarmSet));
					}
				} else {
					ArrayList<Alarm> alarms = new ArrayList<>();

					// TreeMap iterates in ascending key order, so alarms come out ordered by
					// packet code (80 before 84), not by arrival order.
					for (Map.Entry<Integer, byte[]> entry : AlarmPacketBuffer.packetBuffer.entrySet()) {
						byte[] value = entry.getValue();

						// bits of the day byte, read lowest bit first
						String dayBinary = CommonUtils.toBinaryString(value[5], true);
						String daysString = StringsKt.reversed(dayBinary).toString();
						ArrayList<WeekDay> repeatDays = new ArrayList<>();

						// Position i of the reversed string maps to a weekday, 0 to Sunday through
						// 6 to Saturday; charAt requires the string to have at least seven
						// characters.
						for (int i = 0; i < 7; i++) {
							if (Intrinsics.areEqual(String.valueOf(daysString.charAt(i)), "1")) {
								WeekDay day;
								switch (i) {
									case 0: {
										day = WeekDay.SUNDAY;
										break;
									}
									case 1: {
										day = WeekDay.MONDAY;
										break;
									}
									case 2: {
										day = WeekDay.TUESDAY;
										break;
									}
									case 3: {
										day = WeekDay.WEDNESDAY;
										break;
									}
									case 4: {
										day = WeekDay.THURSDAY;
										break;
									}
									case 5: {
										day = WeekDay.FRIDAY;
										break;
									}
									case 6: {
										day = WeekDay.SATURDAY;
										break;
									}
									default: {
										continue;
									}
								}
								repeatDays.add(day);
							}
						}

						// The buffer key is one of 80 to 84, so subtracting 80 gives an id from 0
						// to 4; a packet whose byte 2 is 82 yields id 2.
						int alarmId = (value[2] & 0xFF) - 80;
						// Only the first six characters of the reversed binary form of byte 3 are
						// parsed to give the hour passed to Alarm.
						String binaryStringHour = StringsKt.reversed(CommonUtils.toBinaryString(value[3], true)).toString().substring(0, 6);
						int hour = (int) CommonUtils.parseBinary(binaryStringHour);

						// Byte 4 is read unsigned, 0 to 255, and passed unchanged as the third
						// Alarm argument.
						int byt = (value[4] & 0xFF);
						// The part of the same reversed byte 3 string from index 7 onward must
						// equal exactly "1" for the boolean passed to Alarm to be true.
						String br = StringsKt.reversed(CommonUtils.toBinaryString(value[3], true)).toString().substring(7);
						boolean bool = Intrinsics.areEqual(br, "1");

						Alarm alarm = new Alarm(
							alarmId,
							hour,
							byt,
							"",
							bool,
							false,
							repeatDays,
							false,
							0,
							AlarmType.OTHER,
							0,
							0
						);
						alarms.add(alarm);
					}
					ResultListener<AlarmSet> callback = this.callback;
					if (callback != null) {
						AlarmSet alarmSet = new AlarmSet(alarms);
						callback.onResult(new Result.Success<>(alarmSet));
					}
				}
				return ResultCode.COMPLETED;
			}
			// A data packet is kept only if byte 2 matches one of the five alarmCodes and the
			// packet is exactly 20 bytes long; anything else falls through to INCOMPATIBLE.
			if ((result[0] & 0xFF) == 18 && (result[1] & 0xFF) == 53) {
				int[] alarmCodes = AlarmPacketBuffer.alarmCodes;
				int[] codes = AlarmPacketBuffer.alarmCodes;
				int res = result[2] & 0xFF;
				int index = -1;
				for (int i = 0; i < 5; i++) {
					if (res == codes[i]) {
						index = i;
						break;
					}
				}
				if (index >= 0 && result.length == 20) {
					// The whole array is stored under its unsigned code and later read at indexes
					// 2 to 5; a second packet with the same code replaces the first.
					AlarmPacketBuffer.packetBuffer.put(result[2] & 0xFF, result);
					return ResultCode.INCOMPLETE;
				}
			}
			return ResultCode.INCOMPATIBLE;
		}
		return ResultCode.INCOMPATIBLE;
	}

	@Override
	public void execute() {
		ResultListener<AlarmSet> callback = this.callback;
		if (callback != null) {
			TextUtils2.postResult(false, null, callback);
		}
	}

	@Override
	public UUID getKey() {
		return this.key;
	}
}
