/*
 * Watches an in-app update install. While the update downloads it logs the bytes received against
 * the total, and once the download finishes it asks the dashboard to show its update snackbar.
 * Other install states are ignored.
 */
package caldabex.reflex.callbacks;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.InstallStatus;

import app.logging.Logger2;
import caldabex.reflex.activity.DashboardActivity;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class InAppUpdateListener implements InstallStateUpdatedListener {
    public final DashboardActivity activity;

    public InAppUpdateListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public final void onStateUpdate(InstallState installState) {
        DashboardActivity dashboardActivity = this.activity;

        boolean downloading = installState.installStatus() == InstallStatus.DOWNLOADING;

        if (downloading) {
            long bytesDownloaded = installState.bytesDownloaded();
            long totalSize = installState.totalBytesToDownload();

            // Progress is only logged, e.g. "downloaded/total - 512 / 2048"; nothing is shown to
            // the user until the download completes.
            Logger2.log("In App Update listener - downloaded/total - " + bytesDownloaded + " / " + totalSize, null, 6);
            return;
        }

        boolean isDownloaded = installState.installStatus() == InstallStatus.DOWNLOADED;
        if (isDownloaded) {
            dashboardActivity.showAppUpdateSnackbar();
        }
    }
}
