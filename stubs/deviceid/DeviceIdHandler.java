package deviceid;

import transfer.ResponseDispatcher;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: the waiter for the band's id (command 0x63).
 */
public final class DeviceIdHandler extends ResponseDispatcher {
    public static final class Holder {
        public static final DeviceIdHandler INSTANCE = new DeviceIdHandler();
    }
}
