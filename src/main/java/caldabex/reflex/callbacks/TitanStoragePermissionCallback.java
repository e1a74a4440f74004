package caldabex.reflex.callbacks;

import caldabex.reflex.activity.TitanDashboardActivity;
import app.permission.ui.ResultCallback;

public final class TitanStoragePermissionCallback implements ResultCallback {
    public final TitanDashboardActivity activity;

    public TitanStoragePermissionCallback(TitanDashboardActivity titanDashboardActivity) {
        this.activity = titanDashboardActivity;
    }

    @Override // app.permission.ui.ResultCallback
    public final void onComplete() {
        TitanDashboardActivity titanDashboardActivity = this.activity;
        titanDashboardActivity.getEasyImage().openGallery(this.activity);
    }

    @Override // app.permission.ui.ResultCallback
    public final void onResult(boolean z) {
        // true (denied for good) shows the prompt that points to the settings. false asks for
        // READ_EXTERNAL_STORAGE through the activity's launcher instead.
        if (z) {
            this.activity.showStoragePermissionPrompt(true);
        } else {
            this.activity.storagePermissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE");
        }
    }
}
