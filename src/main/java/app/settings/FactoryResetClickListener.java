/*
 * Handles the buttons of WristViewDialog by code. Code 0 toggles lift-wrist-to-view on the band.
 * When BluetoothCommManager is ready, it shows the loading spinner and builds a LiftWristConfig
 * holding the inverse of the stored preference. It then sends the config with one of two
 * WatchCommander commands, chosen by the band's product code; the result callback receives both
 * the config and the dialog. When the manager is not ready, a please-connect message is shown
 * instead. Any other code dismisses the dialog and calls actionListener.onConfirm.
 */
package app.settings;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.titan.smartworld.R;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.bluetooth.comm.BluetoothCommManager;
import app.core.model.LiftWristConfig;
import app.core.model.UserProfile;
import app.dashboard.data.ReflexPreferences;
import app.databinding.LoadingFooterBinding;
import app.sync.CommonUtils;
import app.sync.ReflexEasyTechHelper;
import app.sync2.WearableDevice;
import app.watch.WatchCommander;

public final class FactoryResetClickListener
implements View.OnClickListener {
    /**
     * 0 selects the toggle path; any other value selects confirm-and-dismiss.
     */
    public final int which;
    public final WristViewDialog owner;

    public FactoryResetClickListener(WristViewDialog wristViewDialog, int n) {
        this.which = n;
        this.owner = wristViewDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            // Reached for every value except 0. The dialog is dismissed and recorded before
            // onConfirm runs.
            default: {
                WristViewDialog wristViewDialog = this.owner;
                Intrinsics.checkNotNullParameter(wristViewDialog, "this$0");
                wristViewDialog.dismissAndRecord();
                SettingsCallback settingsCallback = wristViewDialog.actionListener;
                if (settingsCallback != null) {
                    settingsCallback.onConfirm();
                    return;
                }
                return;
            }
            // This case is empty, so it leaves the switch and runs the toggle code below.
            case 0: 
        }
        WristViewDialog wristViewDialog = this.owner;
        Intrinsics.checkNotNullParameter(wristViewDialog, "this$0");
        Context context = wristViewDialog.context;
        ConstraintLayout constraintLayout = wristViewDialog.getBinding().rootLayout;
        Intrinsics.checkNotNullExpressionValue((Object)constraintLayout, "binding.container");
        BluetoothCommManager bluetoothCommManager = BluetoothCommManager.instance;
        // Throws a NullPointerException with this message if the manager singleton has not been
        // created.
        Objects.requireNonNull(bluetoothCommManager, "Communication manager is not initialized.");
        // Without a ready link nothing is sent, and the message is anchored to the dialog's root
        // layout.
        if (bluetoothCommManager.isReady()) {
            ((LoadingFooterBinding)wristViewDialog.getBinding()).actionButton.setEnabled(false);
            View view2 = ((LoadingFooterBinding)wristViewDialog.getBinding()).loadingContainer;
            Intrinsics.checkNotNullExpressionValue(view2, "binding.loadingContainer");
            view2.setVisibility(0);
            View view3 = ((LoadingFooterBinding)wristViewDialog.getBinding()).loadingIcon;
            Intrinsics.checkNotNullExpressionValue((Object)view3, "binding.loadingIcon");
            view3.setVisibility(0);
            ((LoadingFooterBinding)wristViewDialog.getBinding()).loadingIcon.startLoading();
            ReflexPreferences reflexPreferences = ReflexPreferences.INSTANCE;
            // Request the opposite of the current lift-to-view state
            LiftWristConfig liftWristConfig = new LiftWristConfig(!reflexPreferences.isLiftToView(), !reflexPreferences.isLiftToView());
            WearableDevice wearableDevice = reflexPreferences.getReflexBand();
            // With no band stored, null is passed as the product code.
            if (CommonUtils.isSpecialCategory(wearableDevice != null ? wearableDevice.productCode : null)) {
                WatchCommander watchCommander = WatchCommander.instance;
                UserProfile.WristUserInfo wristUserInfo = ReflexEasyTechHelper.INSTANCE.buildUserProfile();
                // Special-category bands receive the new flag inside a user profile sent through
                // sendWorkoutData; other bands receive the config through
                // sendNotificationSettings.
                wristUserInfo.liftWristToView = liftWristConfig.isEnabled;
                watchCommander.sendWorkoutData(wristUserInfo, new LiftWristResultCallback(liftWristConfig, wristViewDialog));
            } else {
                WatchCommander.instance.sendNotificationSettings(liftWristConfig, new WristSenseResultCallback(liftWristConfig, wristViewDialog));
            }
            // onCancel is called right after the send is issued, without waiting for the band's
            // result.
            SettingsCallback settingsCallback = wristViewDialog.actionListener;
            if (settingsCallback != null) {
                settingsCallback.onCancel();
            }
        } else {
            String message = context.getString(R.string.please_make_sure_band_is_connected);
            Intrinsics.checkNotNullExpressionValue((Object)message, (String)"context.getString(R.stri\u2026e_sure_band_is_connected)");
            // The dialog stays open so the user can retry once the band connects.
            wristViewDialog.showMessage(message, context, constraintLayout);
        }
    }
}
