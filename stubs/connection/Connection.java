package connection;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: the link to a connected band, as DafitCommunicationManager hands it out (a device.MessageChannel).
 */
public interface Connection {
}
