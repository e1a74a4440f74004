package parser;

import java.util.ArrayList;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: the activity history pages collected so far.
 */
public final class ActivityDataParser {
    public final ArrayList records = new ArrayList();
}
