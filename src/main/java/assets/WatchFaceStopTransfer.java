/*
 * Bundles what the asset-pack extraction works with: the queue of waiting steps, a provider of the
 * session-state cache, one handler for each of the six step kinds, a looping flag and a map from
 * session id to the exception that failed it. The generic parameter ties each handler to its own
 * step type.
 */
package assets;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Provider;

/**
 * The asset-pack extractor: the loop (app.tasks.DispatchRunnable, case 18) takes steps from the
 * queue and hands each to its handler; a failed step fails its session.
 */
public final class WatchFaceStopTransfer {
    public static final ExtractorLogger logger = new ExtractorLogger("AssetPackExtractor");

    /**
     * Starts false; being atomic, it can be read and flipped from different threads without the
     * object's lock.
     */
    public final AtomicBoolean looping = new AtomicBoolean(false);
    public final TaskQueue taskQueue;
    public final Provider<Cache> serviceProvider;
    public final TaskHandler<CoordinateData> coordinateHandler;
    public final TaskHandler<HistoryRecord> historyHandler;
    public final TaskHandler<RecordTask> recordHandler;
    public final TaskHandler<BitmapTask> bitmapHandler;
    public final TaskHandler<SportType> sportTypeHandler;
    public final TaskHandler<FileTask> fileHandler;
    /**
     * A plain HashMap, so it is written here only under the lock that failSession holds.
     */
    public final Map<Integer, Exception> failures = new HashMap<>();

    public WatchFaceStopTransfer(TaskQueue taskQueue, Provider<Cache> serviceProvider,
                                 TaskHandler<CoordinateData> coordinateHandler, TaskHandler<HistoryRecord> historyHandler,
                                 TaskHandler<RecordTask> recordHandler, TaskHandler<BitmapTask> bitmapHandler,
                                 TaskHandler<SportType> sportTypeHandler, TaskHandler<FileTask> fileHandler) {
        this.taskQueue = taskQueue;
        this.serviceProvider = serviceProvider;
        this.coordinateHandler = coordinateHandler;
        this.historyHandler = historyHandler;
        this.recordHandler = recordHandler;
        this.bitmapHandler = bitmapHandler;
        this.sportTypeHandler = sportTypeHandler;
        this.fileHandler = fileHandler;
    }

    /** Keeps why the session failed. */
    public synchronized void failSession(int sessionId, Exception cause) {
        // A later failure of the same session replaces the earlier cause, since put keeps one
        // value per key.
        failures.put(sessionId, cause);
    }
}
