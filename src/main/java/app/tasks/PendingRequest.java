/*
 * Holds one messenger request (id, message code, payload) with the Play services task its caller
 * waits on; complete or fail settles that task once.
 */
package app.tasks;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import ipc.RequestException;

/** One request sent over a messenger connection, completed by its answer or failed. */
public final class PendingRequest {
    public final int requestId;
    public final int what;
    public final Bundle data;
    public final TaskCompletionSource<Bundle> result = new TaskCompletionSource<>();

    public PendingRequest(int requestId, int what, Bundle data) {
        this.requestId = requestId;
        this.what = what;
        this.data = data;
    }

    public void complete(Bundle answer) {
        // trySetResult ignores the call if the task has already finished, so an answer arriving
        // after fail, or a second answer, is dropped without throwing.
        result.trySetResult(answer);
    }

    public void fail(RequestException error) {
        result.trySetException(error);
    }

    public Task<Bundle> getTask() {
        return result.getTask();
    }
}
