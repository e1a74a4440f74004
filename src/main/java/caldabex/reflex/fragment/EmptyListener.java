/*
 * Gives a SettingsCallback whose cancel and confirm handlers both do nothing.
 */
package caldabex.reflex.fragment;

import app.settings.SettingsCallback;

public final class EmptyListener implements SettingsCallback {
    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
    }

    public EmptyListener() {
    }
}
