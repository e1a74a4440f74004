package app.events;

import android.os.Bundle;

/**
 * Takes an analytics event, as the crash reporter hands its own events on
 * (app.sync.AnalyticsLogger is the form used when no analytics is present).
 */
public interface EventLogger {
    void logEvent(Bundle event);
}
