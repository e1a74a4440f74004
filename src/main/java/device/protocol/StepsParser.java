/*
 * Assembles a multi-packet steps transfer, held in packets by packet index, into a StepsModel for
 * the listener. buildSteps checks packets 1 and 2 and asks CommonUtils for gaps in the index
 * sequence. It then either queues a StepsPacketRequest per gap and returns ITEM_MISSED, or decodes
 * the header, the summary and six-byte slots from the remaining packets, reports the result and
 * hands EmptyBytesRequest to the communication manager. packets persists between calls, so a later
 * buildSteps sees old and new packets together. execute posts false with no value.
 */
package device.protocol;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import titan.commons.CoreSteps;
import titan.commons.StepsSlotData;
import app.core.model.StepsModel;
import app.core.model.ActivityIntensity;
import app.util2.CommonUtils;
import app.bluetooth.comm.BluetoothCommManager;
import caldabex.reflex.callbacks.TextUtils2;
import app.logging.Logger2;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;

public final class StepsParser implements KeyedCommand {
   public int packetCount;
   public ResultListener<CoreSteps> callback;
   /**
    * Keyed by packet index from 1; the TreeMap's ordering is what puts the slot bytes in sequence.
    */
   public TreeMap<Integer, byte[]> packets = new TreeMap<>();
   /**
    * Gaps found by the last buildSteps; the list is replaced on each call rather than appended to.
    */
   public ArrayList<Byte> missedIndices = new ArrayList<>();
   public final UUID key = UUID.randomUUID();

   @Override
   public final UUID getKey() {
      return this.key;
   }

