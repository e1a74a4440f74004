/*
 * Handles unit-system replies and hands the UI follow-up to a coroutine on the main dispatcher. A
 * Success copies the user's stored weight unit system into the units preference and then runs
 * UnitSystemCallbackOnResult1. A Status2 flips useMetric when its status is true and runs
 * UnitSystemCallbackOnResult2 either way. Any other result returns without starting anything.
 */
package app.settings;

import kotlinx.coroutines.CoroutineScopeKt;

import app.core.model.UnitSystemInfo;
import app.dashboard.data.ReflexPreferences;
import app.dashboard.data.SecurePrefs;
import app.util2.CommonUtils;
import app.watch.Result;
import app.watch.ResultListener;
import caldabex.reflex.UnitSystem;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UnitSystemCallback implements ResultListener<UnitSystemInfo> {
    public final UnitSystemDialog f;

    @Override
    public final void onResult(Result<UnitSystemInfo> it) {
        CoroutineScope coroutineScope;
        Function2 finalizedCallback;
        if (it instanceof Result.Success) {

            UnitSystem weightUnitSystem = SecurePrefs.INSTANCE.getUserInfo().getWeightUnitSystem();
            // METRIC stores true and IMPERIAL stores false; any other value leaves the preference
            // as it was.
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

            coroutineScope = CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher);
            finalizedCallback = new UnitSystemCallbackOnResult1(this.f, null);
        } else {
            if (!(it instanceof Result.Status2)) {
                return;
            }
            // A false status keeps useMetric unchanged, yet UnitSystemCallbackOnResult2 still runs
            // and shows its toast and closes the dialog.
            if(((Result.Status2) it).status) {
                this.f.useMetric = !this.f.useMetric;
                ReflexPreferences.INSTANCE.setUnitsPreference(this.f.useMetric);
            }
            coroutineScope = CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher);
            finalizedCallback = new UnitSystemCallbackOnResult2(this.f, null);
        }
        CommonUtils.startCoroutine(coroutineScope, null, finalizedCallback, 3);
    }

    public UnitSystemCallback(UnitSystemDialog dialog) {
        this.f = dialog;
    }
}
