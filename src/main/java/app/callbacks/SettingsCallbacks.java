/*
 * Bridges settings events to SettingsFragment. setFlags launches a ReminderUpdateCoroutine on the
 * fragment's coroutineScope. saveHealthInfo hands the health info to
 * PeriodCycleHelper.launchFullData, wrapped in a MyCycleSettingsCallback.
 */
package app.callbacks;

import android.content.Context;

import app.sync2.AppHelpersKt;
import app.util2.CommonUtils;
import app.media.MyCycleSettingsCallback;
import app.media.PeriodCycleHelper;
import caldabex.reflex.fragment.SettingsFragment;

import kotlin.Pair;

import titan.commons.WomenHealthInfo;

public final class SettingsCallbacks implements WomenHealthInfoHandler {
    public final SettingsFragment fragment;

    @Override
    public final void setFlags(boolean ovulation, boolean period) {
        CommonUtils.startCoroutine(this.fragment.coroutineScope, null, new ReminderUpdateCoroutine(this.fragment, ovulation, period, null), 3);
    }

    @Override
    public final void saveHealthInfo(WomenHealthInfo healthInfo, Pair<Boolean, Boolean> reminder) {
        Context context;
        // When offline, only the not-online dialog is shown and nothing is saved.
        if (!AppHelpersKt.isNetworkConnected(this.fragment.getContext())) {
            SettingsFragment.showNotOnlineDialog(this.fragment);
            return;
        }
        Context context2 = this.fragment.getContext();
        // Without a context the call returns silently.
        if (context2 == null || (context = context2) == null) {
            return;
        }
        SettingsFragment settingsFragment = this.fragment;
        // The callback receives the health info, the context and the fragment's band event
        // listener.
        PeriodCycleHelper.INSTANCE.launchFullData(new MyCycleSettingsCallback(healthInfo, context, settingsFragment.getBandEventListener()));
    }

    public SettingsCallbacks(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }
}
