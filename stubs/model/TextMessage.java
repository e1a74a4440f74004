package model;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: a text to show on the band: the text, its type, the protocol version and its length class.
 */
public final class TextMessage {
    public Object text;
    public int type;
    public int protocolVersion;
    public boolean shortText;
    public boolean longText;
}
