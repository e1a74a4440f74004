package model;

import java.util.List;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: a day's steps in slots: the day (0 today, 2 yesterday), the slot length in minutes and the counts.
 */
public final class StepsCategoryInfo {
    public final int dateType;
    public final int slotMinutes;
    public final List stepsList;

    public StepsCategoryInfo(int dateType, int slotMinutes, List stepsList) {
        this.dateType = dateType;
        this.slotMinutes = slotMinutes;
        this.stepsList = stepsList;
    }
}
