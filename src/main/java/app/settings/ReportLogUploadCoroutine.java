/*
 * Coroutine body that starts a log-file upload for a ReportIssueAlert. create copies the alert and
 * the file into a fresh instance, and invoke runs that instance straight through invokeSuspend.
 * invokeSuspend has no suspension point, so the whole body runs in one step and returns Unit. The
 * upload starts only when the device has a network connection. Its LiveData result is observed
 * with the hosting activity as lifecycle owner and passed through LiveDataObserver to a
 * LogUploadCallback, which hides the alert's loading views and dismisses it.
 */
package app.settings;

import caldabex.reflex.activity.TitanDashboardActivity;

import java.io.File;
import java.util.Objects;

import app.chart.ChartStyler;
import app.sync2.AppHelpersKt;
import app.sync2.LiveDataObserver;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import app.viewmodel.LogUploadViewModel;

@DebugMetadata(c = "caldabex.reflex.alert.ReportIssueAlert$uploadLog$8$1", f = "ReportIssueAlert.kt", l = {}, m = "invokeSuspend")
public final class ReportLogUploadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ReportIssueAlert alert;
    public final File logFile;

    public ReportLogUploadCoroutine(ReportIssueAlert alert, File file, Continuation<? super ReportLogUploadCoroutine> d) {
        super(2, (Continuation) d);
        this.alert = alert;
        this.logFile = file;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> d) {
        return (Continuation<Unit>) (Continuation) new ReportLogUploadCoroutine(this.alert, this.logFile, (Continuation) d);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReportLogUploadCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before any work is done.
        ChartStyler.throwIfFailure(obj);
        ReportIssueAlert reportAlert = this.alert;
        // The alert's context must be a TitanDashboardActivity; any other context throws
        // ClassCastException.
        TitanDashboardActivity activity = (TitanDashboardActivity) reportAlert.context;
        File file = this.logFile;
        LogUploadCallback callback = new LogUploadCallback(reportAlert);
        Objects.requireNonNull(activity);
        Intrinsics.checkNotNullParameter(file, "file");
        // Without a network nothing is observed, so the callback never runs from this path.
        if (AppHelpersKt.isNetworkConnected(activity)) {
            // Observation is tied to the activity's lifecycle, so results stop being delivered
            // once that lifecycle ends.
            activity.getViewModel().uploadLog(file).observe(activity, new LiveDataObserver(callback, activity, 5));
        }
        return Unit.INSTANCE;
    }
}
