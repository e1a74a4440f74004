/*
 * Coroutine body that uploads a log file through the activity's OTA view model and observes the
 * resulting LiveData with the activity as lifecycle owner. create and invoke build fresh instances
 * carrying the same activity and file. invoke runs invokeSuspend at once and returns Unit, so
 * nothing suspends. When there is no network, nothing is uploaded and no callback fires.
 */
package app.reflex.ota;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import caldabex.reflex.dfu.ReflexOTAActivity;

import kotlin.jvm.functions.Function2;

import app.sync2.AppHelpersKt;
import app.sync2.LiveDataObserver;

import java.io.File;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.viewmodel.LogUploadViewModel;

@DebugMetadata(c = "caldabex.reflex.dfu.ReflexOTAActivity$uploadLog$5$1", f = "ReflexOTAActivity.kt", l = {}, m = "invokeSuspend")
public final class UploadLogAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReflexOTAActivity this$0;
    public final File $file;

    public UploadLogAction(ReflexOTAActivity activity, File file, Continuation<? super UploadLogAction> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = activity;
        this.$file = file;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UploadLogAction(this.this$0, this.$file, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        UploadLogAction action = new UploadLogAction(this.this$0, this.$file, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ReflexOTAActivity activity = this.this$0;
        File file = this.$file;
        // The callback is created before the network check but is used only by the observer
        // registered below.
        UploadLogCallback callback = new UploadLogCallback(activity);
        if (AppHelpersKt.isNetworkConnected(activity)) {
            // Because the activity is the LifecycleOwner, the observer receives updates only while
            // the activity is active and is removed when it is destroyed.
            activity.getOtaViewModel().uploadLog(file)
                    .observe(activity, new LiveDataObserver(callback, activity, 7));
        }
        return Unit.INSTANCE;
    }
}
