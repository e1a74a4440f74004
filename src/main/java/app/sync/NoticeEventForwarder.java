/*
 * Completes the waiting sync command on CommandQueue once a Binding result arrives, whatever its
 * outcome; the result itself is never read.
 */
package app.sync;

import app.core.model.Binding;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class NoticeEventForwarder implements ResultListener<Binding> {

    public final DataSyncCommand event;

    public NoticeEventForwarder(DataSyncCommand dataSyncEvent) {
        this.event = dataSyncEvent;
    }

    @Override
    public final void onResult(Result<Binding> noticeResult) {

        CommandQueue commandQueue = CommandQueue.instance;
        commandQueue.complete(event);
    }
}
