package parser;

import android.util.Log;
import model.ParsedPacket;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: logs a parsed packet when the handler is asked to.
 */
public final class PacketLogger {
    private PacketLogger() {
    }

    public static void log(ParsedPacket packet) {
        StringBuilder hex = new StringBuilder();
        for (byte b : packet.payload) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        Log.d("PacketLogger", "type=" + packet.type + " payload=" + hex);
    }
}
