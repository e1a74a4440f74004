package caldabex.reflex.callbacks;

import caldabex.reflex.activity.TitanDashboardActivity;
import app.permission.ui.ResultCallback;

public final class TitanCameraPermissionCallback implements ResultCallback {
    public final TitanDashboardActivity activity;

    public TitanCameraPermissionCallback(TitanDashboardActivity titanDashboardActivity) {
        this.activity = titanDashboardActivity;
    }

    @Override // app.permission.ui.ResultCallback
    public final void onComplete() {
        TitanDashboardActivity titanDashboardActivity = this.activity;
        titanDashboardActivity.getEasyImage().openCameraForImage(this.activity);
    }

    /**
     * true (denied for good) shows the prompt that points to the settings. false asks for the
     * CAMERA permission through the activity's launcher instead.
     */
    @Override // app.permission.ui.ResultCallback
    public final void onResult(boolean z) {
        if (z) {
            this.activity.showCameraPermissionPrompt(true);
        } else {
            this.activity.cameraPermissionLauncher.launch("android.permission.CAMERA");
        }
    }
}
