/*
 * Sends barcode detection events for one named module, at most once per detection key every 30
 * seconds. The constructor starts two background tasks through the shared TaskRunner, one for the
 * local version and one for remote config, and asks DynamiteModule for the module's remote version
 * when the name appears in MODULES. report checks and stamps the per-key send time. dispatch then
 * posts the event, together with the version string from resolveModuleName, to the main executor.
 */
package app.barcode2;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.common.ConfigSource;
import app.common.MainExecutor;
import app.common.ProcessNames;
import app.common.TaskRunner;
import app.events.ResultSink;
import com.google.android.gms.common.internal.LibraryVersion;
import com.google.android.gms.tasks.Task;
import app.vision.ModuleLoadTask;
import app.vision.RemoteConfigSupplier;

public final class BarcodeModuleLoader {
    public static DetectorHolder sharedCache;
    public final Task localVersionTask;
    public final String packageName;
    public final String processName;
    public final ConfigSource executor;
    public final ResultCallback listener;
    public final String moduleName;
    public final Task remoteVersionTask;

    /**
     * Holds the last send time per DetectionKey, in elapsedRealtime milliseconds. It is written
     * only by report, after canSend has allowed the send.
     */
    public final HashMap lastSent = new HashMap();
    public final HashMap counters = new HashMap();
    public final int moduleVersion;
    public static final ModuleMap MODULES;

    static {
        Object[] modules = {"optional-module-barcode", "com.google.android.gms.vision.barcode"};
        Objects.requireNonNull(modules[0]);
        Objects.requireNonNull(modules[1]);
        MODULES = new ModuleMap(modules);
    }

    public BarcodeModuleLoader(Context context, ConfigSource executor, ResultCallback listener, String moduleName) {
        this.packageName = context.getPackageName();
        this.processName = ProcessNames.of(context);
        this.executor = executor;
        this.listener = listener;
        this.moduleName = moduleName;
        this.localVersionTask = TaskRunner.getInstance().submit(new ModuleLoadTask(moduleName, 1));
        TaskRunner taskRunner = TaskRunner.getInstance();
        Objects.requireNonNull(executor);
        this.remoteVersionTask = (Task) taskRunner.submit(new RemoteConfigSupplier(executor, 1));
        // A name absent from MODULES skips the DynamiteModule call and stores -1 as the version.
        ModuleMap moduleMap = MODULES;
        this.moduleVersion = moduleMap.containsKey(moduleName)
                ? DynamiteModule.getRemoteVersion(context, (String) moduleMap.get(moduleName))
                : -1;
    }

    public final void dispatch(ResultSink resultSink, DetectionKey detectionKey, String str) {
        Object lock = TaskRunner.lock;
        MainExecutor.INSTANCE.execute(
                new DispatchTask(this, resultSink, detectionKey, str, 0)
        );
    }

    /**
     * If the local-version task has not finished or has failed, isSuccessful is false and the
     * version LibraryVersion reports for moduleName is used instead. This means the call never
     * waits on the task.
     */
    public final String resolveModuleName() {
        return this.localVersionTask.isSuccessful()
                ? (String) this.localVersionTask.getResult()
                : LibraryVersion.getInstance().getVersion(this.moduleName);
    }

    // Nearest-rank percentile of the list.
    public static long percentile(List list, double p) {
        // The index is ceil(p/100 * size) - 1, clamped at 0. For example, size 4 and p 50 give
        // ceil(2.0) - 1 = 1, the second element, while p 0 gives -1, which is clamped to 0. The
        // list is read as given, so it must already be sorted ascending, and an empty list throws
        // IndexOutOfBoundsException.
        return ((Long) list.get(Math.max((int) Math.ceil((p / 100.0d) * ((double) list.size())) - 1, 0))).longValue();
    }

    public final void report(BarcodeSource barcodeSource, DetectionKey detectionKey) {
        // elapsedRealtime counts from boot and does not jump when the wall clock is changed, so
        // the 30-second window is unaffected by clock changes.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (canSend(detectionKey, elapsedRealtime)) {
            // The time is stored before dispatch, so a second report for the same key arriving
            // right after is already throttled.
            this.lastSent.put(detectionKey, Long.valueOf(elapsedRealtime));
            dispatch(barcodeSource.createEvent(), detectionKey, resolveModuleName());
        }
    }

    public final boolean canSend(DetectionKey detectionKey, long j) {
        if (this.lastSent.get(detectionKey) == null) {
            return true;
        }
        // The gap must exceed 30000 ms strictly. If the last send was at 10000, a report at 40000
        // is refused and one at 40001 is allowed.
        return j - ((Long) this.lastSent.get(detectionKey)).longValue() > TimeUnit.SECONDS.toMillis(30);
    }
}
