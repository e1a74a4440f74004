package watch.protocol;

import app.listeners.UserInfoCallback;
import app.response.ParcelUtils;
import callback.DateArgBinderWithName;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: writes one-byte commands to the band (an empty packet of that command), and holds the listeners for what the band's info characteristic and its user info answer.
 */
public final class CommandWriter {
    public DateArgBinderWithName packetListener;
    public UserInfoCallback listener;

    public void writeCommand(byte command) {
        WriteQueue.getInstance().enqueue(ParcelUtils.buildPacket(command, new byte[0]), 0);
    }
}
