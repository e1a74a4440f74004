/*
 * Collects a multi-packet steps transfer and turns it into a StepsModel for the callback. parse
 * stores each data packet by number until the end marker calls completeSteps. completeSteps checks
 * packets 1 and 2, asks CommonUtils.missedPacketNumbers for gaps and, if any exist, requests each
 * one again and waits. parse strikes resent packets off missingItems, and the last one reruns
 * completeSteps. A finished transfer ends by sending EmptyBytesRequest through the shared
 * BluetoothCommManager.
 */
package device.protocol;

import app.bluetooth.comm.BluetoothCommManager;
import app.core.model.ActivityIntensity;
import app.core.model.StepsModel;
import app.logging.Logger2;
import app.util2.CommonUtils;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;
import caldabex.reflex.callbacks.TextUtils2;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;

import titan.commons.CoreSteps;
import titan.commons.StepsSlotData;

public final class StepsDataHandler implements KeyedCommand {
   /**
    * Holds packets by unsigned packet number (byte 2). The TreeMap keeps them in ascending order,
    * and completeSteps relies on that order when concatenating slot data.
    */
   public TreeMap<Integer, byte[]> packets;
   /**
    * Lists packet numbers still to be resent. completeSteps fills it and parse empties it as
    * packets arrive, so an empty list means no resend round is running.
    */
   public ArrayList<Byte> missingItems;
   public int packetCount;
   public final UUID key;
   public ResultListener<CoreSteps> callback;

   public StepsDataHandler() {
      super();
      this.packets = new TreeMap<>();
      this.missingItems = new ArrayList<>();
      this.key = UUID.randomUUID();
   }

   @Override
   public UUID getKey() {
      return this.key;
   }

   public ResultCode parse(byte[] value) {
      ResultCode result;
      if (value.length == 0) {
         result = ResultCode.INCOMPATIBLE;
      } else if (value[0] != 8) {
         result = ResultCode.INCOMPATIBLE;
      } else if (value.length > 1 && value[1] == -18) {
         // A second byte of -18 ends the transfer.
         result = this.packets.size() == 0 ? this.handleNoStepsData() : this.completeSteps();
      } else {
         // Data packets carry 5 in byte 1, and a one-byte array also enters here and fails the
         // length check. Any other byte 1 is INCOMPATIBLE.
         if (value.length <= 1 || value[1] == 5) {
            // A packet needs at least four bytes: header bytes 0 to 2 plus length byte 3, which
            // completeSteps reads. A shorter one posts failure and returns INVALID_DATA_LENGTH.
            if (value.length < 4) {
               this.execute();
               result = ResultCode.INVALID_DATA_LENGTH;
            } else {
               // kept under its number (byte 2), so a packet asked for again takes its own place
               this.packets.put(value[2] & 255, value);
               // This runs only during a resend round, which ends here with no further end marker.
               // For example, with missing [4, 7], packet 4 leaves [7] and returns INCOMPLETE,
               // then packet 7 empties the list and completeSteps runs.
               if (!this.missingItems.isEmpty()) {
                  int index = this.missingItems.indexOf(value[2]);
                  if (index != -1) {
                     this.missingItems.remove(index);
                  }

                  if (this.missingItems.isEmpty()) {
                     result = this.completeSteps();
                  } else {
                     result = ResultCode.INCOMPLETE;
                  }
               } else {
                  result = ResultCode.INCOMPLETE;
               }
            }
         } else {
            result = ResultCode.INCOMPATIBLE;
         }
      }

      return result;
   }

   @Override
   public void execute() {
      if (this.callback != null) {
         ResultListener listener = this.callback;
         boolean success = false;
         TextUtils2.postResult(success, null, listener);
      }

   }

   /**
    * When the end marker arrives with nothing stored, the callback gets true through
    * TextUtils2.postResult and no StepsModel is built.
    */
   private final ResultCode handleNoStepsData() {
      if (this.callback != null) {
         ResultListener listener = this.callback;
         boolean success = true;
         TextUtils2.postResult(success, null, listener);
      }

      return ResultCode.COMPLETED;
   }

