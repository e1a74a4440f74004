package caldabex.reflex.sync;

import androidx.lifecycle.Observer;

import app.chart.ChartStyler;
import app.datasave.ApiClient;
import app.datasave.Resource;
import caldabex.reflex.api.model.WatchFacePackage;
import caldabex.reflex.viewmodel.WatchViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Applying a face from the install sheet: asks the server for the face's package and hands its
 * download address to the view model's page listener (the preview screen), which downloads the
 * file; a failed request is reported to the same listener as a failed load.
 */
public final class DownloadWatchfaceJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WatchViewModel viewModel;
    public final String watchId;

    public DownloadWatchfaceJob(WatchViewModel viewModel, String watchId, Continuation<? super DownloadWatchfaceJob> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.watchId = watchId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DownloadWatchfaceJob(viewModel, watchId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DownloadWatchfaceJob) (Continuation) create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ChartStyler.throwIfFailure(result);
        Observer<Resource<WatchFacePackage>> observer = resource -> {
            SyncCallback listener = viewModel.pageListener;
            if (listener == null) {
                return;
            }
            if (resource.status == Resource.Status2.SUCCESS && resource.data != null) {
                listener.downloadWatchfaceFile(watchId, resource.data.getUrl());
            } else if (resource.status == Resource.Status2.ERROR) {
                listener.onLoadFailed();
            }
        };
        viewModel.watchfacesApi.watchFacePackageResult.fetch(ApiClient.sessionApiService.getWatchFacePackage(watchId)).observeForever(observer);
        return Unit.INSTANCE;
    }
}
