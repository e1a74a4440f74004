/*
 * Writes to the Android log under one fixed tag, at info, debug or error level, each message built
 * by String.format from its pattern and values.
 */
package assets;

import android.util.Log;

/** The extractor's log (tag "AssetPackExtractor"), messages formatted with their values. */
public final class ExtractorLogger {
    private final String tag;

    public ExtractorLogger(String tag) {
        this.tag = tag;
    }

    /**
     * A pattern with too few values or a bad percent sign makes String.format throw before
     * anything is logged.
     */
    public void info(String message, Object... values) {
        Log.i(tag, String.format(message, values));
    }

    public void debug(String message, Object... values) {
        Log.d(tag, String.format(message, values));
    }

    public void error(String message, Object... values) {
        Log.e(tag, String.format(message, values));
    }
}
