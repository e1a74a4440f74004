package app.media;

import android.content.Context;
import api.request.CycleDay;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import titan.commons.WomenHealthInfo;

/**
 * Receives the cycle day list and moves the settings sync onto MyCycleDataHelper.dispatcher.
 */
public final class MyCycleSettingsCallback implements MyCycleDataHelper.CycleListCallback {
    public final Context context;
    public final MyCycleDataHelper.CycleSyncListener listener;
    public final WomenHealthInfo info;

    public MyCycleSettingsCallback(WomenHealthInfo womenHealthInfo, Context context, MyCycleDataHelper.CycleSyncListener cycleSyncListener) {
        this.info = womenHealthInfo;
        this.context = context;
        this.listener = cycleSyncListener;
    }

    @Override
    public final void onDataReceived(List<CycleDay> list) {
        // A null list throws here, before any coroutine starts.
        Intrinsics.checkNotNullParameter(list, "list");
        BuildersKt.launch(MyCycleDataHelper.dispatcher, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsSyncContinuation(this.info, list, this.context, this.listener, null));
    }
}
