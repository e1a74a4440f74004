/*
 * Completion callback that, when done fires, starts PeriodLogFetchContinuation on the shared
 * dispatcher with its id set and listener; onCancel and onFailure do nothing, so the listener
 * hears nothing in those cases.
 */
package app.media;

import app.datasave.CompletionCallback;
import app.util2.CommonUtils;
import java.util.HashSet;

public final class PeriodLogFetchTask implements CompletionCallback {
    public final HashSet<String> idSet;
    public final PeriodCycleHelper.CycleSyncListener listener;

    public PeriodLogFetchTask(HashSet<String> hashSet, PeriodCycleHelper.CycleSyncListener cycleSyncListener) {
        this.idSet = hashSet;
        this.listener = cycleSyncListener;
    }

    @Override
    public final void done() {
        CommonUtils.startCoroutine(PeriodCycleHelper.dispatcher, null, new PeriodLogFetchContinuation(this.idSet, this.listener, null), 3);
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onFailure() {
    }
}
