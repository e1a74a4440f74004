package app.device;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as app.dispatch.SleepDataCommand names it: one
 * night's sleep as the band reports it: a score, the minutes spent in each stage, and the stages in
 * order, each with its length and the minute of the day at which it ends.
 * <p>
 * The stand-in band's packet for it (the bytes after the packet's type byte): the score, the
 * minute of the day the sleep starts (16 bits, high byte first), then three bytes a stage: its code
 * (0 awake, 1 light, 2 deep, 3 REM) and its length in minutes (16 bits, high byte first).
 */
public final class SleepInfo {
    public static final class SleepDetail {
        public final int stageType;
        public final int duration;
        /** Minute of the day (0..1439) at which this stage ends. */
        public final int time;

        public SleepDetail(int stageType, int duration, int time) {
            this.stageType = stageType;
            this.duration = duration;
            this.time = time;
        }
    }

    public int score;
    public int awakeTime;
    public int lightTime;
    public int deepTime;
    public int remTime;
    public List<SleepDetail> details = new ArrayList<>();

    /** The night in a packet's bytes; null when they are too short to hold its start. */
    public static SleepInfo decode(byte[] payload) {
        if (payload == null || payload.length < 3) {
            return null;
        }
        SleepInfo info = new SleepInfo();
        info.score = payload[0] & 0xFF;
        int minute = ((payload[1] & 0xFF) << 8) | (payload[2] & 0xFF);
        for (int i = 3; i + 2 < payload.length; i += 3) {
            int stage = payload[i] & 0xFF;
            int duration = ((payload[i + 1] & 0xFF) << 8) | (payload[i + 2] & 0xFF);
            minute = (minute + duration) % 1440;
            info.details.add(new SleepDetail(stage, duration, minute));
            switch (stage) {
                case 0:
                    info.awakeTime += duration;
                    break;
                case 1:
                    info.lightTime += duration;
                    break;
                case 2:
                    info.deepTime += duration;
                    break;
                case 3:
                    info.remTime += duration;
                    break;
                default:
                    break;
            }
        }
        return info;
    }
}
