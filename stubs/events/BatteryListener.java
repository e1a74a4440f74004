package events;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: told the band's battery level and that battery notifications are on.
 */
public interface BatteryListener {
    void onBatteryLevel(int level);

    void onNotificationsEnabled(boolean enabled);
}
