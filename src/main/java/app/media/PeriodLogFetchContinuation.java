/*
 * Sends one period-log request per id in a set and hands each response to a ResultObserver. The
 * body runs straight through on resume with no suspension point: for each id it has the
 * repository's periodLogsCall wrap the getPeriodLogs call as live data, then registers a forever
 * observer built with the id's iteration index, the whole set and the sync listener. No observer
 * is removed in this code, so each keeps watching its live data after the response arrives.
 */
package app.media;

import app.adapters.ResultObserver;
import app.chart.ChartStyler;
import app.datasave.ApiClient;
import app.datasave.ResourceCall;
import app.viewmodel.CycleRepository;
import caldabex.reflex.api.model.GetPeriodLogsModel;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;

@DebugMetadata(c = "caldabex.reflex.utils.MyCycleDataHelper$getWomenHealthTrackerData$1$2$done$1", f = "MyCycleDataHelper.kt", l = {}, m = "invokeSuspend")
public final class PeriodLogFetchContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final HashSet<String> idSet;
    public final PeriodCycleHelper.CycleSyncListener listener;

    // continuation is the parent completion; create passes a fresh one each time the lambda is
    // started.
    public PeriodLogFetchContinuation(HashSet<String> idList, PeriodCycleHelper.CycleSyncListener listener, Continuation<? super PeriodLogFetchContinuation> continuation) {
        super(2, (Continuation) continuation);
        idSet = idList;
        this.listener = listener;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PeriodLogFetchContinuation(idSet, listener, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((PeriodLogFetchContinuation) (Continuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(result);

        PeriodCycleHelper helper = PeriodCycleHelper.INSTANCE;
        HashSet<String> ids = this.idSet;
        PeriodCycleHelper.CycleSyncListener cycleSyncListener = this.listener;
        Intrinsics.checkNotNullParameter(ids, "idSet");
        Intrinsics.checkNotNullParameter(cycleSyncListener, "listener");
        Iterator<String> iterator = ids.iterator();
        // index counts ids in HashSet iteration order, which need not match insertion order; with
        // three ids the observers get 0, 1 and 2 in whatever order the set yields them. Passing
        // Int.MAX_VALUE makes index negative, which throwIndexOverflow reports.
        int index = 0;
        while (iterator.hasNext()) {
            String next = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String id = next;
            CycleRepository repository = PeriodCycleHelper.apiClient;
            // apiClient must be set before this runs, or this throws NullPointerException.
            Objects.requireNonNull(repository);
            Intrinsics.checkNotNullParameter(id, "id");
            ResourceCall<List<GetPeriodLogsModel>> periodLogsCall = repository.periodLogsCall;
            // one observer per id, carrying the id's position in the set
            periodLogsCall.toLiveData(ApiClient.INSTANCE.sessionApiService.getPeriodLogs(id)).observeForever(new ResultObserver(index, (HashSet) ids, cycleSyncListener));
            index = nextIndex;
        }
        return Unit.INSTANCE;
    }
}
