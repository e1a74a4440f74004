package model;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: a raw packet from the band: its type byte and the bytes after it.
 */
public final class ParsedPacket {
    public final int type;
    public final byte[] payload;
    /** Whether the packet came with a command byte in front. */
    public final boolean withCommand;

    public ParsedPacket(int type, byte[] payload, boolean withCommand) {
        this.type = type;
        this.payload = payload;
        this.withCommand = withCommand;
    }
}
