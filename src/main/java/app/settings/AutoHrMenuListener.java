/*
 * When the chosen id equals the auto heart-rate feature's id, closes the heart-rate settings sheet
 * and replaces the auto heart-rate dialog it holds. Any previous dialog is dismissed and saved
 * first. A new one is built over the sheet's content layout, stored on the sheet with its
 * lifecycle, given the sheet's dismiss hook, and shown. Any other id is ignored.
 */
package app.settings;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.PermissionsBindingBase;

import app.callbacks.DeviceFeature;
import app.callbacks.IntCallback2;

public final class AutoHrMenuListener implements IntCallback2 {
    public final HeartRateSettingsSheet menu;

    public AutoHrMenuListener(HeartRateSettingsSheet heartRateSettingsSheet) {
        this.menu = heartRateSettingsSheet;
    }

    @Override
    public final void onResult(int id) {
        if (id == DeviceFeature.AUTO_HR.getId()) {
            this.menu.getBottomSheetBuilder().dismiss();
            HeartRateSettingsSheet heartRateSettingsSheet = this.menu;
            AutoHeartRateDialog previousDialog = heartRateSettingsSheet.closeListener;
            if (previousDialog != null) {
                // Runs before the field is overwritten below, since afterwards the sheet no longer
                // references the old dialog.
                previousDialog.dismissAndSave();
            }
            Context context = heartRateSettingsSheet.context;
            ConstraintLayout constraintLayout = ((PermissionsBindingBase) heartRateSettingsSheet.getBinding()).contentLayout;
            AutoHeartRateDialog autoHeartRateDialog = new AutoHeartRateDialog(context, constraintLayout);
            heartRateSettingsSheet.closeListener = autoHeartRateDialog;
            heartRateSettingsSheet.lifecycle = autoHeartRateDialog.lifecycle;
            autoHeartRateDialog.dismissListener = heartRateSettingsSheet.dismissHook;
            autoHeartRateDialog.getBottomSheetBuilder().show();
        }
    }
}
