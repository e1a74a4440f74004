package app.measure;

import android.content.ComponentName;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

import measure.ResponseHandler;

/**
 * The client of the measurement service: holds the service while connected, and asks it for the
 * app instance id and hands it the default event parameters.
 */
public final class EventDispatcher extends MeasureComponent {
    public MeasurementService measurementService;
    public String defaultParameters;
    public long lastActivity;

    public EventDispatcher(AppContext context) {
        super(context);
    }

    public final java.util.List<Runnable> waiting = new java.util.ArrayList<>();

    /** The app's screen went away; what follows runs on the worker. */
    public void onStop() {
        checkThread();
    }

    /** Runs the task now while connected, else keeps it until the service is there. */
    public void enqueue(Runnable task) {
        checkThread();
        if (isConnected()) {
            task.run();
        } else {
            waiting.add(task);
        }
    }

    /** The service answered: its idle timeout starts again. */
    public void notifyListeners() {
        refreshTimeout();
    }

    /** Connected: the tasks kept until now run. */
    public void scheduleTasks() {
        checkThread();
        java.util.List<Runnable> tasks = new java.util.ArrayList<>(waiting);
        waiting.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    public void checkThread() {
        owner.getScheduler().checkThread();
    }

    public boolean isConnected() {
        return measurementService != null;
    }

    public void disconnect() {
        measurementService = null;
    }

    public void reconnect() {
        disconnect();
        refreshTimeout();
    }

    /** The last moment the service was used, from which its idle timeout counts. */
    public void refreshTimeout() {
        lastActivity = owner.clock.elapsedRealtime();
    }

    /** Asks the service for the app instance id, which is put in the reference (null when not connected). */
    public void fetchIdentifier(AtomicReference<String> result) {
        synchronized (result) {
            if (measurementService != null) {
                try {
                    ResponseHandler handler = owner.getResponseHandler();
                    result.set(measurementService.getAppInstanceId(new AppMetadata(handler.getAppId())));
                } catch (RuntimeException e) {
                    owner.getLogger().error.log("Failed to get app instance id", e);
                }
            }
            result.notify();
        }
    }

    public void applySettings(String parameters) {
        this.defaultParameters = parameters;
    }

    /** The service went away: the dispatcher forgets it if it is still the one it holds. */
    public static void onDisconnected(EventDispatcher dispatcher, ComponentName name) {
        dispatcher.owner.getScheduler().checkThread();
        if (dispatcher.measurementService != null) {
            dispatcher.measurementService = null;
            dispatcher.owner.getLogger().verbose.log("Disconnected from device MeasurementService", name);
        }
    }
}
