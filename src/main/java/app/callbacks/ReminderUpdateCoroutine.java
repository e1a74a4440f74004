/*
 * Coroutine body for a change to the reminders in SettingsFragment. It reschedules cycle
 * notifications through PeriodCycleHelper. It then either shows the offline dialog or uploads the
 * ovulationReminder and periodReminder flags as a JSON object through
 * SettingsFragment.uploadSettings. create and invoke each build a new instance carrying the same
 * fragment and flags. invoke runs invokeSuspend at once with Unit, and because that body never
 * suspends, all the work finishes inside that call.
 */
package app.callbacks;

import kotlin.jvm.functions.Function2;
import app.sync2.AppHelpersKt;
import app.media.PeriodCycleHelper;
import kotlin.ResultKt;
import caldabex.reflex.fragment.SettingsFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "caldabex.reflex.fragment.SettingsFragment$openMyCycleAlert$1$1$onRemindersChange$1", f = "SettingsFragment.kt", l = {}, m = "invokeSuspend")
public final class ReminderUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsFragment fragment;
    public final boolean ovulationReminder;
    public final boolean periodReminder;

    // z2 is stored as the ovulation flag and z3 as the period flag. The arity passed to
    // SuspendLambda is 2.
    public ReminderUpdateCoroutine(SettingsFragment settingsFragment, boolean z2, boolean z3, Continuation<? super ReminderUpdateCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = settingsFragment;
        this.ovulationReminder = z2;
        this.periodReminder = z3;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ReminderUpdateCoroutine(this.fragment, this.ovulationReminder, this.periodReminder, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReminderUpdateCoroutine reminderUpdateCoroutine = new ReminderUpdateCoroutine(this.fragment, this.ovulationReminder, this.periodReminder, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        reminderUpdateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value handed in is a failed Result, before any work is done.
        ResultKt.throwOnFailure(obj);
        // Notifications are rescheduled before the network check, so this also happens offline.
        PeriodCycleHelper.INSTANCE.scheduleNotifications(this.fragment.getContext());
        if (!AppHelpersKt.isNetworkConnected(this.fragment.getContext())) {
            SettingsFragment.showNotOnlineDialog(this.fragment);
        } else {
            com.google.gson.JsonObject jObject = new com.google.gson.JsonObject();
            jObject.addProperty("ovulationReminder", this.ovulationReminder);
            jObject.addProperty("periodReminder", this.periodReminder);
            SettingsFragment.uploadSettings(this.fragment, jObject);
        }
        return Unit.INSTANCE;
    }
}