   public final ResultCode completeSteps() {
      // Packet 1 needs at least 13 bytes, for header fields up to index 12. Packet 2 needs at
      // least 20, for four 4-byte totals starting at index 4. Otherwise failure is posted and
      // INVALID_DATA_LENGTH is returned.
      if (this.packets.containsKey(1) && this.packets.containsKey(2)) {
         byte[] firstPacket = this.packets.get(1);
         if ((firstPacket != null ? firstPacket.length : 0) >= 13) {
            byte[] secondPacket = this.packets.get(2);
            if ((secondPacket != null ? secondPacket.length : 0) >= 20) {
               ResultCode result;
               // The gap list replaces missingItems, which is how a later parse call knows a
               // resend round is under way.
               if ((this.missingItems = CommonUtils.missedPacketNumbers(this.packets)).isEmpty()) {
                  byte[] stepSteps = new byte[0];
                  for (Map.Entry<Integer, byte[]> entry : this.packets.entrySet()) {
                     int index = entry.getKey();
                     byte[] packet = entry.getValue();
                     // Packets 3 and up carry slot data, with byte 3 giving its size and the data
                     // starting at byte 4. A size that reads negative (unsigned 128 or more) or
                     // exceeds the bytes after the header drops the whole packet.
                     if (index > 2 && packet[3] >= 0 && packet[3] <= packet.length - 4) {
                        stepSteps = CommonUtils.concatBytes(stepSteps, CommonUtils.copyOfRange(packet, 4, packet[3]));
                     }
                  }

                  byte[] slot1 = this.packets.get(1);
                  byte[] slot2 = this.packets.get(2);
                  if (slot1 != null && slot1.length >= 13 && slot2 != null && slot2.length >= 20) {
                     try {
                        // Dumps all stored packets as JSON to the log. Any exception there is
                        // caught, so logging cannot stop the parse.
                        Logger2.log("Steps : " + (new Gson()).toJson(this.packets.values()), null, 6);
                     } catch (Exception e) {
                        e.printStackTrace();
                     }

                     // Year (bytes 4 and 5), month (byte 6) and day (byte 7) must all be non-zero.
                     // Otherwise the callback gets Status2(true, null) and no model is built, but
                     // the transfer still completes.
                     if (CommonUtils.bytesToShort(new byte[]{slot1[4], slot1[5]}, true) != 0 && (slot1[6] & 255) != 0 && (slot1[7] & 255) != 0) {
                        byte[] datePacket = this.packets.get(1);
                        Calendar calender = CommonUtils.newEnglishCalendar();
                        if (datePacket != null) {
                           // Calendar months start at 0, so a month byte of 3 becomes index 2. The
                           // time of day is set to midnight and field 14 (milliseconds) is
                           // cleared, so equal dates give equal Date values.
                           calender.set(CommonUtils.bytesToShort(new byte[]{datePacket[4], datePacket[5]}, true), (datePacket[6] & 255) - 1, datePacket[7] & 255, 0, 0, 0);
                           calender.set(14, 0);
                        }

                        Date time = calender.getTime();
                        int startTime = CommonUtils.bytesToShort(new byte[]{slot1[8], slot1[9]}, true);
                        int startStepCount = slot1[10] & 255;
                        int headerByte11 = slot1[11] & 255;
                        int headerByte12 = slot1[12] & 255;
                        long totalSteps = CommonUtils.bytesToInt(new byte[]{slot2[4], slot2[5], slot2[6], slot2[7]}, true);
                        long totalCalories = CommonUtils.bytesToInt(new byte[]{slot2[8], slot2[9], slot2[10], slot2[11]}, true);
                        long totalDistance = CommonUtils.bytesToInt(new byte[]{slot2[12], slot2[13], slot2[14], slot2[15]}, true);
                        long totalActiveTime = CommonUtils.bytesToInt(new byte[]{slot2[16], slot2[17], slot2[18], slot2[19]}, true);
                        TreeMap<Integer, StepsSlotData> slots = new TreeMap<>();
                        // Gives the start offset of the last whole 6-byte slot. For example, 20
                        // bytes of slot data give 12, so slots start at 0, 6 and 12 and the last 2
                        // bytes are ignored. Fewer than 6 bytes give a negative value and no
                        // slots.
                        int lastOffset = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(0, stepSteps.length - 6, 6);
                        if (lastOffset >= 0) {
                           int offset = 0;
                           int slotIndex = 0;
                           while (true) {
                              int nextSlotIndex = slotIndex + 1;
                              // Each 6-byte slot is read as a 48-bit binary string, last byte first.
                              String rawPacket = CommonUtils.toBinaryString(stepSteps[offset + 5], true) + CommonUtils.toBinaryString(stepSteps[offset + 4], true) + CommonUtils.toBinaryString(stepSteps[offset + 3], true) + CommonUtils.toBinaryString(stepSteps[offset + 2], true) + CommonUtils.toBinaryString(stepSteps[offset + 1], true) + CommonUtils.toBinaryString(stepSteps[offset], true);
                              Integer slotKey = slotIndex;
                              // The last two characters are parsed as a decimal number, so
                              // fromCode receives 0, 1, 10 or 11.
                              ActivityIntensity intensity = ActivityIntensity.Companion.fromCode(Integer.parseInt(rawPacket.substring(46, 48)));
                              long bits34to46 = CommonUtils.parseBinary(rawPacket.substring(34, 46));
                              long bits30to34 = CommonUtils.parseBinary(rawPacket.substring(30, 34));
                              long bits20to30 = CommonUtils.parseBinary(rawPacket.substring(20, 30));
                              long bits8to20 = CommonUtils.parseBinary(rawPacket.substring(8, 20));
                              boolean idleWhenAsleep = CommonUtils.parseBinary(rawPacket.substring(0, 8)) == 1L;
                              slots.put(slotKey, new StepsSlotData(intensity, bits34to46, bits30to34, bits20to30, bits8to20, idleWhenAsleep));
                              if (offset == lastOffset) {
                                 break;
                              }

                              offset += 6;
                              slotIndex = nextSlotIndex;
                           }
                        }

                        StepsModel stepsModel = new StepsModel(time, startTime, startStepCount, headerByte11, headerByte12, totalSteps, totalCalories, totalDistance, totalActiveTime, slots);
                        ResultListener<CoreSteps> listener = this.callback;
                        if (listener != null) {
                           listener.onResult(new Result.Success<>(stepsModel));
                        }
                     } else {
                        ResultListener<CoreSteps> listener = this.callback;
                        if (listener != null) {
                           listener.onResult(new Result.Status2<>(true, null));
                        }
                     }
                  } else {
                     ResultListener<CoreSteps> listener = this.callback;
                     if (listener != null) {
                        listener.onResult(new Result.Status2<>(true, null));
                     }
                  }

                  // This request goes out after every finished transfer, whether a model or a
                  // status was posted. requireNonNull throws NullPointerException with this
                  // message when no manager is set.
                  BluetoothCommManager manager = BluetoothCommManager.instance;
                  Objects.requireNonNull(manager, "Communication manager is not initialized.");
                  manager.handleCharacteristicRequest(EmptyBytesRequest.INSTANCE);
                  result = ResultCode.COMPLETED;
               } else if (!this.missingItems.isEmpty()) {
                  // Sends one resend request per gap, each tied to this handler's key. ITEM_MISSED
                  // is then returned, and parse waits for the packets.
                  for (Byte packet : this.missingItems) {
                     byte pkt = packet;
                     BluetoothCommManager manager = BluetoothCommManager.instance;
                     Objects.requireNonNull(manager, "Communication manager is not initialized.");
                     manager.handleCharacteristicRequest(new ItemMissedRequest(pkt, this));
                  }

                  result = ResultCode.ITEM_MISSED;
               } else {
                  result = ResultCode.INCOMPATIBLE;
               }

               return result;
            }
         }
      }

      if (this.callback != null) {
         ResultListener listener = this.callback;
         boolean success = false;
         TextUtils2.postResult(success, null, listener);
      }

      return ResultCode.INVALID_DATA_LENGTH;
   }
}
