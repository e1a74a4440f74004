/*
 * Hands a loaded cycle-day list on to a coroutine. onLoaded rejects a null list, then starts a
 * SettingsSyncContinuation on PeriodCycleHelper.dispatcher carrying the stored health info, the
 * list, the context and the sync listener, so the settings sync runs on that dispatcher rather
 * than inside the callback.
 */
package app.media;

import android.content.Context;
import api.request.CycleDay;
import app.util2.CommonUtils;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import titan.commons.WomenHealthInfo;

/**
 * Receives the cycle day list and moves the settings sync onto PeriodCycleHelper.dispatcher.
 */
public final class MyCycleSettingsCallback implements PeriodCycleHelper.CycleListCallback {
    public final Context context;
    public final PeriodCycleHelper.CycleSyncListener listener;
    public final WomenHealthInfo info;

    /**
     * All three arguments are stored as given and passed unchanged to each
     * SettingsSyncContinuation built in onLoaded.
     */
    public MyCycleSettingsCallback(WomenHealthInfo womenHealthInfo, Context context, PeriodCycleHelper.CycleSyncListener cycleSyncListener) {
        this.info = womenHealthInfo;
        this.context = context;
        this.listener = cycleSyncListener;
    }

    @Override
    public final void onLoaded(List<CycleDay> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        CommonUtils.startCoroutine(PeriodCycleHelper.dispatcher, null, new SettingsSyncContinuation(this.info, list, this.context, this.listener, null), 3);
    }
}
