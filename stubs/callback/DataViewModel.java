package callback;

import model.ParsedPacket;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: told the raw packets the band sends (commands 0x32 and 0x33).
 */
public interface DataViewModel {
    void onPacket(byte command, ParsedPacket packet);

    void onRawPacket(ParsedPacket packet);
}
