/*
 * Module names whose display text LogEntry.toString matches exactly, including case, against an
 * entry's level string to print the module.
 */
package app.logging;

public enum LogModule {
    APP("App"),
    CORE("Core"),
    BLE("BLE"),
    DFU("DFU");

    private final String value;

    public static final Companion Companion = new Companion();

    LogModule(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static final class Companion {
    }
}
