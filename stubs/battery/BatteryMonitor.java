package battery;

import events.BatteryListener;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: the listener for the band's battery level.
 */
public final class BatteryMonitor {
    public static final class Holder {
        public static final BatteryMonitor INSTANCE = new BatteryMonitor();
    }

    public BatteryListener listener;
}
