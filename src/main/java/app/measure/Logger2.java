package app.measure;

import android.util.Log;

/**
 * Part of the replacement of the measurement library's internals that the tree copied in part:
 * its log monitor, written from its callers. One channel per level, each writing the message and
 * its values to Android's log under the measurement tag.
 */
public final class Logger2 {
    public final Channel error = new Channel(Log.ERROR);
    public final Channel warn = new Channel(Log.WARN);
    public final Channel warning = warn;
    public final Channel notice = new Channel(Log.INFO);
    public final Channel info = new Channel(Log.INFO);
    public final Channel debug = new Channel(Log.DEBUG);
    public final Channel verbose = new Channel(Log.VERBOSE);

    public static final class Channel extends measure.LogWriter {
        public final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        /** Writes "message: value, value" (the message alone without values). */
        @Override
        public void log(String message, Object... values) {
            StringBuilder text = new StringBuilder(message);
            for (int i = 0; i < values.length; i++) {
                text.append(i == 0 ? ": " : ", ").append(values[i]);
            }
            Log.println(priority, "FA", text.toString());
        }

        public void logWithValue(String message, Object value) {
            log(message, value);
        }
    }
}
