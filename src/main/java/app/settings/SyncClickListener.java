/*
 * Handles the buttons of UnitSystemDialog2 by action number. Action 0 proceeds only while the
 * Bluetooth communication manager is ready: it disables the save button, shows the loading
 * container and icon, and sends a user profile with its isCelsius flag inverted when the stored
 * band's product code falls in CommonUtils' special category; then it calls onCancel. When not
 * ready it shows a connection message instead. Every other action closes the dialog and calls
 * onConfirm.
 */
package app.settings;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.titan.smartworld.R;

import java.util.Objects;

import app.bluetooth.comm.BluetoothCommManager;
import app.core.model.UserProfile;
import app.dashboard.data.ReflexPreferences;
import app.databinding.LoadingActionBinding;
import app.sync.CommonUtils;
import app.sync.ReflexEasyTechHelper;
import app.sync2.WearableDevice;
import app.watch.WatchCommander;

public final class SyncClickListener implements View.OnClickListener {
    public final int action;
    public final UnitSystemDialog2 presenter;

    public SyncClickListener(UnitSystemDialog2 syncPresenter, int i) {
        this.action = i;
        this.presenter = syncPresenter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean isReady;
        int i = this.action;
        UnitSystemDialog2 syncPresenter = this.presenter;
        switch (i) {
            case 0:
                Context context = syncPresenter.context;
                LinearLayout linearLayout = ((LoadingActionBinding) syncPresenter.getBinding()).container;
                BluetoothCommManager bluetoothCommManager = BluetoothCommManager.instance;
                // Throws NullPointerException with this message when no manager instance exists.
                Objects.requireNonNull(bluetoothCommManager, "Communication manager is not initialized.");
                isReady = bluetoothCommManager.isReady();
                if (isReady) {
                    ((LoadingActionBinding) syncPresenter.getBinding()).saveButton.setEnabled(false);
                    View view2 = ((LoadingActionBinding) syncPresenter.getBinding()).container;
                    // 0 is View.VISIBLE; the container and the icon are both shown before loading
                    // starts.
                    view2.setVisibility(0);
                    View loadingIcon = ((LoadingActionBinding) syncPresenter.getBinding()).loadingIcon;
                    loadingIcon.setVisibility(0);
                    syncPresenter.getBinding().loadingIcon.startLoading();
                    WearableDevice reflexBand = ReflexPreferences.INSTANCE.getReflexBand();
                    // When getReflexBand returns null, null is passed to isSpecialCategory as the
                    // product code.
                    if (CommonUtils.isSpecialCategory(reflexBand != null ? reflexBand.productCode : null)) {
                        WatchCommander.Companion companion = WatchCommander.Companion;
                        WatchCommander watchCommander = WatchCommander.instance;
                        ReflexEasyTechHelper.IdHolder idHolder = ReflexEasyTechHelper.ID_HOLDER;
                        UserProfile.WristUserInfo userProfile = ReflexEasyTechHelper.instance.buildUserProfile();
                        // isCelsius is flipped before sending, so the profile goes out with the
                        // opposite of the built value; for example, true is sent as false.
                        userProfile.isCelsius ^= true;
                        // The send result is delivered to a TemperatureSyncCallback bound to this
                        // dialog.
                        watchCommander.sendWorkoutData(userProfile, new TemperatureSyncCallback(syncPresenter));
                    }
                    // onCancel runs right after the send is started, without waiting for the
                    // callback, and also when no profile was sent.
                    SettingsCallback settingsCallback = syncPresenter.actionListener;
                    if (settingsCallback != null) {
                        settingsCallback.onCancel();
                        return;
                    }
                    return;
                }
                String string = context.getString(R.string.please_make_sure_band_is_connected);
                // Not ready: the save button stays enabled and the message is anchored on the
                // container layout.
                syncPresenter.showMessage(string, context, linearLayout);
                return;
            default:
                // Closes the dialog before notifying, and calls onConfirm without checking the
                // Bluetooth state.
                syncPresenter.closeDialog();
                SettingsCallback settingsCallback2 = syncPresenter.actionListener;
                if (settingsCallback2 != null) {
                    settingsCallback2.onConfirm();
                    return;
                }
                return;
        }
    }
}
