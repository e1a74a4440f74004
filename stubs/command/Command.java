package command;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: one GATT request to run in turn: type 0 reads the device information the data byte names (0 manufacturer, 1 software version).
 */
public final class Command {
    public static final int READ = 0;

    public final int type;
    public final byte[] data;

    public Command(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }
}
