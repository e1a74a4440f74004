package app.media;

import app.datasave.CompletionCallback;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import java.util.HashSet;

/**
 * Starts the period log fetch once the preceding step completes. Cancel and failure end the chain
 * here without calling the listener.
 */
public final class PeriodLogFetchTask implements CompletionCallback {
    public final HashSet<String> idSet;
    public final MyCycleDataHelper.CycleSyncListener listener;

    public PeriodLogFetchTask(HashSet<String> hashSet, MyCycleDataHelper.CycleSyncListener cycleSyncListener) {
        this.idSet = hashSet;
        this.listener = cycleSyncListener;
    }

    @Override
    public final void done() {
        BuildersKt.launch(MyCycleDataHelper.dispatcher, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PeriodLogFetchContinuation(this.idSet, this.listener, null));
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onFailure() {
    }
}
