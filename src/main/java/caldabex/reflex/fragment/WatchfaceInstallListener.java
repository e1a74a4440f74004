/*
 * Receives the install sheet's choices for PreviewFragment. Applying a face launches
 * DownloadWatchfaceJob on a new main-dispatcher scope with the fragment's view model and the face
 * id. Cancelling does nothing.
 */
package caldabex.reflex.fragment;

import kotlin.jvm.internal.Intrinsics;

import app.util2.CommonUtils;

import kotlinx.coroutines.CoroutineScopeKt;

import caldabex.reflex.sync.DownloadWatchfaceJob;

import caldabex.reflex.WatchFaceModel;
import caldabex.reflex.viewmodel.WatchViewModel;

import kotlinx.coroutines.internal.MainDispatcherLoader;

import app.watchface.WatchFaceData;

public final class WatchfaceInstallListener implements WatchFaceData {
    public final PreviewFragment fragment;

    @Override
    public final void onApplyWatchFace(WatchFaceModel watchFaceModel) {
        Intrinsics.checkNotNullParameter(watchFaceModel, "watchFace");
        // This is the view model whose pageListener initViews set to the fragment's
        // downloadListener.
        WatchViewModel model = this.fragment.getWatchViewModel();
        String id = watchFaceModel.getId();
        Intrinsics.checkNotNullParameter(id, "watchID");
        // A new scope is made for each apply, so the job is not tied to the fragment's mainScope.
        CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher), null, new DownloadWatchfaceJob(model, id, null), 3);
    }

    public WatchfaceInstallListener(PreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
    }
}
