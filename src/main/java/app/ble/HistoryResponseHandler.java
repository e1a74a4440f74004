/*
 * Collects a multi-packet history reply and turns it into pairs of values per slot for one day.
 * parseChunk is called once per incoming packet: the first packet (chunkIndex 0) is a header
 * checked for 2, 0xFF, and later ones are pages of at least 20 bytes stored in chunks. A page
 * starting 0x81 ends the transfer, which triggers decoding and a single Success or false status to
 * the callback. chunkIndex and chunks are the state carried between calls, and LatestDataWriteTask
 * carries this handler's key.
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
import titan.commons.CoreSteps;

public final class HistoryResponseHandler implements KeyedCommand
{

    /**
     * Days before today of the decoded day; this value is subtracted from the current date when
     * the result is dated.
     */
    public int daysAgo;

    /**
     * Number of packets stored for the current transfer; 0 means the next packet is read as a
     * header.
     */
    public int chunkIndex;

    /**
     * Packets of the current transfer, keyed by arrival order from 1, so TreeMap iteration joins
     * them in that order.
     */
    public TreeMap<Integer, byte[]> chunks = new TreeMap();

    public ResultListener<CoreSteps> callback;

    public final UUID uuid;

    @Override
    public final UUID getKey()
    {
        return this.uuid;
    }

    @Override
    public final void execute()
    {
        ResultListener<CoreSteps> listener = this.callback;
        if(listener != null)
        {
            TextUtils2.postResult(false, null, listener);
        }
    }

    /**
     * Returns INCOMPLETE while more packets are expected, COMPLETED once a result or status has
     * been reported, and INCOMPATIBLE or INVALID_DATA_LENGTH for rejected packets.
     */
    public final ResultCode parseChunk(byte[] payload)
    {
        int index = this.chunkIndex;
        ResultListener listener;
        if(index > 0)
        {
            // A page shorter than 20 bytes ends with a false status.
            if(payload.length < 20)
            {
                listener = this.callback;
                if(listener != null)
                {
                    listener.onResult(new Result.Status2(false, null));
                }

                return ResultCode.INVALID_DATA_LENGTH;
            }

            // a first byte of 0x81 ends the transfer
            if(payload[0] == -127)
            {
                // The final page is stored too, then the counter is reset so the next call starts
                // with a header again.
                this.chunks.put(this.chunkIndex = index + 1, payload);
                this.chunkIndex = 0;
                byte[] data = new byte[0];
                for(Map.Entry<Integer, byte[]> entry : this.chunks.entrySet())
                {
                    int key = entry.getKey();
                    byte[] value = entry.getValue();
                    // Chunk 1 is the header and is left out, and each later page drops its first
                    // byte. For example, a header and two 20-byte pages give 19 + 19 = 38 data
                    // bytes.
                    if(key > 1)
                    {
                        data = CommonUtils.concatBytes(data, CommonUtils.copyOfRange(value, 1, value.length));
                    }
                }
                this.chunks.clear();

                RSDistanceCalorie history;
                if(data.length != 0)
                {
                    TreeMap<Integer, kotlin.Pair<Long, Long>> values = new TreeMap<>();
                    // Offset of the last whole 4-byte slot. For 38 bytes, the progression 0, 4,
                    // ... up to 34 ends at 32, so nine slots are read and the two leftover bytes
                    // are ignored. For fewer than 4 bytes the result is negative and no slot is
                    // read.
                    int lastOffset = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(0, data.length - 4, 4);
                    long total;
                    if(lastOffset >= 0)
                    {
                        int slot = 0;
                        int offset = 0;
                        total = 0L;
                        while(true)
                        {
                            int nextSlot = slot + 1;
                            // Each slot holds two 2-byte values, at offsets 0 and 2 within the
                            // slot, stored under the slot number counted from 0.
                            long first = CommonUtils.bytesToInt(new byte[]{data[offset], data[offset + 1]}, true);
                            long second = CommonUtils.bytesToInt(new byte[]{data[offset + 2], data[offset + 3]}, true);
                            // 0xFFFF stands for no recorded value
                            if(first == 65535L)
                            {
                                first = 0L;
                            }

                            if(second == 65535L)
                            {
                                second = 0L;
                            }

                            // Only the sign of the sum is used later, to tell whether any slot
                            // held a nonzero value.
                            total = first + second + total;
                            values.put(slot, new kotlin.Pair<>(first, second));
                            if(offset == lastOffset)
                            {
                                break;
                            }

                            offset += 4;
                            slot = nextSlot;
                        }
                    }
                    else
                    {
                        total = 0L;
                    }

                    // If every value was 0 or 0xFFFF, total is 0 and RSDistanceCalorie receives null
                    // instead of the slot map.
                    TreeMap<Integer, kotlin.Pair<Long, Long>> recorded = total <= 0L ? null : values;
                    Calendar calendar = CommonUtils.newEnglishCalendar();
                    // Field 6 is Calendar.DAY_OF_YEAR; moving back daysAgo days and taking the
                    // start of that day gives the result's date.
                    calendar.add(6, -this.daysAgo);
                    Date time = calendar.getTime();
                    Date date = CommonUtils.startOfDay(time);
                    history = new RSDistanceCalorie(date, recorded);
                }
                else
                {
                    // With no data bytes the history stays null, which is reported below as a
                    // false status.
                    history = null;
                }

                listener = this.callback;
                if(history != null)
                {
                    if(listener != null)
                    {
                        listener.onResult(new Result.Success(history));
                    }
                }
                else if(listener != null)
                {
                    listener.onResult(new Result.Status2(false, null));
                }

                return ResultCode.COMPLETED;
            }
        }
        else
        {
            // Header check; each test applies only when that byte exists.
            if(payload.length != 0 && payload[0] != 2 || payload.length > 1 && payload[1] != (byte)-1)
            {
                return ResultCode.INCOMPATIBLE;
            }

            // A header of 2, 0xFF, 69, 4 finishes at once with a true status and stores nothing.
            if(payload.length > 3 && payload[2] == 69 && (payload[3] & 255) == 4)
            {
                listener = this.callback;
                if(listener != null)
                {
                    listener.onResult(new Result.Status2(true, null));
                }

                return ResultCode.COMPLETED;
            }

            // A shorter header gives a false status, and an empty payload also lands here.
            if(payload.length < 4)
            {
                listener = this.callback;
                if(listener != null)
                {
                    listener.onResult(new Result.Status2(false, null));
                }

                return ResultCode.INVALID_DATA_LENGTH;
            }
        }

        // An accepted header, or a page that is not the last, is stored under the next index while
        // more packets are awaited.
        this.chunks.put(this.chunkIndex = index + 1, payload);
        return ResultCode.INCOMPLETE;
    }

    public HistoryResponseHandler()
    {
        this.uuid = UUID.randomUUID();
    }
}
