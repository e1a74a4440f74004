/*
 * Handles the reply to a unit-system change and hands the UI work to coroutines on the main
 * dispatcher. A success reply clears the saved last location, sets the units preference from the
 * stored weight unit and launches UnitSystemRefreshCoroutine. A status reply clears the location
 * and flips useMetric only when true, then launches UnitSystemSuccessCoroutine either way; other
 * results are ignored.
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

public final class UnitSystemResultCallback implements ResultListener<UserProfile> {
    public final UnitSystemDialog owner;

    public UnitSystemResultCallback(UnitSystemDialog unitSystemDialog) {
        this.owner = unitSystemDialog;
    }

    @Override
    public final void onResult(Result<UserProfile> result) {
        if (result instanceof Result.Success) {
            UserPersonalInfo userInfo = SecurePrefs.INSTANCE.getUserInfo();
            SecurePrefs.INSTANCE.setUserLastLocation(null);
            UnitSystem weightUnitSystem = userInfo.getWeightUnitSystem();
            // Here the preference follows the profile's weight unit instead of flipping useMetric:
            // METRIC gives true, IMPERIAL false, and any other unit changes nothing.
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
            CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher), null, new UnitSystemRefreshCoroutine(this.owner, null), 3);
        } else if (result instanceof Result.Status2) {
            if (((Result.Status2) result).status) {
                SecurePrefs.INSTANCE.setUserLastLocation(null);
                UnitSystemDialog unitSystemDialog = this.owner;
                // Flipping only on a true status means a failed change keeps useMetric, so true
                // stays true, while the success coroutine below still runs.
                boolean z = !unitSystemDialog.useMetric;
                unitSystemDialog.useMetric = z;
                ReflexPreferences.INSTANCE.setUnitsPreference(z);
            }
            CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher), null, new UnitSystemSuccessCoroutine(this.owner, null), 3);
        }
    }
}
