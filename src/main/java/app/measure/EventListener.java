/*
 * Receives an event with its origin, name, parameters and timestamp.
 */
package app.measure;

import android.os.Bundle;

public interface EventListener {
    void onEventWithTime(String origin, String name, Bundle params, long timestamp);
}
