package watch.protocol;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: the lock the link takes while it schedules a disconnect.
 */
public final class ProtocolLock {
    private ProtocolLock() {
    }
}
