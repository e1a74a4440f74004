package model;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: the band's favourite contacts setting: on/off, days, hour and minute.
 */
public final class FavouriteContactsData {
    public boolean enabled;
    public int days;
    public int hour;
    public int minute;
}
