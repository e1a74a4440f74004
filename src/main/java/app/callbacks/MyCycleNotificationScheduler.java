/*
 * Schedules or cancels the period-day and ovulation-day reminders once the cycle list loads. It
 * finds today's cycle among the period starts and derives a target date for each reminder: this
 * cycle if its date is still ahead, otherwise the next predicted cycle. If the matching preference
 * is on and the target is in the future, it queues a WorkJobScheduler job delayed until
 * setTimeToNineAm of that day. If a preference is off, the named work for that reminder is
 * cancelled and the preference is stored as false.
 */
package app.callbacks;

import android.content.Context;

import app.dashboard.data.ReflexPreferences;
import app.media.WorkJobScheduler;
import app.media.WorkManagerProvider;
import app.model2.ScheduleJob;
import app.sync2.AppHelpersKt;
import app.util2.CommonUtils;

import api.request.CycleDay;

import com.titan.smartworld.R;

import caldabex.reflex.fragment.DataSyncFragment;
import caldabex.reflex.viewmodel.MyCycleViewModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class MyCycleNotificationScheduler implements MyCycleViewModel.LoadCallback {
    public final DataSyncFragment fragment;

    public MyCycleNotificationScheduler(DataSyncFragment dataSyncFragment) {
        this.fragment = dataSyncFragment;
    }

    @Override
    public final void onLoaded(List<CycleDay> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        DataSyncFragment dataSyncFragment = this.fragment;
        int state = DataSyncFragment.STATE_IDLE;
        // The fragment must be non-null, because every cycle helper is reached through its period
        // view model.
        Objects.requireNonNull(dataSyncFragment);
        ReflexPreferences reflex = ReflexPreferences.INSTANCE;
        boolean isMyCyclePeriodReminder = reflex.isMyCyclePeriodReminder();
        boolean isMyCycleOvulationReminder = reflex.isMyCycleOvulationReminder();
        // currentCycle and its state are dereferenced directly, so findCycleForDate must return a
        // cycle with a non-null state.
        CycleDay currentCycle = dataSyncFragment.getPeriodSyncViewModel().findCycleForDate(new Date(), dataSyncFragment.getPeriodSyncViewModel().filterPeriodStarts(list));
        kotlin.Pair currentLength = currentCycle.state.getLength();
        Integer cycleLength;
        if (currentLength != null) {
            // The second element of the length pair is taken as the cycle length. A null pair
            // leaves it null, which later skips the whole ovulation section.
            cycleLength = (Integer) currentLength.getSecond();
        } else {
            cycleLength = null;
        }
        // The next cycle is predicted from the current cycle's start date. Both reminders use it
        // once their current-cycle dates have passed.
        CycleDay nextCycle = dataSyncFragment.getPeriodSyncViewModel().createCycleForDate(currentCycle.date, dataSyncFragment.getPeriodSyncViewModel().filterPeriodStarts(list));
        Calendar instance = Calendar.getInstance();
        instance.setTime(CommonUtils.setTimeToNineAm(currentCycle.date));
        Integer periodLength;
        Date notifyDate;
        // Once this cycle's start has passed, the reminder targets the next cycle
        if (new Date().after(instance.getTime())) {
            kotlin.Pair nextLength = nextCycle.state.getLength();
            if (nextLength != null) {
                periodLength = (Integer) nextLength.getSecond();
            } else {
                periodLength = null;
            }
            // notifyDate here is the next cycle's raw date. The delay computation further down
            // passes it through setTimeToNineAm.
            notifyDate = nextCycle.date;
        } else {
            notifyDate = instance.getTime();
            periodLength = cycleLength;
        }
        if (isMyCyclePeriodReminder) {
            if (notifyDate.after(new Date())) {
                // Delay in milliseconds from now to the time setTimeToNineAm gives for the target
                // day. For example, a target 3 hours ahead gives 10,800,000.
                long time = CommonUtils.setTimeToNineAm(notifyDate).getTime() - new Date().getTime();
                Context context = dataSyncFragment.getContext();
                if (context != null) {
                    ScheduleJob scheduleJob;
                    // A null period length builds no job, so nothing is scheduled, yet the
                    // preference below is still written as true.
                    if (periodLength != null) {
                        int intValue = periodLength.intValue();
                        String string = context.getString(R.string.my_cycle_notification_title);
                        Intrinsics.checkNotNullExpressionValue(string, "it.getString(R.string.my_cycle_notification_title)");
                        String string2 = context.getString(R.string.my_cycle_notification_period_day_message);
                        Intrinsics.checkNotNullExpressionValue(string2, "it.getString(R.string.my…ation_period_day_message)");
                        scheduleJob = new ScheduleJob("my_cycle_period_day_notification", string, string2, null, time, intValue);
                    } else {
                        scheduleJob = null;
                    }
                    if (scheduleJob != null) {
                        new WorkJobScheduler(context).schedule(scheduleJob);
                    }
                }
                reflex.setMyCyclePeriodReminder(true);
            }
        } else {
            Context context = dataSyncFragment.getContext();
            if (context != null) {
                WorkManagerProvider provider = new WorkManagerProvider(context);
                ((androidx.work.WorkManager) kotlin.LazyKt.lazy(provider).getValue()).cancelUniqueWork("my_cycle_period_day_notification");
                reflex.setMyCyclePeriodReminder(false);
            }
        }
        // Both the scheduling and the cancelling of the ovulation reminder happen only when the
        // current cycle has a length.
        if (cycleLength != null) {
            Calendar instance2 = Calendar.getInstance();
            // The fertile-day target is the cycle start moved forward by
            // getFertileDayOffset(cycleLength) days, at the setTimeToNineAm time.
            instance2.setTime(CommonUtils.setTimeToNineAm(AppHelpersKt.addDays(currentCycle.date, AppHelpersKt.getFertileDayOffset(cycleLength))));
            Date ovulationNotifyDate;
            if (new Date().after(instance2.getTime())) {
                kotlin.Pair nextLength = nextCycle.state.getLength();
                if (nextLength != null) {
                    // cycleLength is replaced here by the next cycle's length, so the job below
                    // carries that value instead of the current one.
                    cycleLength = (Integer) nextLength.getSecond();
                } else {
                    cycleLength = null;
                }
                if (cycleLength != null) {
                    int offset = AppHelpersKt.getFertileDayOffset(cycleLength.intValue());
                    ovulationNotifyDate = AppHelpersKt.addDays(nextCycle.date, offset);
                } else {
                    // Without a next-cycle length there is no ovulation date, and the future-date
                    // check below skips scheduling.
                    ovulationNotifyDate = null;
                }
            } else {
                ovulationNotifyDate = instance2.getTime();
            }
            if (isMyCycleOvulationReminder) {
                // As with the period reminder, the preference is set to true whenever the date is
                // in the future, even if there is no context and no job is queued.
                if (ovulationNotifyDate != null && ovulationNotifyDate.after(new Date())) {
                    long time2 = CommonUtils.setTimeToNineAm(ovulationNotifyDate).getTime() - new Date().getTime();
                    Context context = dataSyncFragment.getContext();
                    if (context != null) {
                        ScheduleJob scheduleJob2;
                        if (cycleLength != null) {
                            int intValue2 = cycleLength.intValue();
                            String string3 = context.getString(R.string.my_cycle_notification_title);
                            Intrinsics.checkNotNullExpressionValue(string3, "it.getString(R.string.my_cycle_notification_title)");
                            String string4 = context.getString(R.string.my_cycle_notification_ovulation_day_message);
                            Intrinsics.checkNotNullExpressionValue(string4, "it.getString(R.string.my…on_ovulation_day_message)");
                            scheduleJob2 = new ScheduleJob("my_cycle_ovulation_day_notification", string3, string4, null, time2, intValue2);
                        } else {
                            scheduleJob2 = null;
                        }
                        if (scheduleJob2 != null) {
                            new WorkJobScheduler(context).schedule(scheduleJob2);
                        }
                    }
                    reflex.setMyCycleOvulationReminder(true);
                }
            } else {
                Context context = dataSyncFragment.getContext();
                if (context != null) {
                    WorkManagerProvider provider = new WorkManagerProvider(context);
                    ((androidx.work.WorkManager) kotlin.LazyKt.lazy(provider).getValue()).cancelUniqueWork("my_cycle_ovulation_day_notification");
                    reflex.setMyCycleOvulationReminder(false);
                }
            }
        }
    }
}
