/*
 * Requests one day's activity record from the band and decodes the paged reply into a CoreSleep2.
 * sendRequest writes 1, 64 and the day offset through the BluetoothCommManager singleton and
 * remembers the offset in daysAgo. Each reply packet then goes to parse, which uses counter and
 * chunks to gather a header and pages across calls until the closing page arrives. The decoded
 * steps, sleep minutes and heart rates are reported once through the callback, and execute reports
 * false.
 */
package app.ble;

import app.bluetooth.comm.BluetoothCommManager;
import caldabex.reflex.callbacks.TextUtils2;
import kotlin.jvm.internal.Lambda;
import app.core.model.CoreSleep2;
import app.core.model.SleepStage;
import app.util2.CommonUtils;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;
import app.watch.TaskPackage;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;
import titan.commons.CoreSteps;

public final class StepsRequestHandler implements KeyedCommand
{
    public ResultListener<CoreSteps> callback;
    /**
     * Packets stored so far in the current transfer; 0 means the next packet is read as a header.
     */
    public int                     counter;

    /**
     * Packets of one transfer, keyed 1, 2, ... in arrival order, which TreeMap iteration keeps
     * when they are joined.
     */
    public TreeMap<Integer, byte[]> chunks = new TreeMap();

    /** The day asked for, in days before today (sendRequest's value). */
    public int daysAgo;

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

    public final StepsRequestHandler sendRequest(int requestValue)
    {
        // The offset is cast to a byte, so values from 0 to 127 go out unchanged and 128 is
        // written as -128.
        byte[] payload = new byte[]{(byte)1, (byte)64, (byte)requestValue};
        // Stored before sending, because parse dates the result with it when the last page comes
        // in.
        this.daysAgo = requestValue;
        BluetoothCommManager manager = BluetoothCommManager.instance;
        // Throws before anything is sent if the manager singleton is not set.
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        manager.handleCharacteristicRequest(new StepsWriteTask(payload, this));
        System.out.println(payload);
        return this;
    }

