package primary;

import transfer.ResponseDispatcher;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: the first waiter for replies to command 0x6C.
 */
public final class PrimaryResponseHandler extends ResponseDispatcher {
    public static final class Holder {
        public static final PrimaryResponseHandler INSTANCE = new PrimaryResponseHandler();
    }
}
