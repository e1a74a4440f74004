/*
 * Handles the reply to a unit-system change. A status reply is handed to UnitSystemSyncCoroutine
 * on a main-dispatcher scope and its status is printed. A success reply sets the units preference
 * from the stored user info's weight unit and closes the dialog here, and any other result throws.
 */
package app.settings;

import kotlinx.coroutines.CoroutineScopeKt;

import caldabex.reflex.UnitSystem;
import caldabex.reflex.UserPersonalInfo;

import app.core.model.UserProfile;
import app.dashboard.data.ReflexPreferences;
import app.dashboard.data.SecurePrefs;
import app.util2.CommonUtils;
import app.watch.Result;
import app.watch.ResultListener;

public final class UnitSystemAlertCallback implements ResultListener<UserProfile> {
    public final UnitSystemDialog owner;

    public UnitSystemAlertCallback(UnitSystemDialog unitSystemDialog) {
        this.owner = unitSystemDialog;
    }

    @Override
    public final void onResult(Result<UserProfile> result) {
        if (!(result instanceof Result.Status2)) {
            if (!(result instanceof Result.Success)) {
                // A Result subtype other than the two handled ends here with
                // NoWhenBranchMatchedException.
                throw new kotlin.NoWhenBranchMatchedException();
            }
            UserPersonalInfo userInfo = SecurePrefs.INSTANCE.getUserInfo();
            UnitSystem weightUnitSystem = userInfo.getWeightUnitSystem();
            // METRIC stores true and IMPERIAL stores false; any other unit leaves the preference
            // as it was, though the dialog still completes and closes.
            switch (weightUnitSystem) {
                case METRIC:
                    ReflexPreferences.INSTANCE.setUnitsPreference(true);
                    break;
                case IMPERIAL:
                    ReflexPreferences.INSTANCE.setUnitsPreference(false);
                    break;
                default:
                    break;
            }
            this.owner.onOperationComplete();
            this.owner.dismiss();
            return;
        }
        CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher), null, new UnitSystemSyncCoroutine(result, this.owner, null), 3);
        System.out.println((Object) ("User info sync status: " + ((Result.Status2) result).status));
    }
}
