/*
 * Runs after a period-tracking save or update request returns, turning the response headers into
 * local state and a follow-up call. For each header whose value contains the marker prefix, it
 * takes the text after the last occurrence of that prefix as the record id and stores the model's
 * start date, cycle length and period length in SecurePrefs. It then chains on: a "save" action
 * starts SyncCycleContinuation to call fetchAverages, and any other action starts
 * SaveModelContinuation with updateModel and the extracted id. Nothing happens when the response
 * has no headers or no matching header.
 */
package app.media;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import android.content.Context;
import app.chart.ChartStyler;
import app.dashboard.data.SecurePrefs;
import app.datasave.Resource;
import app.util2.CommonUtils;
import caldabex.reflex.api.model.SaveAndUpdatePeriodTrackingModel;
import java.util.Date;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import okhttp3.Headers;
import titan.commons.WomenHealthInfo;

@DebugMetadata(c = "caldabex.reflex.utils.MyCycleDataHelper$saveMyCycleDataToServer$1$1", f = "MyCycleDataHelper.kt", l = {}, m = "invokeSuspend")
public final class SaveCycleDataContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    // The server response whose headers carry the new record's location.
    public final Resource<Void> result;
    public final PeriodCycleHelper.CycleSyncListener listener;
    public final SaveAndUpdatePeriodTrackingModel model;
    // Second-stage model handed to SaveModelContinuation when action is not "save"; if it is null,
    // that continuation sends nothing.
    public final SaveAndUpdatePeriodTrackingModel updateModel;
    public final String action;

    public SaveCycleDataContinuation(Resource<Void> resource, SaveAndUpdatePeriodTrackingModel saveAndUpdatePeriodTrackingModel, String str, Context context, PeriodCycleHelper.CycleSyncListener cycleSyncListener, SaveAndUpdatePeriodTrackingModel saveAndUpdatePeriodTrackingModel2, Continuation<? super SaveCycleDataContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.result = resource;
        this.model = saveAndUpdatePeriodTrackingModel;
        this.action = str;
        this.context = context;
        this.listener = cycleSyncListener;
        this.updateModel = saveAndUpdatePeriodTrackingModel2;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveCycleDataContinuation(this.result, this.model, this.action, this.context, this.listener, this.updateModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveCycleDataContinuation) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ChartStyler.throwIfFailure(obj);

            Headers headers = result.headers;
            if (headers != null) {
                SaveAndUpdatePeriodTrackingModel saveAndUpdatePeriodTrackingModel = this.model;
                String str = this.action;
                Context context = this.context;
                PeriodCycleHelper.CycleSyncListener cycleSyncListener = this.listener;
                SaveAndUpdatePeriodTrackingModel saveAndUpdatePeriodTrackingModel2 = this.updateModel;
                // Each matching header repeats the prefs write and starts its own follow-up
                // coroutine, so two matching headers lead to two follow-up calls.
                for (Pair<? extends String, ? extends String> pair : headers) {
                    if (StringsKt.contains((CharSequence) pair.getSecond(), "http://localhost/", false)) {
                        String id = (String) CollectionsKt.last(StringsKt.split((CharSequence) pair.getSecond(), new String[]{"http://localhost/"}, false, 0));
                        SecurePrefs securePrefs = SecurePrefs.INSTANCE;
                        // parse throws ParseException on a malformed start string, which leaves
                        // through the catch below; a null result stores null in prefs instead.
                        Date date = CommonUtils.isoDateFormat().parse(saveAndUpdatePeriodTrackingModel.getStart());
                        securePrefs.setWomenHealth(date != null ? new WomenHealthInfo(date.getTime(), saveAndUpdatePeriodTrackingModel.getCl(), saveAndUpdatePeriodTrackingModel.getPl()) : null);
                        // The comparison ignores case, so "Save" or "SAVE" also takes this branch.
                        if (StringsKt.equals(str, "save", true)) {
                            CommonUtils.startCoroutine(PeriodCycleHelper.dispatcher, null, new SyncCycleContinuation(context, cycleSyncListener, null), 3);
                        } else {
                            CommonUtils.startCoroutine(PeriodCycleHelper.dispatcher, null, new SaveModelContinuation(saveAndUpdatePeriodTrackingModel2, context, id, cycleSyncListener, null), 3);
                        }
                    }
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked exceptions (such as the date parse failure) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
