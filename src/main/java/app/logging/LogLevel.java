/*
 * Severity scale stored as the int in LogEntry.type: INFO is 0, WARNING is 1 and ERROR is 2.
 * Companion.fromValue and fromType turn that int back into a constant.
 */
package app.logging;

public enum LogLevel {
    INFO(0),
    WARNING(1),
    ERROR(2);

    private final int value;

    public static final Companion Companion = new Companion();

    LogLevel(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /** The level a LogEntry.type holds (Companion.fromValue), as the issue report reads it. */
    public static LogLevel fromType(int type) {
        return Companion.fromValue(type);
    }

    public static final class Companion {
        /**
         * Linear scan of the three constants. Any other number, such as 3 or -1, returns null
         * rather than throwing.
         */
        public final LogLevel fromValue(int value) {
            for (LogLevel logLevel : LogLevel.values()) {
                if (value == logLevel.getValue()) {
                    return logLevel;
                }
            }
            return null;
        }
    }
}
