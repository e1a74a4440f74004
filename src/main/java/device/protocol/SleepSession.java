package device.protocol;

import java.util.Date;
import java.util.TreeMap;

import titan.commons.CoreSleep;

/**
 * One night as an R3-protocol band reports it (SleepDataParser, SleepPacketHandler): the day, the
 * wake-up hour and minute, the start and end of the sleep, its length in minutes, the slot size
 * and packet count, the light, deep and awake counts, the light and deep minutes, and the stage
 * slots keyed by their start time. BandDataHelper stores it.
 */
public final class SleepSession implements CoreSleep {
    public final Date date;
    public final int endHour;
    public final int endMinute;
    public final long startTimeMillis;
    public final long endTimeMillis;
    public final int totalMinutes;
    public final int sleepSlotSize;
    public final int packets;
    public final int lightCount;
    public final int deepCount;
    public final int awakeCount;
    public final long lightMinutes;
    public final long deepMinutes;
    public final TreeMap<Long, SleepItem> slots;

    public SleepSession(Date date, int endHour, int endMinute, long startTimeMillis, long endTimeMillis, int totalMinutes,
                        int sleepSlotSize, int packets, int lightCount, int deepCount, int awakeCount, long lightMinutes,
                        long deepMinutes, TreeMap<Long, SleepItem> slots) {
        this.date = date;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.totalMinutes = totalMinutes;
        this.sleepSlotSize = sleepSlotSize;
        this.packets = packets;
        this.lightCount = lightCount;
        this.deepCount = deepCount;
        this.awakeCount = awakeCount;
        this.lightMinutes = lightMinutes;
        this.deepMinutes = deepMinutes;
        this.slots = slots;
    }
}
