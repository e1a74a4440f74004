/*
 * Finishes a successful upload on the fragment's mainScope after uploadListener.onCompleted. It
 * clears uploadFinished, logs analytics and swaps the install dialog for a success sheet. It then
 * saves the model to the database on a new IO scope and, when a network is connected, syncs with
 * the server on mainScope. handleUploadStopped(true) runs last and clears the fragment's upload
 * state and model.
 */
package caldabex.reflex.fragment;

import kotlin.jvm.functions.Function2;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.sync2.AppHelpersKt;

import app.util2.CommonUtils;

import kotlinx.coroutines.CoroutineScopeKt;

import app.chart.ChartStyler;

import app.settings.WatchFaceUploadAlert;

import caldabex.reflex.WatchFaceModel;

import java.util.Date;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import app.logging.Analytics;

import kotlin.Unit;

import app.callbacks.PreviewSyncContinuationKt;
import app.callbacks.SaveFaceToDbCoroutineKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "caldabex.reflex.fragment.PreviewFragment$watchProgressListener$1$onCompleted$1", f = "PreviewFragment.kt", l = {}, m = "invokeSuspend")
public final class UploadCompletedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreviewFragment fragment;

    public UploadCompletedAction(PreviewFragment fragment, Continuation<? super UploadCompletedAction> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UploadCompletedAction(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UploadCompletedAction) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(obj);
        // Cleared first, so releaseResources does not send a startup sync after a completed
        // upload.
        this.fragment.uploadFinished = false;
        try {
            long time = new Date().getTime();
            WatchFaceModel model = this.fragment.watchFaceModel;
            String id;
            long watchfaceId;
            // The id is logged as a long; a missing model or id logs 0. A non-numeric id such as
            // "abc" throws NumberFormatException, which is printed, and only the Watchface_id
            // event is skipped.
            if (model != null && (id = model.getId()) != null) {
                watchfaceId = Long.parseLong(id);
            } else {
                watchfaceId = 0L;
            }
            Analytics.logEvent(time, "Watchface_id", watchfaceId);
        } catch (NumberFormatException e) {
            System.out.print(e);
        }
        // Status 1 marks success; onFailed logs 0 for the same event.
        Analytics.logEvent(new Date().getTime(), "watchface_upload_status", 1L);
        Context activity = this.fragment.getContext();
        // Without a context no sheet, save or sync happens, but handleUploadStopped still runs.
        if (activity != null) {
            PreviewFragment fragment = this.fragment;
            WatchFaceUploadAlert installDialog = fragment.installDialog;
            if (installDialog != null) {
                installDialog.dismissDialog();
            }
            WatchFaceModel model = fragment.watchFaceModel;
            if (model != null) {
                ConstraintLayout container = fragment.getBinding().container;
                // The success sheet is not stored in installDialog, so the handleUploadStopped
                // call below leaves it showing.
                new WatchFaceUploadAlert(activity, container, WatchFaceUploadAlert.InstallResult.SUCCESS, fragment.installListener, model, fragment.downloadUrl).getBottomSheetBuilder().show();
                // Kept in a local so that the IO coroutine still holds the model after
                // handleUploadStopped sets watchFaceModel to null.
                WatchFaceModel savedModel = fragment.watchFaceModel;
                if (savedModel != null) {
                    CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, (Function2<Object, Object, Object>) (scope, cont) -> SaveFaceToDbCoroutineKt.saveFaceToDb(savedModel, (Continuation) cont), 3);
                    // The server sync is launched only when a network is connected at this moment;
                    // otherwise it is skipped.
                    if (AppHelpersKt.isNetworkConnected(fragment.getContext())) {
                        CommonUtils.startCoroutine(fragment.mainScope, null, (Function2<Object, Object, Object>) (scope, cont) -> PreviewSyncContinuationKt.syncDataToServer(fragment, (Continuation) cont), 3);
                    }
                }
            }
        }
        // Runs after both coroutines have been launched, so clearing watchFaceModel does not
        // affect the save.
        this.fragment.handleUploadStopped(true);
        return Unit.INSTANCE;
    }
}
