package callback;

import model.PacketInfo;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: told the band's info packets (the fee1 characteristic and commands 0 to 2).
 */
public interface DateArgBinderWithName {
    void onInfo(PacketInfo info);

    /** The same packet as it comes from the info characteristic. */
    default void onPacket(PacketInfo info) {
        onInfo(info);
    }
}
