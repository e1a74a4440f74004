package connection;

/** Told by BoundServiceHelper when the band service gets bound and when it goes. */
public interface ServiceStateListener {
    void onConnected();

    void onDisconnected();
}
