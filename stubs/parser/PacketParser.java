package parser;

import model.ParsedPacket;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: splits a raw packet into its type byte and the bytes after it.
 */
public final class PacketParser {
    private PacketParser() {
    }

    public static ParsedPacket parse(byte[] data, boolean withCommand) {
        if (data == null || data.length == 0) {
            return new ParsedPacket(-1, new byte[0], withCommand);
        }
        byte[] payload = new byte[data.length - 1];
        System.arraycopy(data, 1, payload, 0, payload.length);
        return new ParsedPacket(data[0] & 0xFF, payload, withCommand);
    }
}
