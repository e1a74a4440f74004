package app.listeners;

import app.device.SleepInfo;
import callback.DataViewModel;
import model.ParsedPacket;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as app.dispatch.SleepDataCommand names it:
 * told the nights of sleep the band sends. It listens where watch.protocol.WatchProtocolHandler
 * hands on the band's 0x32 packet (today's night) and 0x33 packets (an earlier night, by its type:
 * 3 yesterday, 4 the day before), and gets each as a SleepInfo.
 */
public interface SleepCallback extends DataViewModel {
    void onSleepRecord(int type, SleepInfo sleepInfo);

    void onSleepInfo(SleepInfo sleepInfo);

    @Override
    default void onPacket(byte command, ParsedPacket packet) {
        onSleepRecord(command, SleepInfo.decode(packet.payload));
    }

    @Override
    default void onRawPacket(ParsedPacket packet) {
        onSleepInfo(SleepInfo.decode(packet.payload));
    }
}
