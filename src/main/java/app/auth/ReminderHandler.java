package app.auth;

import android.app.Activity;

import caldabex.reflex.callbacks.InAppUpdateListener;
import events.RefreshLayoutEvent;

public interface ReminderHandler {
    boolean handle(ReminderConfig bleConfig, Activity activity, ReminderRequest bleScanRequest);

    /**
     * Removal takes the same listener instance that was added.
     */
    void addListener(InAppUpdateListener scanCallback);

    void removeListener(InAppUpdateListener scanCallback);

    RefreshLayoutEvent getPrimaryResult();

    RefreshLayoutEvent getSecondaryResult();
}
