/*
 * Coroutine body, launched on PreviewFragment's ioScope by downloadListener.downloadWatchfaceFile,
 * that downloads a watch face's file from url into a cache location chosen by the stored band's
 * product code. Every download reports to the fragment's fileDownloadListener, whose onError then
 * moves on to startInstall. The location chosen here is the one startInstall later reads for the
 * same watch id.
 */
package caldabex.reflex.fragment;

import app.sync.CommonUtils;

import kotlin.jvm.functions.Function2;

import android.content.Context;

import app.sync2.WearableDevice;

import app.media.WatchFaceFileHelperKt;

import app.chart.ChartStyler;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.dashboard.data.ReflexPreferences;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.core.model.DeviceModel;

@DebugMetadata(c = "caldabex.reflex.fragment.PreviewFragment$watchfaceLoadListener$1$downloadWatchfaceFile$1", f = "PreviewFragment.kt", l = {}, m = "invokeSuspend")
public final class DownloadWatchfaceFileAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // The fragment supplies the context for cache paths and the listener that receives the
    // download result.
    public final PreviewFragment fragment;
    public final String watchId;
    public final String url;

    public DownloadWatchfaceFileAction(PreviewFragment fragment, String watchId, String url, Continuation<? super DownloadWatchfaceFileAction> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.fragment = fragment;
        this.watchId = watchId;
        this.url = url;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The watch id and URL are copied into the new instance, so each launch downloads the same
        // file.
        return (Continuation) new DownloadWatchfaceFileAction(this.fragment, this.watchId, this.url, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DownloadWatchfaceFileAction) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(obj);
        DeviceModel.Companion companion = DeviceModel.Companion;
        // With no stored band the product code is null and is passed to each model check as null.
        // The checks run in order, and the first match wins.
        WearableDevice reflexBand = ReflexPreferences.INSTANCE.getReflexBand();
        String productCode = reflexBand != null ? reflexBand.productCode : null;
        if (companion.isReflex3(productCode)) {
            // Reflex3 downloads into the lz file from getLzFile. startInstall reads the same
            // getLzFile(context, watchId) file back into bytes.
            WatchFaceFileHelperKt.downloadFile(WatchFaceFileHelperKt.getLzFile(this.fragment.getContext(), this.watchId), this.url, this.fragment.fileDownloadListener);
        } else if (companion.isReflexSlay(productCode)) {
            Context context = this.fragment.getContext();
            String str = this.watchId;
            // Slay downloads the archive to externalCacheDir/<id>.zip; for example, watchId "42"
            // gives "42.zip". FileDownloadListener later extracts it into externalCacheDir/42, the
            // folder the Slay sender uses. A missing context or id passes a null file.
            WatchFaceFileHelperKt.downloadFile(context != null && str != null ? new File(context.getExternalCacheDir(), Intrinsics.stringPlus(str, ".zip")) : null, this.url, this.fragment.fileDownloadListener);
        } else if (CommonUtils.isOneOfFive(productCode)) {
            WatchFaceFileHelperKt.downloadFile(WatchFaceFileHelperKt.getBinCacheFile(this.fragment.getContext(), this.watchId), this.url, this.fragment.fileDownloadListener);
        } else if (CommonUtils.isOneOfFour(productCode)) {
            // When no check matches, nothing is downloaded and fileDownloadListener is never
            // called, so no install starts.
            WatchFaceFileHelperKt.downloadFile(WatchFaceFileHelperKt.getBinFile(this.fragment.getContext(), this.watchId), this.url, this.fragment.fileDownloadListener);
        }
        return Unit.INSTANCE;
    }
}
