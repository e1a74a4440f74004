package gattsetup;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as watch.protocol.WatchProtocolHandler and the
 * app's Dafit link (app.bluetooth.GattCallbackHandler, MessageSender) name it: the band's characteristics found by the last service discovery.
 */
public final class ServiceCache {
    public static final class Holder {
        public static final ServiceCache INSTANCE = new ServiceCache();
    }

    public CharacteristicSet characteristics;
}
