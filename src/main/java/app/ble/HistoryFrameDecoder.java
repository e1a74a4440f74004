/*
 * Reassembles a multi-frame history reply into one day of readings for a CoreSp02 listener. Frames
 * must be fed to receiveFrame in arrival order. A first frame with header 2, 0xFF is stored as
 * chunk 1, and later frames are stored under rising indexes until a frame starting with -127 ends
 * the run. The chunks map and chunkCount carry state between calls and are reset when that last
 * frame arrives.
 */
package app.ble;

import caldabex.reflex.callbacks.TextUtils2;
import app.util2.CommonUtils;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import titan.commons.CoreSp02;

public final class HistoryFrameDecoder implements KeyedCommand {
    public ResultListener<CoreSp02> callback;
    /**
     * Number of frames stored in the current run; zero means the next frame is treated as a first
     * frame.
     */
    public int chunkCount;
    public int dayOffset;
    /**
     * Frames keyed by arrival index from 1, kept sorted so the merge follows arrival order.
     */
    public TreeMap<Integer, byte[]> chunks = new TreeMap<>();
    public final UUID key = UUID.randomUUID();

    public final ResultCode receiveFrame(byte[] frame) {
        int count = this.chunkCount;
        // Once a run has started, every further frame must be at least 20 bytes long.
        if (count > 0) {
            if (frame.length < 20) {
                ResultListener<CoreSp02> listener = this.callback;
                if (listener != null) {
                    listener.onResult(new Result.Status2<>(false, null));
                }
                return ResultCode.INVALID_DATA_LENGTH;
            }
            if (frame[0] == -127) {
                // Last frame: store it, then join the payloads of all frames after the first one
                this.chunks.put(this.chunkCount = count + 1, frame);
                // Reset before assembly so the next call starts a new run.
                this.chunkCount = 0;
                byte[] merged = new byte[0];
                for (Map.Entry<Integer, byte[]> entry : this.chunks.entrySet()) {
                    int index = entry.getKey();
                    byte[] value = entry.getValue();
                    // Index 1 is the header frame and is skipped, and each later frame loses byte
                    // 0. A header, one 20-byte middle frame and a 20-byte last frame therefore
                    // give 38 merged bytes.
                    if (index > 1) {
                        merged = CommonUtils.concatBytes(merged, CommonUtils.copyOfRange(value, 1, value.length));
                    }
                }
                this.chunks.clear();

                Calendar calendar = CommonUtils.newEnglishCalendar();
                // Field 6 is Calendar.DAY_OF_YEAR, so a dayOffset of 2 moves the date back two
                // days. startOfDay then sets the base time for every record.
                calendar.add(6, -this.dayOffset);
                Date day = CommonUtils.startOfDay(calendar.getTime());

                RSSpO2 record;
                if (merged.length != 0) {
                    TreeMap map = new TreeMap();
                    // This is the largest multiple of 9 not above the merged length. For 38 bytes
                    // it gives 36, so i visits 0, 9, 18, 27 and 36.
                    int last = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(0, merged.length, 9);
                    if (last >= 0) {
                        int i = 0;

                        // Each record is 9 bytes: value at 6, hour at 7, minute at 8
                        while (true) {
                            int next = i + 9;
                            // A record is read only if all 9 bytes fit. With 38 bytes the start at
                            // 36 would need 45, so that record and the trailing bytes are dropped.
                            if (next <= merged.length) {
                                int value = merged[i + 6] & 255;
                                int hour = merged[i + 7] & 255;
                                int minute = merged[i + 8] & 255;
                                // A record is skipped if its value, hour or minute is 255.
                                if (value < 255 && hour < 255 && minute < 255) {
                                    Calendar newCalendar = CommonUtils.newEnglishCalendar();
                                    newCalendar.setTime(day);
                                    newCalendar.set(Calendar.HOUR_OF_DAY, hour);
                                    newCalendar.set(Calendar.MINUTE, minute);
                                    newCalendar.set(Calendar.SECOND, 0);
                                    newCalendar.set(Calendar.MILLISECOND, 0);
                                    // Keys are epoch milliseconds at hour:minute of that date, so
                                    // the map is ordered by time. A later record with the same
                                    // time replaces the earlier one.
                                    map.put(newCalendar.getTimeInMillis(),
                                            CommonUtils.bytesToShort(new byte[]{merged[i + 6]}, true));
                                }
                            }

                            if (i == last) {
                                break;
                            }

                            i = next;
                        }
                    }

                    System.out.println("" + map);
                    record = new RSSpO2(day, map);
                } else {
                    record = null;
                }

                ResultListener<CoreSp02> listener = this.callback;
                // A built record goes to the listener as Result.Success, and otherwise a false
                // Status2 is sent. Either way the call returns COMPLETED.
                if (record != null) {
                    if (listener != null) {
                        listener.onResult(new Result.Success<>(record));
                    }
                } else if (listener != null) {
                    listener.onResult(new Result.Status2<>(false, null));
                }

                return ResultCode.COMPLETED;
            }
        } else {
            // A first frame must start with 2 and then 0xFF (-1 signed), each tested only when
            // present.
            if ((frame.length != 0 && frame[0] != 2) || (frame.length > 1 && frame[1] != -1)) {
                return ResultCode.INCOMPATIBLE;
            }
            // If bytes 2 and 3 are 72 and 4, the exchange ends at once with a true status, and
            // nothing is stored.
            if (frame.length > 3 && frame[2] == 72 && (frame[3] & 255) == 4) {
                ResultListener<CoreSp02> listener = this.callback;
                if (listener != null) {
                    listener.onResult(new Result.Status2<>(true, null));
                }

                return ResultCode.COMPLETED;
            }
            // A first frame shorter than 4 bytes fails here and leaves chunkCount at zero.
            if (frame.length < 4) {
                ResultListener<CoreSp02> listener = this.callback;
                if (listener != null) {
                    listener.onResult(new Result.Status2<>(false, null));
                }

                return ResultCode.INVALID_DATA_LENGTH;
            }
        }
        // Reached by a valid first frame, which is stored as 1, and by each non-last frame of a
        // run.
        this.chunks.put(this.chunkCount = count + 1, frame);
        return ResultCode.INCOMPLETE;
    }

    @Override
    public final void execute() {
        ResultListener<CoreSp02> listener = this.callback;
        if (listener != null) {
            TextUtils2.postResult(false, null, listener);
        }
    }

    @Override
    public final UUID getKey() {
        return this.key;
    }
}