    /**
     * The band's answer to the read, as its other history reads come (HistoryResponseHandler): a
     * first packet 2, 0xFF (2, 0xFF, 64, 4 when the band holds nothing for the day), then pages of
     * at least 20 bytes kept in chunks, the last one starting 0x81. The pages, each without its first
     * byte, hold the day's 15-minute slots from midnight, four bytes a slot: its steps (two bytes,
     * low first), its sleep (a raw stage code, SleepStage.fromRawValue) and the heart rate taken in
     * it (0 or 0xFF: none). The listener gets the day's CoreSleep2.
     */
    public final ResultCode parse(byte[] page)
    {
        if(this.counter == 0)
        {
            if(page.length != 0 && page[0] != 2 || page.length > 1 && page[1] != (byte)-1)
            {
                return ResultCode.INCOMPATIBLE;
            }
            // A header shorter than four bytes fails with a false status, while 2, 0xFF, 64, 4
            // ends the read at once with a true status and no data. In both cases nothing is
            // stored and counter stays 0.
            if(page.length < 4 || page[2] == 64 && page[3] == 4)
            {
                if(this.callback != null)
                {
                    this.callback.onResult(new Result.Status2<>(page.length >= 4, null));
                }
                return page.length < 4 ? ResultCode.INVALID_DATA_LENGTH : ResultCode.COMPLETED;
            }
        }
        else if(page.length < 20)
        {
            if(this.callback != null)
            {
                this.callback.onResult(new Result.Status2<>(false, null));
            }
            return ResultCode.INVALID_DATA_LENGTH;
        }
        // An accepted header becomes chunk 1, and each later page takes the next key.
        this.chunks.put(++this.counter, page);
        // Chunk 1 is always the header, so it can never end the transfer. Any other page that does
        // not start with 0x81 also waits for more.
        if(this.counter == 1 || page[0] != (byte)-127)
        {
            return ResultCode.INCOMPLETE;
        }
        // Reset first so the next call reads a new header; chunks are cleared once they are
        // joined.
        this.counter = 0;
        byte[] data = new byte[0];
        for(Map.Entry<Integer, byte[]> entry : this.chunks.entrySet())
        {
            // The header is skipped and each page loses its first byte. For example, a header and
            // two 20-byte pages give 38 data bytes.
            if(entry.getKey() > 1)
            {
                data = CommonUtils.concatBytes(data, CommonUtils.copyOfRange(entry.getValue(), 1, entry.getValue().length));
            }
        }
        this.chunks.clear();
        Calendar calendar = CommonUtils.newEnglishCalendar();
        calendar.add(Calendar.DAY_OF_YEAR, -this.daysAgo);
        // Start of the day daysAgo days before today; it is used as both dates of the result.
        Date date = CommonUtils.startOfDay(calendar.getTime());
        TreeMap<Integer, Long> steps = new TreeMap<>();
        TreeMap<Integer, SleepStage> sleep = new TreeMap<>();
        TreeMap<Integer, Integer> heartRates = new TreeMap<>();
        long total = 0L;
        // At most 96 quarter-hour slots (one day) and only whole 4-byte slots are read. For
        // example, 38 bytes give nine slots, and the last two bytes are ignored.
        for(int slot = 0; slot < 96 && slot * 4 + 3 < data.length; slot++)
        {
            long slotSteps = CommonUtils.bytesToShort(new byte[]{data[slot * 4], data[slot * 4 + 1]}, true);
            SleepStage stage = SleepStage.Companion.fromRawValue(data[slot * 4 + 2] & 255);
            int rate = data[slot * 4 + 3] & 255;
            // Step counts of 0 and 65535 are left out of both the map and the total.
            if(slotSteps > 0L && slotSteps < 65535L)
            {
                steps.put(slot, slotSteps);
                total += slotSteps;
            }
            // A slot with a sleep stage other than NONE fills all 15 of its minutes; slot 3, for
            // example, covers minutes 45 to 59.
            for(int minute = slot * 15; stage != SleepStage.NONE && minute < slot * 15 + 15; minute++)
            {
                sleep.put(minute, stage);
            }
            // The heart rate is keyed by the slot's first minute, so slot 3's reading goes under
            // 45.
            if(rate > 0 && rate < 255)
            {
                heartRates.put(slot * 15, rate);
            }
        }
        if(this.callback != null)
        {
            // sleep.size() passes the number of minutes that had a stage, 15 per sleeping slot;
            // eight such slots give 120.
            this.callback.onResult(new Result.Success<>(new CoreSleep2(date, date, total, 0L, 0L, 15, steps, sleep, (long) sleep.size(), heartRates)));
        }
        return ResultCode.COMPLETED;
    }

    // sendRequest and the callback under the names Reflex3SyncHelper uses (a DailyStepsRequest).
    public final StepsRequestHandler setDayOffset(int dayOffset)
    {
        return sendRequest(dayOffset);
    }

    public final ResultListener<CoreSteps> getListener()
    {
        return this.callback;
    }

    public final void setListener(ResultListener<CoreSteps> listener)
    {
        this.callback = listener;
    }

    public StepsRequestHandler()
    {
        this.uuid = UUID.randomUUID();
    }

    /**
     * Zero-argument function sent by sendRequest; each invoke packages the request bytes with the
     * fixed UUID pair, the true flag and the handler's uuid.
     */
    public static final class StepsWriteTask extends Lambda implements kotlin.jvm.functions.Function0
    {
        public final byte[] payload;
        public final StepsRequestHandler owner;

        @Override
        public final Object invoke()
        {
            return new TaskPackage(new kotlin.Pair<>("7658fd00-878a-4350-a93e-da553e719ed0", "7658fd01-878a-4350-a93e-da553e719ed0"), true, this.payload, this.owner.uuid);
        }

        public StepsWriteTask(byte[] payload, StepsRequestHandler owner)
        {
            super(0);
            this.payload = payload;
            this.owner = owner;
        }
    }
}
