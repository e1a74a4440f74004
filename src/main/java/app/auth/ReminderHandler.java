/*
 * Contract for handling a reminder config with an Activity and request, registering and removing
 * InAppUpdateListener callbacks, and exposing two Task results.
 */
package app.auth;

import android.app.Activity;

import caldabex.reflex.callbacks.InAppUpdateListener;
import com.google.android.gms.tasks.Task;

public interface ReminderHandler {
    boolean handle(ReminderConfig bleConfig, Activity activity, ReminderRequest bleScanRequest);

    void addListener(InAppUpdateListener scanCallback);

    void removeListener(InAppUpdateListener scanCallback);

    Task getPrimaryResult();

    Task getSecondaryResult();
}
