package logging;

import app.logging.LogLevel;
import app.logging.Logger2;

/**
 * The log call the band commands make with a message built up to its last part: the value is
 * appended to the builder and the whole text goes to the app's log (Logger2), the level and the
 * defaults mask as Logger2.log takes them.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static void log(StringBuilder builder, Object value, LogLevel level, int defaults) {
        Logger2.log(builder.append(value).toString(), level, defaults);
    }
}
