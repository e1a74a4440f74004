/*
 * Finishes a find-phone toggle sent to a basic band. On a true status it flips the dialog's flag,
 * stores it, passes the new value to AccessRequestHandler, shows a success toast, refreshes the
 * dialog, calls onCancel on any listener and dismisses. On a false status it only hides loading,
 * and success results are ignored.
 */
package app.settings;

import android.content.Context;

import com.google.gson.JsonObject;
import com.titan.smartworld.R;

import app.dashboard.data.ReflexPreferences;
import app.sync2.AccessRequestHandler;
import app.sync2.ToastAndListUtils;
import app.watch.Result;
import app.watch.ResultListener;

public final class FindPhoneCallback implements ResultListener<Boolean> {
    public final FindPhoneDialog owner;

    public FindPhoneCallback(FindPhoneDialog findPhoneDialog) {
        this.owner = findPhoneDialog;
    }

    @Override
    public final void onResult(Result<Boolean> result) {
        if (result instanceof Result.Status2) {
            if (((Result.Status2) result).status) {
                FindPhoneDialog findPhoneDialog = this.owner;
                // The flag is flipped only after the band confirms, so a rejected command leaves
                // both the dialog flag and the stored value unchanged.
                boolean z = !findPhoneDialog.findPhoneEnabled;
                findPhoneDialog.findPhoneEnabled = z;
                ReflexPreferences.INSTANCE.setFindPhone(z);
                FindPhoneDialog findPhoneDialog2 = this.owner;
                // When the feature ends up on and wasEnabled is set, the saved DND-permission
                // denial is cleared.
                if (findPhoneDialog2.findPhoneEnabled && findPhoneDialog2.wasEnabled) {
                    ReflexPreferences.INSTANCE.setUserDeniedDndPermission(false);
                }
                Context context = this.owner.context;
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("findPhone", Boolean.valueOf(this.owner.findPhoneEnabled));
                new AccessRequestHandler(context, jsonObject).requestDndAccess();
                Context context2 = this.owner.context;
                ToastAndListUtils.showToast(context2, R.string.settings_successfully_updated, context2, 0);
                this.owner.hideLoading();
                this.owner.updateToggleText();
                // A successful toggle is reported to the listener through onCancel, not onConfirm.
                SettingsCallback settingsCallback = this.owner.actionListener;
                if (settingsCallback != null) {
                    settingsCallback.onCancel();
                }
                this.owner.dismissAndRecord();
            } else {
                this.owner.hideLoading();
            }
        } else if (result instanceof Result.Success) {
        }
    }
}
