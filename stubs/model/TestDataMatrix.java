package model;

import java.util.List;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: one recorded session: its kind, start and end, duration, distance, steps, calories and samples.
 */
public final class TestDataMatrix {
    public int type;
    public long startTime;
    public long endTime;
    public int duration;
    public int distance;
    public int steps;
    public int calories;
    public List<Integer> samples;
}
