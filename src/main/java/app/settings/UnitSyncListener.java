/*
 * Handles the result of a user-profile sync started from UnitSystemDialog and brings the stored
 * unit preference in line with it. For a Status2 result with a true status, it flips the dialog's
 * metric flag and saves it. Every Status2 result then shows a success toast, refreshes the dialog,
 * hides its loading state, submits and dismisses it. A Success result instead reads the weight
 * unit system from secure storage and saves the matching preference before submitting.
 */
package app.settings;

import android.content.Context;

import com.titan.smartworld.R;

import caldabex.reflex.UnitSystem;

import app.core.model.UserProfile;
import app.dashboard.data.ReflexPreferences;
import app.dashboard.data.SecurePrefs;
import app.sync2.ToastAndListUtils;
import app.watch.Result;
import app.watch.ResultListener;

public final class UnitSyncListener implements ResultListener<UserProfile> {

    public final UnitSystemDialog parent;

    public UnitSyncListener(UnitSystemDialog dialog) {
        this.parent = dialog;
    }

    @Override
    public void onResult(Result<UserProfile> result) {
        if (result instanceof Result.Status2) {
            Result.Status2 statusResult = (Result.Status2) result;
            if (statusResult.status) {
                UnitSystemDialog dialog = this.parent;
                // The new value is the negation of the current one, so a dialog showing metric
                // (true) switches to imperial (false).
                boolean useMetric = !dialog.useMetric;
                dialog.useMetric = useMetric;
                ReflexPreferences.INSTANCE.setUnitsPreference(useMetric);
            }
            Context context = this.parent.context;
            // The toast and the dialog steps that follow run whether the status is true or false.
            ToastAndListUtils.showToast(context, R.string.settings_successfully_updated, context, 0);
            this.parent.updateMessages();
            this.parent.hideLoading();
            this.parent.submit();
            this.parent.dismissAndRecord();

            boolean status = statusResult.status;
            System.out.println((Object) ("User info sync status: " + status));
        } else if (result instanceof Result.Success) {
            SecurePrefs securePrefs = SecurePrefs.INSTANCE;
            UnitSystem unitSystem = securePrefs.getUserInfo().getWeightUnitSystem();
            // Unit systems other than METRIC and IMPERIAL leave the stored preference unchanged,
            // but submit is still called.
            switch (unitSystem) {
                case METRIC:
                    ReflexPreferences.INSTANCE.setUnitsPreference(true);
                    break;
                case IMPERIAL:
                    ReflexPreferences.INSTANCE.setUnitsPreference(false);
                    break;
                default:
                    break;
            }
            this.parent.submit();
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
