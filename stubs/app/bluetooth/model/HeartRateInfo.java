package app.bluetooth.model;

import java.util.List;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as app.dispatch.HeartRateHistoryRequest names
 * it: one day's page of heart-rate history, its start time and one reading per five minutes.
 */
public final class HeartRateInfo {
    /** Start time in milliseconds. */
    public final long timeMillis;
    public final List<Integer> heartRateList;

    public HeartRateInfo(long timeMillis, List<Integer> heartRateList) {
        this.timeMillis = timeMillis;
        this.heartRateList = heartRateList;
    }
}
