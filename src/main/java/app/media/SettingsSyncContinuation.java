/*
 * Builds a period-tracking model from the stored health info and cycle days, then sends it as an
 * update or as a save. The model's start is the info date in ISO form, with the info's period and
 * cycle lengths, and its date list holds pl consecutive days from that start plus every
 * PERIOD-phase entry from index 10 onward of the list getPeriodEntries returns. The first entry of
 * that list picks the route: with an id, the model goes to SettingsSaveContinuation; without one,
 * an "update" save built from that entry's own lengths is sent, with the new model passed as the
 * second model.
 */
package app.media;

import android.content.Context;
import api.request.CycleDay;
import app.chart.ChartStyler;
import app.sync2.AppHelpersKt;
import app.sync2.CyclePhase;
import app.util2.CommonUtils;
import caldabex.reflex.api.model.SaveAndUpdatePeriodTrackingModel;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import titan.commons.WomenHealthInfo;

@DebugMetadata(c = "caldabex.reflex.utils.MyCycleDataHelper$myCycleSettingsCall$1$onDataReceived$1", f = "MyCycleDataHelper.kt", l = {}, m = "invokeSuspend")
public final class SettingsSyncContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final List<CycleDay> days;
    public final WomenHealthInfo info;
    public final PeriodCycleHelper.CycleSyncListener listener;

    public SettingsSyncContinuation(WomenHealthInfo womenHealthInfo, List<CycleDay> list, Context context, PeriodCycleHelper.CycleSyncListener cycleSyncListener, Continuation<? super SettingsSyncContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.info = womenHealthInfo;
        this.days = list;
        this.context = context;
        this.listener = cycleSyncListener;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SettingsSyncContinuation(this.info, this.days, this.context, this.listener, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SettingsSyncContinuation) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(result);

        long date2 = this.info.getDate();
        Date date3 = new Date(date2);
        String format2 = CommonUtils.isoDateFormat().format(date3);
        // The cast assumes getPeriodEntries returns an ArrayList, and get(0) below throws if that
        // list is empty.
        ArrayList<CycleDay> period = (ArrayList<CycleDay>) PeriodCycleHelper.INSTANCE.getPeriodEntries(new Date(), this.days);
        CycleDay cycleDay = period.get(0);
        Intrinsics.checkNotNullExpressionValue(format2, "startDate");
        // pl is both the model's period length and the number of consecutive dates added below.
        int pl = this.info.getPl();
        int cl = this.info.getCl();
        int periodLength = this.info.getPl();
        ArrayList<String> periodDates = new ArrayList<>();
        periodDates.add(CommonUtils.isoDateFormat().format(date3));
        // With pl 5 and a start on the 1st, the list holds the 1st through the 5th; a pl of 0 or 1
        // leaves only the start date.
        for (int i = 1; i < periodLength; i++) {
            periodDates.add(CommonUtils.isoDateFormat().format(AppHelpersKt.addDays(date3, i)));
        }
        // Entries before index 10 are skipped, and dates are not checked against those already
        // added, so a PERIOD entry on a date in the run above appears twice.
        if (period.size() > 10) {
            int length = period.size();
            for (int i2 = 10; i2 < length; i2++) {
                if (period.get(i2).state.getCycleState() == CyclePhase.PERIOD) {
                    periodDates.add(CommonUtils.isoDateFormat().format(period.get(i2).date));
                }
            }
        }
        SaveAndUpdatePeriodTrackingModel saveAndUpdatePeriodTrackingModel2 = new SaveAndUpdatePeriodTrackingModel(format2, pl, cl, periodDates);
        if (cycleDay.id == null) {
            Pair<Integer, Integer> lengths = cycleDay.state.getLength();
            // With no id and no lengths on the entry, nothing is sent and the listener is not
            // called.
            if (lengths != null) {
                String entryStart = CommonUtils.isoDateFormat().format(cycleDay.date);
                Intrinsics.checkNotNullExpressionValue(entryStart, "y4_M2_d2.format(\n       \u2026                        )");
                // Sends the entry's own start and lengths with an empty date list under action
                // "update", passing the new settings model as the second model.
                PeriodCycleHelper.INSTANCE.savePeriodTracking(this.context, "update", new SaveAndUpdatePeriodTrackingModel(entryStart, lengths.getFirst().intValue(), lengths.getSecond().intValue(), new ArrayList<>()), saveAndUpdatePeriodTrackingModel2, this.listener);
            }
        } else {
            CommonUtils.startCoroutine(PeriodCycleHelper.dispatcher, null, new SettingsSaveContinuation(this.context, cycleDay, saveAndUpdatePeriodTrackingModel2, this.listener, null), 3);
        }
        return Unit.INSTANCE;
    }
}
