/*
 * Applies the outcome of a unit-system change for UnitSystemDialog. A Status2 result carrying true
 * flips useMetric and saves the new value. Any Status2, true or false, then shows a success toast,
 * refreshes messages, hides loading, submits and dismisses the dialog. Other results are ignored.
 */
package app.settings;

import android.content.Context;

import app.core.model.SyncData;
import app.dashboard.data.ReflexPreferences;
import app.sync2.ToastAndListUtils;
import app.watch.Result;
import app.watch.ResultListener;

import com.titan.smartworld.R;

public final class ToggleResultCallback implements ResultListener<SyncData> {
    public final UnitSystemDialog owner;

    public ToggleResultCallback(UnitSystemDialog unitSystemDialog) {
        this.owner = unitSystemDialog;
    }

    @Override // app.watch.ResultListener
    public final void onResult(Result<SyncData> result) {
        if (result instanceof Result.Status2) {
            if (((Boolean) ((Result.Status2) result).status).booleanValue()) {
                // For example, useMetric false becomes true, and that new value is what gets saved
                // to preferences.
                this.owner.useMetric = !this.owner.useMetric;
                ReflexPreferences.INSTANCE.setUnitsPreference(this.owner.useMetric);
            }
            Context context = this.owner.context;
            // This sits outside the inner if, so the success toast and the closing steps run for
            // both true and false statuses.
            ToastAndListUtils.showToast(context, R.string.settings_successfully_updated, context, 0);
            this.owner.updateMessages();
            this.owner.hideLoading();
            this.owner.submit();
            this.owner.dismissAndRecord();
            return;
        }
        boolean isSuccess = result instanceof Result.Success;
    }
}
