package devicedata;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): a night's sleep summed up,
 * times in minutes of the day and lengths in minutes, with its stretches in order.
 */
public class SleepTimeInfo {
    public int startSleepTime;
    public int endSleepTime;
    public int sleepTotalTime;
    public int deepTime;
    public int lightTime;
    public int activeCount;
    public List<SleepInfo> sleepInfoList = new ArrayList<>();

    @Override
    public String toString() {
        return "SleepTimeInfo(startSleepTime=" + startSleepTime + ", endSleepTime=" + endSleepTime
                + ", sleepTotalTime=" + sleepTotalTime + ", deepTime=" + deepTime + ", lightTime="
                + lightTime + ", activeCount=" + activeCount + ", sleepInfoList=" + sleepInfoList + ')';
    }
}
