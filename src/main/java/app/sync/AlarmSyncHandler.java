/*
 * Handles a Marker reply. A Success passes its Marker to BandDataHelper.handleResponse and a
 * Status2 is ignored. For every kind of result, the stored request is then marked complete in
 * CommandQueue.
 */
package app.sync;

import app.core.model.Marker;
import app.sync2.BandDataHelper;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.watch.Result;
import app.watch.ResultListener;

public final class AlarmSyncHandler implements ResultListener<Marker> {
    public final DataSyncCommand request;

    public AlarmSyncHandler(DataSyncCommand request) {
        this.request = request;
    }

    @Override
    public final void onResult(Result<Marker> result) {
        if (result instanceof Result.Status2) {
        } else if (result instanceof Result.Success) {
            Marker data = ((Result.Success<Marker>) result).result;
            BandDataHelper.instance.handleResponse(data);
        }

        CommandQueue.Companion.getInstance().complete(request);
    }
}
