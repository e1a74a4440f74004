package app.core.model;

/**
 * Keys for removeKey, setFlag and store are plain Strings, and store also takes a group.
 */
public interface DeviceBridge {
    void connect();

    boolean hasPermission(String permission);

    boolean isReady();

    void disconnect();

    void register(StatusListener statusListener);

    void removeKey(String key);

    void reset();

    void setFlag(String key, boolean flag);

    void store(String key, String value, String group);
}
