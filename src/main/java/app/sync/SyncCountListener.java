/*
 * Receives a multi-sport activity count and passes it, with the request, to a SyncCountCoroutine
 * started through CommonUtils on the helper's dispatcher. That coroutine enqueues the data
 * requests and completes the request.
 */
package app.sync;

import app.sync2.DataSyncCommand;
import app.util2.CommonUtils;
import app.watch.Result;
import app.watch.ResultListener;

public final class SyncCountListener implements ResultListener<Integer> {
    public final Reflex3SyncHelper helper;
    public final DataSyncCommand request;

    public SyncCountListener(Reflex3SyncHelper helper, DataSyncCommand request) {
        this.helper = helper;
        this.request = request;
    }

    @Override
    public final void onResult(Result<Integer> result) {
        // launch coroutine using helper's scope/dispatcher
        CommonUtils.startCoroutine(helper.getDispatcher(), null, new SyncCountCoroutine(result, request, null), 3);
    }
}
