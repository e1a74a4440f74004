package app.core.model;

/**
 * Keys for removeKey and store are plain Strings, and store also takes a group.
 */
public interface DeviceBridge {
    void unpair();

    boolean hasPermission(String permission);

    boolean isConnected();

    void restart();

    void register(StatusListener statusListener);

    void removeKey(String key);

    void reset();

    void disconnect(String macAddress, boolean connectNow);

    void store(String key, String value, String group);
}
