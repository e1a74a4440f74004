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
    public MeasurementService service;
    public String defaultParameters;
    public long lastActivity;

    public EventDispatcher(AppContext context) {
        super(context);
    }

    public void checkThread() {
        owner.getScheduler().checkThread();
    }

    public boolean isConnected() {
        return service != null;
    }

    public void disconnect() {
        service = null;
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
            if (service != null) {
                try {
                    ResponseHandler handler = owner.getResponseHandler();
                    result.set(service.getAppInstanceId(new AppMetadata(handler.getAppId())));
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
        if (dispatcher.service != null) {
            dispatcher.service = null;
            dispatcher.owner.getLogger().verbose.log("Disconnected from device MeasurementService", name);
        }
    }
}
