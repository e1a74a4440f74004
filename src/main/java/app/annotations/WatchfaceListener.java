/*
 * Holds a zero default level and requests a Logger named after the class during initialization.
 */
package app.annotations;

import java.util.logging.Logger;

public final class WatchfaceListener {
    public static final int defaultLevel;

    static {
        defaultLevel = 0;
        Logger.getLogger(WatchfaceListener.class.getName());
    }
}
