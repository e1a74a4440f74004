/*
 * Handles the outcome of a log upload for the OTA activity. onConfirm only hides the loading
 * indicator. onCancel clears the phone, email and password inputs, posts retry alert code 9 if the
 * activity is still usable, and then hides loading.
 */
package app.reflex.ota;

import app.settings.SettingsCallback;

import caldabex.reflex.dfu.ReflexOTAActivity;

public final class UploadLogCallback implements SettingsCallback {
    public final ReflexOTAActivity $activity;

    public UploadLogCallback(ReflexOTAActivity activity) {
        this.$activity = activity;
    }

    @Override
    public final void onConfirm() {
        this.$activity.showLoading(false);
    }

    @Override
    public final void onCancel() {
        ReflexOTAActivity.getBindingOf(this.$activity).phoneInput.setText("");
        ReflexOTAActivity.getBindingOf(this.$activity).emailInput.setText("");
        ReflexOTAActivity.getBindingOf(this.$activity).passwordInput.setText("");
        ReflexOTAActivity activity = this.$activity;
        // The alert is posted only while the activity has a context and is not finishing, but
        // loading is hidden in every case.
        if (activity.activityContext != null && !activity.isFinishing()) {
            ReflexOTAActivity owner = this.$activity;
            owner.mainHandler.post(new RetryAlertRunnable(owner, 9));
        }
        this.$activity.showLoading(false);
    }
}
