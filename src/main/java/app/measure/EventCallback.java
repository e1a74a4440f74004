/*
 * Receives an event as its name and a bundle of parameters.
 */
package app.measure;

import android.os.Bundle;

public interface EventCallback {
    void onEvent(String name, Bundle params);
}
