package watch.protocol;

import app.listeners.UserInfoCallback;
import app.response.ParcelUtils;
import command.Command;
import command.CommandQueue;
import callback.DateArgBinderWithName;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: writes one-byte commands to the band (an empty packet of that command), and holds the listeners for what the band's info characteristic and its user info answer.
 */
public final class CommandWriter {
    public DateArgBinderWithName packetListener;
    public UserInfoCallback listener;

    public void writeCommand(byte command) {
        if (command == 18) {
            // The battery request: the band's battery level is read.
            CommandQueue.Holder.INSTANCE.add(new Command(Command.READ, new byte[]{2}));
            return;
        }
        WriteQueue.getInstance().enqueue(ParcelUtils.buildPacket(command, new byte[0]), 0);
    }
}
