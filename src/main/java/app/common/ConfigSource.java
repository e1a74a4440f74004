package app.common;

/** Where the ML Kit loggers read the installation's instance id from. */
public interface ConfigSource {
    String getInstanceId();
}
