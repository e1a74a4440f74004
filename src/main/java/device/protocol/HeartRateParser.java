/*
 * Collects a multi-packet heart-rate transfer and turns it into one HeartRateModel2 for the
 * listener. parsePacket files each data packet under its index. buildHeartRate runs either on an
 * 0xEE packet or, while re-requests are outstanding, once the last missing index arrives. It
 * checks packets 1 and 2 and asks CommonUtils for gaps in the index sequence. It then either
 * queues a HeartRatePacketRequest per gap and returns ITEM_MISSED, or decodes header, detail and
 * sample packets, reports the model and hands EmptyBytesCommand to the communication manager.
 * packets is never cleared by this class.
 */
package device.protocol;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import titan.commons.CoreHeartRate;
import app.core.model.HeartRateModel2;
import app.util2.CommonUtils;
import app.bluetooth.comm.BluetoothCommManager;
import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;

public final class HeartRateParser implements KeyedCommand {
   public int packetCount;
   public ResultListener<CoreHeartRate> callback;
   /**
    * keyed by the index byte in the packet (byte 2), from 1, so walking the map follows the band's
    * packet order
    */
   public TreeMap<Integer, byte[]> packets = new TreeMap<>();
   /**
    * Indices found missing by the last buildHeartRate. While this list is non-empty, parsePacket
    * builds again as soon as the last of them arrives instead of waiting for an end packet.
    */
   public ArrayList<Byte> missedIndices = new ArrayList<>();
   /**
    * Random per instance; the request builders attach it to their TaskPackage.
    */
   public final UUID key = UUID.randomUUID();

   /**
    * Returns INCOMPLETE while more packets are expected and INCOMPATIBLE for packets of another
    * kind. Otherwise it returns the outcome of the length check or of buildHeartRate.
    */
   public final ResultCode parsePacket(byte[] bytes) {
      ResultCode result;
      if (bytes.length == 0) {
         result = ResultCode.INCOMPATIBLE;
      } else if (bytes[0] != 8) {
         result = ResultCode.INCOMPATIBLE;
      } else if (bytes.length > 1 && bytes[1] == -18) {
         // 0xEE ends the transfer: report an empty result or build from the collected packets
         ResultCode endResult;
         // An end packet with nothing collected posts true with no value and still completes the
         // transfer.
         if (this.packets.size() == 0) {
            ResultListener<CoreHeartRate> listener = this.callback;
            endResult = ResultCode.COMPLETED;
            if (listener != null) {
               TextUtils2.postResult(true, null, listener);
               endResult = ResultCode.COMPLETED;
            }
         } else {
            endResult = this.buildHeartRate();
         }

         result = endResult;
      } else if (bytes.length > 1 && bytes[1] != 8) {
         result = ResultCode.INCOMPATIBLE;
      } else if (bytes.length < 4) {
         ResultListener<CoreHeartRate> listener = this.callback;
         if (listener != null) {
            TextUtils2.postResult(false, null, listener);
         }

         result = ResultCode.INVALID_DATA_LENGTH;
      } else {
         // kept under its number (byte 2), so a packet asked for again takes its own place
         this.packets.put(bytes[2] & 255, bytes);
         if (this.missedIndices.isEmpty()) {
            result = ResultCode.INCOMPLETE;
         } else {
            // indexOf boxes the signed byte, which matches the Byte values in the list. A repeated
            // or unrequested packet just overwrites its entry and leaves the list unchanged.
            int missedPosition = this.missedIndices.indexOf(bytes[2]);
            if (missedPosition != -1) {
               this.missedIndices.remove(missedPosition);
            }

            if (this.missedIndices.isEmpty()) {
               result = this.buildHeartRate();
            } else {
               result = ResultCode.INCOMPLETE;
            }
         }
      }

      return result;
   }

   @Override
   public final void execute() {
      ResultListener<CoreHeartRate> listener = this.callback;
      if (listener != null) {
         TextUtils2.postResult(false, null, listener);
      }

   }