   public final ResultCode buildSteps() {
      ResultCode result;
      // Packet 1 needs at least 13 bytes and packet 2 at least 20; a missing or short one posts
      // false and returns INVALID_DATA_LENGTH.
      if (!this.packets.containsKey(1) || !this.packets.containsKey(2)) {
         ResultListener<CoreSteps> listener = this.callback;
         if (listener != null) {
            TextUtils2.postResult(false, null, listener);
         }

         result = ResultCode.INVALID_DATA_LENGTH;
      } else {
         byte[] packet = this.packets.get(1);
         int length = 0;
         if (packet != null) {
            length = packet.length;
         }

         if (length < 13) {
            ResultListener<CoreSteps> listener = this.callback;
            if (listener != null) {
               TextUtils2.postResult(false, null, listener);
            }

            result = ResultCode.INVALID_DATA_LENGTH;
         } else {
            packet = this.packets.get(2);
            length = 0;
            if (packet != null) {
               length = packet.length;
            }

            if (length < 20) {
               ResultListener<CoreSteps> listener = this.callback;
               if (listener != null) {
                  TextUtils2.postResult(false, null, listener);
               }

               result = ResultCode.INVALID_DATA_LENGTH;
            } else if ((this.missedIndices = CommonUtils.missedPacketNumbers(this.packets)).isEmpty()) {
               // packets after the first two carry the slot data, their payload length is in byte 3
               byte[] slotBytes = new byte[0];
               for (Map.Entry<Integer, byte[]> entry : this.packets.entrySet()) {
                  int packetIndex = entry.getKey();
                  byte[] value = entry.getValue();
                  if (packetIndex > 2) {
                     slotBytes = CommonUtils.concatBytes(slotBytes, CommonUtils.copyOfRange(value, 4, value[3]));
                  }
               }

               byte[] header = this.packets.get(1);
               byte[] summary = this.packets.get(2);
               Result<CoreSteps> stepsResult;
               if (header != null && header.length >= 13 && summary != null && summary.length >= 20) {
                  try {
                     // Dumps all packets as JSON through Logger2 before decoding; a Gson failure
                     // is printed and does not stop the build.
                     Logger2.log("Steps : " + new Gson().toJson(this.packets.values()), null, 6);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }

                  // Header bytes 4-5 are the year, 6 the month and 7 the day; a zero in any of
                  // them gives a Status2 with true instead of a model.
                  if (CommonUtils.bytesToShort(new byte[]{header[4], header[5]}, true) != 0 && (header[6] & 0xff) != 0 && (header[7] & 0xff) != 0) {
                     Calendar calendar = CommonUtils.newEnglishCalendar();
                     // Months are zero-based in Calendar, and field 14 is Calendar.MILLISECOND, so
                     // time is midnight of the reported day.
                     calendar.set(CommonUtils.bytesToShort(new byte[]{header[4], header[5]}, true), (header[6] & 0xff) - 1, header[7] & 0xff, 0, 0, 0);
                     calendar.set(14, 0);
                     Date time = calendar.getTime();
                     int startMinute = CommonUtils.bytesToShort(new byte[]{header[8], header[9]}, true);
                     int headerByte10 = header[10] & 0xff;
                     int headerByte11 = header[11] & 0xff;
                     int headerByte12 = header[12] & 0xff;
                     // Summary bytes 4-19 hold four consecutive four-byte values, each converted
                     // with bytesToInt.
                     long summaryValue1 = CommonUtils.bytesToInt(new byte[]{summary[4], summary[5], summary[6], summary[7]}, true);
                     long summaryValue2 = CommonUtils.bytesToInt(new byte[]{summary[8], summary[9], summary[10], summary[11]}, true);
                     long summaryValue3 = CommonUtils.bytesToInt(new byte[]{summary[12], summary[13], summary[14], summary[15]}, true);
                     long summaryValue4 = CommonUtils.bytesToInt(new byte[]{summary[16], summary[17], summary[18], summary[19]}, true);
                     TreeMap<Integer, StepsSlotData> slots = new TreeMap<>();
                     int slot = 0;
                     CommonUtils.newEnglishCalendar();
                     // This is the last offset with six whole bytes left: 12 for 20 bytes, which
                     // gives three slots and ignores the last two bytes. With fewer than six bytes
                     // the loop is skipped.
                     int lastOffset = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(0, slotBytes.length - 6, 6);
                     if (lastOffset >= 0) {
                        int offset = 0;

                        while (true) {
                           // the six bytes of a slot are joined from last to first into one binary string
                           String bits = CommonUtils.toBinaryString(slotBytes[offset + 5], true) + CommonUtils.toBinaryString(slotBytes[offset + 4], true) + CommonUtils.toBinaryString(slotBytes[offset + 3], true) + CommonUtils.toBinaryString(slotBytes[offset + 2], true) + CommonUtils.toBinaryString(slotBytes[offset + 1], true) + CommonUtils.toBinaryString(slotBytes[offset], true);
                           int nextSlot = slot + 1;
                           ActivityIntensity.ActivityIntensityFactory factory = ActivityIntensity.Companion;
                           // Bit layout, high to low: eight flag bits, then 12, 10, 4 and 12 value
                           // bits, then two intensity bits. Example: bytes 5, 0, 0, 0, 0, 1 give
                           // intensity bits 01 and slotValue1 1 (the top six bits of the first
                           // byte). The other values are 0 and the flag is true.
                           String intensityBits = bits.substring(46, 48);
                           ActivityIntensity intensity = factory.fromCode(Integer.parseInt(intensityBits));
                           String valueBits = bits.substring(34, 46);
                           long slotValue1 = CommonUtils.parseBinary(valueBits);
                           valueBits = bits.substring(30, 34);
                           long slotValue2 = CommonUtils.parseBinary(valueBits);
                           valueBits = bits.substring(20, 30);
                           long slotValue3 = CommonUtils.parseBinary(valueBits);
                           String flagBits = bits.substring(8, 20);
                           long slotValue4 = CommonUtils.parseBinary(flagBits);
                           flagBits = bits.substring(0, 8);
                           boolean slotFlag = true;
                           // The flag is true only when the top byte is exactly 1; a value of 2 or
                           // 255 gives false.
                           if (CommonUtils.parseBinary(flagBits) != 1L) {
                              slotFlag = false;
                           }

                           // Slots are numbered 0, 1, 2 and so on, in the order of their bytes.
                           slots.put(slot, new StepsSlotData(intensity, slotValue1, slotValue2, slotValue3, slotValue4, slotFlag));
                           if (offset != lastOffset) {
                              offset += 6;
                              slot = nextSlot;
                           } else {
                              slot = nextSlot;
                              break;
                           }
                        }
                     }

                     StepsModel model = new StepsModel(time, startMinute, headerByte10, headerByte11, headerByte12, summaryValue1, summaryValue2, summaryValue3, summaryValue4, slots);
                     stepsResult = new Result.Success<>(model);
                     ResultListener<CoreSteps> listener = this.callback;
                     if (listener != null) {
                        listener.onResult(stepsResult);
                     }
                  } else {
                     ResultListener<CoreSteps> listener = this.callback;
                     if (listener != null) {
                        stepsResult = new Result.Status2<>(true, null);
                        listener.onResult(stepsResult);
                     }
                  }
               } else {
                  ResultListener<CoreSteps> listener = this.callback;
                  if (listener != null) {
                     stepsResult = new Result.Status2<>(true, null);
                     listener.onResult(stepsResult);
                  }
               }

               // Runs whether a model or a Status2 was reported. With no manager instance it
               // throws NullPointerException after the listener already has its result.
               BluetoothCommManager manager = BluetoothCommManager.instance;
               if (manager != null) {
                  manager.handleCharacteristicRequest(EmptyBytesRequest.INSTANCE);
               } else {
                  throw new NullPointerException("Communication manager is not initialized.");
               }

               result = ResultCode.COMPLETED;
            } else if (!this.missedIndices.isEmpty()) {
               // One request per gap, each built with this parser so it carries its key; a missing
               // manager throws before later gaps are queued.
               for (Byte packetIndex : this.missedIndices) {
                  byte index = packetIndex;
                  BluetoothCommManager manager = BluetoothCommManager.instance;
                  if (manager != null) {
                     manager.handleCharacteristicRequest(new StepsPacketRequest(index, this));
                  } else {
                     throw new NullPointerException("Communication manager is not initialized.");
                  }
               }

               result = ResultCode.ITEM_MISSED;
            } else {
               result = ResultCode.INCOMPATIBLE;
            }
         }
      }

      return result;
   }

   @Override
   public final void execute() {
      ResultListener<CoreSteps> listener = this.callback;
      if (listener != null) {
         TextUtils2.postResult(false, null, listener);
      }

   }
}
