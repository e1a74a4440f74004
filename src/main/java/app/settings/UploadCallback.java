/*
 * Carries upload events from the transfer into a WatchFaceUploadAlert and into the shared
 * BluetoothCommManager singleton. onTransferStart does one of two things. If Bluetooth is on, it
 * marks the link active, raises the alert's uploadInProgress flag and posts progress to the bar
 * and percentage text. Otherwise it draws the failure screen and marks the link inactive. onError
 * and onDisconnected act only while uploadInProgress is true, and then redraw the alert through
 * setUI.
 */
package app.settings;

import android.view.View;

import app.bluetooth.comm.BluetoothCommManager;
import app.core.model.DeviceStatus;

import com.titan.smartworld.R;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class UploadCallback {
    public final WatchFaceUploadAlert alert;
    public UploadCallback(WatchFaceUploadAlert alert) {
        this.alert = alert;
    }
    /**
     * Each read of the singleton throws NullPointerException with a message if the manager was
     * never created. The progress value is passed unchecked to both runnables, which View.post
     * runs on the UI thread.
     */
    public final void onTransferStart(int progress) {
        BluetoothCommManager manager = BluetoothCommManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        if (manager.isBluetoothEnabled()) {
            BluetoothCommManager linkManager = BluetoothCommManager.instance;
            Objects.requireNonNull(linkManager, "Communication manager is not initialized.");
            linkManager.setLinkState(true);
            // Without this flag, onError and onDisconnected ignore every event.
            this.alert.uploadInProgress = true;
            this.alert.getBinding().progressBar.post(new ProgressUpdateRunnable(this.alert, progress, 0));
            this.alert.getBinding().messageView.post(new ProgressUpdateRunnable(this.alert, progress, 1));
            return;
        }
        // With Bluetooth off, the failure screen is posted to the main thread and
        // status is left unchanged. A later setUI() would redraw from that status.
        this.alert.canClose = true;
        this.alert.getBinding().container.post(() -> {
        this.alert.getBinding().actionButton.setVisibility(View.INVISIBLE);
        View view = this.alert.getBinding().headerView;
        Intrinsics.checkNotNullExpressionValue(view, "binding.titleView");
        view.setVisibility(View.VISIBLE);
        View view2 = this.alert.getBinding().closeButton;
        Intrinsics.checkNotNullExpressionValue(view2, "binding.closeBtn");
        view2.setVisibility(View.VISIBLE);
        View progressBar = this.alert.getBinding().progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
        progressBar.setVisibility(View.GONE);
        View textView = this.alert.getBinding().messageView;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.percentageTv");
        textView.setVisibility(View.GONE);
        this.alert.getBinding().headerView.setText(this.alert.context.getString(R.string.custom_watchface_installation_failed));
        this.alert.getBinding().titleView.setText(this.alert.context.getString(R.string.check_your_bluetooth_connection_and_try_again));
        this.alert.getBinding().container.setBackground(null);
        });
        // This runs before the queued failure screen is drawn, because post only schedules that
        // work.
        BluetoothCommManager linkManager = BluetoothCommManager.instance;
        Objects.requireNonNull(linkManager, "Communication manager is not initialized.");
        linkManager.setLinkState(false);
    }

    /**
     * For example, DEVICE_NOT_READY becomes DISCONNECTED and any other state becomes ERROR. Status
     * is set before setUI because the redraw coroutine reads it when it runs. Clearing the flag
     * turns any later error or disconnect into a no-op.
     */
    public final void onError(DeviceStatus state) {
        Intrinsics.checkNotNullParameter(state, "state");
        if (this.alert.uploadInProgress) {
            this.alert.setStatus(state == DeviceStatus.DEVICE_NOT_READY ? WatchFaceUploadAlert.UploadStatus.DISCONNECTED : WatchFaceUploadAlert.UploadStatus.ERROR);
            this.alert.uploadInProgress = false;
            BluetoothCommManager manager = BluetoothCommManager.instance;
            Objects.requireNonNull(manager, "Communication manager is not initialized.");
            manager.setLinkState(false);
            this.alert.setUI();
        }
    }

    /**
     * If onError has already cleared uploadInProgress, this call changes nothing.
     */
    public final void onDisconnected() {
        if (this.alert.uploadInProgress) {
            this.alert.setStatus(WatchFaceUploadAlert.UploadStatus.DISCONNECTED);
            this.alert.uploadInProgress = false;
            BluetoothCommManager manager = BluetoothCommManager.instance;
            Objects.requireNonNull(manager, "Communication manager is not initialized.");
            manager.setLinkState(false);
            this.alert.setUI();
        }
    }
}