   /**
    * Needs packets 1 and 2 with at least 14 and 13 bytes; a missing or short one posts false and
    * returns INVALID_DATA_LENGTH. Missing indices are recomputed on each call, so a build after
    * re-requests checks the whole sequence again.
    */
   public final ResultCode buildHeartRate() {
      ResultCode result;
      if (!this.packets.containsKey(1) || !this.packets.containsKey(2)) {
         ResultListener<CoreHeartRate> listener = this.callback;
         if (listener != null) {
            TextUtils2.postResult(false, null, listener);
         }

         result = ResultCode.INVALID_DATA_LENGTH;
      } else {
         byte[] packet = this.packets.get(1);
         int length;
         if (packet != null) {
            length = packet.length;
         } else {
            length = 0;
         }

         if (length < 14) {
            ResultListener<CoreHeartRate> listener = this.callback;
            if (listener != null) {
               TextUtils2.postResult(false, null, listener);
            }

            result = ResultCode.INVALID_DATA_LENGTH;
         } else {
            packet = this.packets.get(2);
            if (packet != null) {
               length = packet.length;
            } else {
               length = 0;
            }

            if (length < 13) {
               ResultListener<CoreHeartRate> listener = this.callback;
               if (listener != null) {
                  TextUtils2.postResult(false, null, listener);
               }

               result = ResultCode.INVALID_DATA_LENGTH;
            } else if ((this.missedIndices = CommonUtils.missedPacketNumbers(this.packets)).isEmpty()) {
               // packets after the first two carry the samples, their payload length is in byte 3
               byte[] samples = new byte[0];
               for (Map.Entry<Integer, byte[]> entry : this.packets.entrySet()) {
                  int packetIndex = entry.getKey();
                  byte[] value = entry.getValue();
                  if (packetIndex > 2) {
                     samples = CommonUtils.concatBytes(samples, CommonUtils.copyOfRange(value, 4, value[3]));
                  }
               }

               byte[] header = this.packets.get(1);
               byte[] details = this.packets.get(2);
               Result<CoreHeartRate> heartRateResult;
               if (header != null && header.length >= 14 && details != null && details.length >= 13) {
                  // Header bytes 4-5 give the year, 6 the month and 7 the day; if any of them is
                  // zero, the listener gets a Status2 with true instead of a model.
                  if (CommonUtils.bytesToShort(new byte[]{header[4], header[5]}, true) != 0 && (header[6] & 0xff) != 0 && (header[7] & 0xff) != 0) {
                     Calendar calendar = CommonUtils.newEnglishCalendar();
                     // Calendar months count from zero, hence the minus one; field 14 is
                     // Calendar.MILLISECOND, so the date is exactly midnight.
                     calendar.set(CommonUtils.bytesToShort(new byte[]{header[4], header[5]}, true), (header[6] & 0xff) - 1, header[7] & 0xff, 0, 0, 0);
                     calendar.set(14, 0);
                     Date time = calendar.getTime();
                     Date day = CommonUtils.startOfDay(time);
                     int startMinute = CommonUtils.bytesToShort(new byte[]{header[8], header[9]}, true);
                     int headerByte10 = header[10] & 0xff;
                     int headerWord11 = CommonUtils.bytesToShort(new byte[]{header[11], header[12]}, true);
                     int headerByte13 = header[13] & 0xff;
                     int detailByte4 = details[4] & 0xff;
                     int detailByte5 = details[5] & 0xff;
                     int detailByte6 = details[6] & 0xff;
                     int detailWord7 = CommonUtils.bytesToShort(new byte[]{details[7], details[8]}, true);
                     int detailWord9 = CommonUtils.bytesToShort(new byte[]{details[9], details[10]}, true);
                     int detailWord11 = CommonUtils.bytesToShort(new byte[]{details[11], details[12]}, true);
                     // These are the same bytes as startMinute: the first sample time is midnight
                     // of that day plus this many minutes, since field 12 is Calendar.MINUTE.
                     int startOffset = CommonUtils.bytesToShort(new byte[]{header[8], header[9]}, true);
                     Calendar sampleTime = CommonUtils.newEnglishCalendar();
                     sampleTime.setTime(day);
                     TreeMap samplesByTime = new TreeMap();
                     sampleTime.add(12, startOffset);
                     // each sample is a pair of (minutes since the previous sample, value)
                     int lastOffset = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(0, samples.length - 2, 2);
                     if (lastOffset >= 0) {
                        int offset = 0;
                        while (true) {
                           // The time advances before the value is read, even when the value is
                           // zero, so a zero still keeps its gap. Example: start 480 with samples
                           // 5, 72, 10, 0, 5, 80 gives 08:05 at 72 and 08:20 at 80, with 08:15
                           // dropped.
                           sampleTime.add(12, samples[offset] & 0xff);
                           int valueOffset = offset + 1;
                           if ((samples[valueOffset] & 0xff) > 0) {
                              // Keyed by epoch milliseconds, so a sample with a zero minute step
                              // replaces the one before it.
                              samplesByTime.put(sampleTime.getTimeInMillis(), samples[valueOffset] & 0xff);
                           }

                           if (offset == lastOffset) {
                              break;
                           }

                           offset += 2;
                        }
                     }

                     HeartRateModel2 model = new HeartRateModel2(day, startMinute, headerWord11, headerByte13, headerByte10, detailByte4, detailByte5, detailByte6, detailWord7, detailWord9, detailWord11, samplesByTime);
                     heartRateResult = new Result.Success<>(model);
                     ResultListener<CoreHeartRate> listener = this.callback;
                     if (listener != null) {
                        listener.onResult(heartRateResult);
                     }
                  } else {
                     ResultListener<CoreHeartRate> listener = this.callback;
                     if (listener != null) {
                        heartRateResult = new Result.Status2<>(true, null);
                        listener.onResult(heartRateResult);
                     }
                  }
               } else {
                  ResultListener<CoreHeartRate> listener = this.callback;
                  if (listener != null) {
                     heartRateResult = new Result.Status2<>(true, null);
                     listener.onResult(heartRateResult);
                  }
               }

               // Runs after the listener has been told, whether a model or a Status2 was sent.
               // With no manager instance it throws NullPointerException after the result has
               // already been reported.
               BluetoothCommManager manager = BluetoothCommManager.instance;
               if (manager != null) {
                  manager.handleCharacteristicRequest(EmptyBytesCommand.INSTANCE);
               } else {
                  throw new NullPointerException("Communication manager is not initialized.");
               }

               result = ResultCode.COMPLETED;
            } else if (!this.missedIndices.isEmpty()) {
               // One re-request per gap, each built with this parser so the request carries its
               // key; packets stays in place for the missing ones to join. A missing manager
               // throws before later gaps are queued.
               for (Byte packetIndex : this.missedIndices) {
                  byte index = packetIndex;
                  BluetoothCommManager manager = BluetoothCommManager.instance;
                  if (manager != null) {
                     manager.handleCharacteristicRequest(new HeartRatePacketRequest(index, this));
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
   public final UUID getKey() {
      return this.key;
   }
}
