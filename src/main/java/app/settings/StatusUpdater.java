/*
 * Runnable whose type number selects one update to a WatchFaceUploadAlert. 0 and 1 show long
 * toasts about a running sync and a disconnected band, and 2 closes the alert and goes back. 3 and
 * 4 set the status and title texts, 5 shows the progress bar, and any other value shows the
 * percentage text.
 */
package app.settings;

import android.view.View;
import android.widget.Toast;

import com.titan.smartworld.R;

import caldabex.reflex.activity.TitanDashboardActivity;

import app.sync2.ToastAndListUtils;

public final class StatusUpdater implements Runnable {
    public final int type;
    public final WatchFaceUploadAlert owner;

    public StatusUpdater(WatchFaceUploadAlert owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                ToastAndListUtils.showToast(owner.context, R.string.sync_in_progress_try_after_sync, owner.context, Toast.LENGTH_LONG);
                return;
            case 1:
                ToastAndListUtils.showToast(owner.context, R.string.band_not_connected, owner.context, Toast.LENGTH_LONG);
                return;
            // Case 2 needs owner.context to be a TitanDashboardActivity; any other context makes
            // the cast throw ClassCastException after the alert has already been dismissed.
            case 2:
                owner.dismissDialog();
                ((TitanDashboardActivity) owner.context).onBackPressed();
                return;
            case 3:
                owner.getBinding().statusText.setText(owner.context.getString(R.string.installing_watchface));
                return;
            case 4:
                owner.getBinding().titleView.setText(owner.context.getString(R.string.watch_face_upload_text));
                return;
            case 5:
                View progressBar = owner.getBinding().progressBar;
                progressBar.setVisibility(View.VISIBLE);
                return;
            // Every value outside 0 to 5, negative ones included, lands here.
            default:
                View tv = owner.getBinding().percentageTv;
                tv.setVisibility(View.VISIBLE);
        }
    }
}
