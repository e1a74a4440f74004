package extended;

import transfer.ResponseDispatcher;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: the waiter for extended replies (command 0x74).
 */
public final class ExtendedResponseHandler extends ResponseDispatcher {
    public static final class Holder {
        public static final ExtendedResponseHandler INSTANCE = new ExtendedResponseHandler();
    }
}
