package secondary;

import transfer.ResponseDispatcher;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: the second waiter for replies to command 0x6C.
 */
public final class SecondaryResponseHandler extends ResponseDispatcher {
    public static final class Holder {
        public static final SecondaryResponseHandler INSTANCE = new SecondaryResponseHandler();
    }
}
