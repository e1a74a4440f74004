/*
 * Assembles a multi-packet sport session sent by the device and hands the decoded result to the
 * callback. parse checks each reply's header and stores it in packets by its number, and a zero
 * packet number ends the transfer and calls buildRecord. buildRecord validates packets 1 to 3 and
 * asks the comm manager to resend any gaps through SleepCodeTask. parse then keeps collecting
 * until the gaps are filled, and buildRecord runs again. packets is never emptied here, so a later
 * end marker rebuilds from everything already stored.
 */
package device.protocol;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;

import app.bluetooth.comm.BluetoothCommManager;
import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.SportType;
import app.util2.CommonUtils;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;
import titan.commons.CoreMultiSport;

public final class MultiSportDataCollector implements KeyedCommand {
   public ResultListener<CoreMultiSport> callback;
   public final UUID key = UUID.randomUUID();
   /**
    * Packet numbers requested again by buildRecord; parse removes each one as it arrives.
    */
   public ArrayList<Byte> pendingTypes;
   public int packetCount;
   /**
    * Keyed by byte 2 in ascending order, so samples are joined by packet number rather than by
    * arrival order.
    */
   public TreeMap<Integer, byte[]> packets;

   public MultiSportDataCollector() {
      this.packets = new TreeMap<>();
      this.pendingTypes = new ArrayList<>();
   }

   /**
    * Packets 1 and 2 must be present with at least 17 and 15 bytes; otherwise the callback gets
    * false and INVALID_DATA_LENGTH is returned.
    */
   public final ResultCode buildRecord() {
      if (this.packets.containsKey(1) && this.packets.containsKey(2)) {
         byte[] first = this.packets.get(1);
         if ((first != null ? first.length : 0) >= 17) {
            byte[] second = this.packets.get(2);
            if ((second != null ? second.length : 0) >= 15) {
               ResultCode code;
               // the packet numbers below the last one received that never arrived are asked for again
               if ((this.pendingTypes = CommonUtils.missedPacketNumbers(this.packets)).isEmpty()) {
                  byte[] sampleBytes = new byte[0];
                  for (Map.Entry<Integer, byte[]> entry : this.packets.entrySet()) {
                     int index = entry.getKey();
                     byte[] packet = entry.getValue();
                     // Packets 1 to 3 are decoded field by field below. Each later packet adds a
                     // slice starting at index 4, with its byte 3 passed as the other bound.
                     if (index > 3) {
                        sampleBytes = CommonUtils.concatBytes(sampleBytes, CommonUtils.copyOfRange(packet, 4, packet[3]));
                     }
                  }

                  byte[] startEvent = this.packets.get(1);
                  byte[] mspByte = this.packets.get(2);
                  byte[] logIntervalByte = this.packets.get(3);
                  ResultListener<CoreMultiSport> listener;
                  Result result;
                  // A missing or short packet 3 gives Status2(true) instead of data, and the clear
                  // request below is still sent.
                  if (startEvent != null && startEvent.length >= 17 && mspByte != null && mspByte.length >= 15 && logIntervalByte != null && logIntervalByte.length >= 12) {
                     StringBuilder summaryBuilder = new StringBuilder();
                     byte[] summaryBytes = this.packets.get(2);
                     if (summaryBytes != null) {
                        // Bytes 14 down to 5 are appended with byte 14 first, so the bit string
                        // reads as one number whose lowest bits come from byte 5.
                        for (int i = 14; 4 < i; --i) {
                           summaryBuilder.append(CommonUtils.toBinaryString(summaryBytes[i], true));
                        }
                     }

                     int length = summaryBuilder.toString().length();
                     Calendar calender = CommonUtils.newEnglishCalendar();
                     // The year byte counts from 2000, and the month byte is 1-based, so it is
                     // shifted to Calendar's 0-based months. Bytes 6 to 9 are day, hour, minute
                     // and second.
                     calender.set((startEvent[4] & 255) + 2000, (startEvent[5] & 255) - 1, startEvent[6] & 255, startEvent[7] & 255, startEvent[8] & 255, startEvent[9] & 255);
                     // Field 14 is Calendar.MILLISECOND, which the six-field set leaves untouched.
                     calender.set(14, 0);
                     Date date = calender.getTime();
                     kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(date, "calender.time");
                     int hrIntervalInSec = CommonUtils.bytesToShort(new byte[]{startEvent[11], startEvent[12]}, true);
                     int activityInterval = CommonUtils.bytesToShort(new byte[]{startEvent[13], startEvent[14]}, true);
                     int hrCount = CommonUtils.bytesToShort(new byte[]{startEvent[15], startEvent[16]}, true);
                     SportType motionType = SportType.Companion.fromCode(mspByte[4] & 255);
                     // Fields are cut from the right end: steps take 18 bits, then duration 20,
                     // calories 18 and distance 18. If each byte yields eight characters, the
                     // string is 80 long, so steps span 62 to 79 and distance 6 to 23.
                     String stepsBits = summaryBuilder.substring(length - 18, length);
                     kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(stepsBits, "summaryBuilder.substring(length - 18, length)");
                     long steps = CommonUtils.parseBinary(stepsBits);
                     String durationBits = summaryBuilder.substring(length - 18 - 20, length - 18);
                     kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(durationBits, "summaryBuilder.substring…h - 18 - 20, length - 18)");
                     long duration = CommonUtils.parseBinary(durationBits);
                     String caloriesBits = summaryBuilder.substring(length - 18 - 20 - 18, length - 18 - 20);
                     kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(caloriesBits, "summaryBuilder.substring…0 - 18, length - 18 - 20)");
                     long calories = CommonUtils.parseBinary(caloriesBits);
                     String distanceBits = summaryBuilder.substring(length - 18 - 20 - 18 - 18, length - 18 - 20 - 18);
                     kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(distanceBits, "summaryBuilder.substring…8, length - 18 - 20 - 18)");
                     long distance = CommonUtils.parseBinary(distanceBits);
                     // Heart-rate average and maximum are single bytes at 4 and 5, and three
                     // 16-bit zone times follow at 6–7, 8–9 and 10–11.
                     int avgHR = logIntervalByte[4] & 255;

                     int maxHR = logIntervalByte[5] & 255;

                     int fatBurningTime = CommonUtils.bytesToShort(new byte[]{logIntervalByte[6], logIntervalByte[7]}, true);

                     int aerobicExerciseTime = CommonUtils.bytesToShort(new byte[]{logIntervalByte[8], logIntervalByte[9]}, true);

                     int extremeExerciseTime = CommonUtils.bytesToShort(new byte[]{logIntervalByte[10], logIntervalByte[11]}, true);

                     TreeMap hrDetails = new TreeMap();
                     int sampleCount = sampleBytes.length;

                     // Only positive samples are kept, keyed by position in the joined bytes:
                     // samples [0, 72, 0, 80] give {1=72, 3=80}.
                     for (int i = 0; i < sampleCount; ++i) {
                        if ((sampleBytes[i] & 255) > 0) {
                           hrDetails.put(i, sampleBytes[i] & 255);
                        }
                     }

                     MultiSportData data = new MultiSportData(date, hrIntervalInSec, activityInterval, hrCount, motionType, steps, duration, calories, distance, avgHR, maxHR, fatBurningTime, aerobicExerciseTime, extremeExerciseTime, hrDetails);

                     System.out.println(data);
                     listener = this.callback;
                     if (listener != null) {
                        result = new Result.Success<>(data);
                        listener.onResult(result);
                     }
                  } else {
                     listener = this.callback;
                     if (listener != null) {
                        result = new Result.Status2<>(true, null);
                        listener.onResult(result);
                     }
                  }

                  // requireNonNull throws a NullPointerException with this message if the manager
                  // is unset.
                  BluetoothCommManager manager = BluetoothCommManager.instance;
                  Objects.requireNonNull(manager, "Communication manager is not initialized.");
                  manager.handleCharacteristicRequest(ClearedDataTask.INSTANCE);
                  code = ResultCode.COMPLETED;
               } else if (!this.pendingTypes.isEmpty()) {
                  // Each missing number gets its own SleepCodeTask request, and parse rebuilds
                  // only after every one of them has arrived.
                  for (Byte packet : this.pendingTypes) {
                     kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(packet, "packet");
                     byte type = packet;
                     BluetoothCommManager manager = BluetoothCommManager.instance;
                     Objects.requireNonNull(manager, "Communication manager is not initialized.");
                     manager.handleCharacteristicRequest(new SleepCodeTask(type));
                  }

                  code = ResultCode.ITEM_MISSED;
               } else {
                  code = ResultCode.INCOMPATIBLE;
               }

               return code;
            }
         }
      }

      ResultListener<CoreMultiSport> listener = this.callback;
      if (listener != null) {
         TextUtils2.postResult(false, null, listener);
      }

      return ResultCode.INVALID_DATA_LENGTH;
   }

   @Override
   public void execute() {
      ResultListener<CoreMultiSport> listener = this.callback;
      if (listener != null) {
         TextUtils2.postResult(false, null, listener);
      }

   }

   /**
    * Replies must start with 9 and, if longer, have 6 as the second byte; anything else is
    * INCOMPATIBLE. A zero in byte 2 ends the transfer, and any other reply of four or more bytes
    * is stored and returns INCOMPLETE.
    */
   public ResultCode parse(byte[] data) {

      if (data.length == 0) {
         return ResultCode.INCOMPATIBLE;
      } else if (data[0] != 9) {
         return ResultCode.INCOMPATIBLE;
      } else {
         if (data.length > 1 && data[1] != 6) {
            return ResultCode.INCOMPATIBLE;
         } else {
            ResultListener<CoreMultiSport> listener;
            if (data.length > 2 && data[1] == 6 && data[2] == 0) {
               // An end marker with no stored packets is reported as success with no data.
               if (this.packets.size() == 0) {
                  listener = this.callback;
                  if (listener != null) {
                     TextUtils2.postResult(true, null, listener);
                  }

                  return ResultCode.COMPLETED;
               } else {
                  return this.buildRecord();
               }
            } else if (data.length < 4) {
               listener = this.callback;
               if (listener != null) {
                  TextUtils2.postResult(false, null, listener);
               }

               return ResultCode.INVALID_DATA_LENGTH;
            } else {

               // kept under its number (byte 2), so a packet asked for again takes its own place
               this.packets.put(data[2] & 255, data);
               if (!this.pendingTypes.isEmpty()) {
                  // indexOf boxes the byte to Byte, which matches list entries by value. A packet
                  // not on the list is still stored above.
                  int index = this.pendingTypes.indexOf(data[2]);
                  if (index != -1) {
                     this.pendingTypes.remove(index);
                  }

                  // The last outstanding packet reruns buildRecord, which checks for gaps again
                  // before decoding.
                  if (this.pendingTypes.isEmpty()) {
                     return this.buildRecord();
                  }

                  return ResultCode.INCOMPLETE;
               }

               return ResultCode.INCOMPLETE;
            }
         }
      }
   }

   @Override
   public UUID getKey() {
      return this.key;
   }
}
