/*
 * Delegates scheduling, logging, the clock and the config to the wrapped AppContext. It keeps two
 * maps keyed by app id: one of AppMetadata, created on first lookup, and one of conditional user
 * properties, keyed inside by property name. Runnables placed in pendingTasks wait until onReady()
 * sets started, and processPendingTasks must run on the scheduler's thread. checkRegistered and
 * ensureStarted throw IllegalStateException when a part is missing or not yet set up.
 */
package app.measure;

import com.google.android.gms.common.util.Clock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.TaskExecutor;
import measure.AppConfig;
import measure.DataSyncTask;
import measure.DeviceSyncTask;
import measure.ManifestSyncTask;
import measure.PlayStoreTask;
import measure.ReferrerSyncTask;
import measure.ScheduledTaskRunner;
import measure.ServiceConfig;
import measure.UploadTask;

/**
 * The service side of measurement over one app's core: its parts (made and registered in
 * app.tasks.DispatchRunnable, case 10), the conditional user properties of each app id, and the
 * tasks that wait until it is started.
 */
public final class ServiceBuilder {
    public final AppContext appContext;
    public final ServiceConfig serviceConfig;
    /**
     * At most one AppMetadata per app id; getAppMetadata fills this map on demand.
     */
    public final Map<String, AppMetadata> metadata = new HashMap<>();
    /**
     * Outer key is the app id; inner key is the property name, so a newer property with the same
     * name replaces the older one.
     */
    public final Map<String, Map<String, ConditionalUserProperty>> conditionalProperties = new HashMap<>();

    /**
     * Stays null until assigned elsewhere; while it is null, processPendingTasks does nothing.
     */
    public List<Runnable> pendingTasks;
    public PlayStoreTask playStoreTask;
    public ScheduledTaskRunner taskRunner;
    public DeviceSyncTask deviceSync;
    public ReferrerSyncTask referrerSync;
    public ManifestSyncTask manifestSync;
    public DataSyncTask dataSync;
    public UploadTask uploadTask;
    public int createdCount;
    public int initializedCount;
    public boolean initialized;
    public boolean started;

    public ServiceBuilder(AppContext appContext, ServiceConfig serviceConfig) {
        this.appContext = appContext;
        this.serviceConfig = serviceConfig;
    }

    public TaskExecutor getScheduler() {
        return appContext.getScheduler();
    }

    public Logger2 getLogger() {
        return appContext.getLogger();
    }

    public Clock getClock() {
        return appContext.getClock();
    }

    public AppConfig getConfig() {
        return appContext.config;
    }

    /**
     * A missing runner and an unregistered runner fail with different messages, and the null check
     * comes first.
     */
    public static void checkRegistered(ScheduledTaskRunner runner) {
        if (runner == null) {
            throw new IllegalStateException("Upload Component not created");
        }
        if (!runner.registered) {
            throw new IllegalStateException("Component not initialized: " + runner.getClass());
        }
    }

    /**
     * Checks initialized, not started, so it passes before onReady() has been called.
     */
    public void ensureStarted() {
        if (!initialized) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    /** The service side is up: the tasks that waited for it run. */
    public void onReady() {
        started = true;
        processPendingTasks();
    }

    public void processPendingTasks() {
        getScheduler().checkThread();
        if (!started || pendingTasks == null) {
            return;
        }
        // Swaps in a fresh list before running anything. A task that queues more work then adds to
        // the new list instead of the one being iterated; that work waits for the next call.
        List<Runnable> tasks = pendingTasks;
        pendingTasks = new ArrayList<>();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    public AppMetadata getAppMetadata(String appId) {
        AppMetadata known = metadata.get(appId);
        if (known == null) {
            // Example: the first lookup of "a" stores a new AppMetadata("a"), and every later
            // lookup returns that same instance.
            known = new AppMetadata(appId);
            metadata.put(appId, known);
        }
        return known;
    }

    public void setConditionalProperty(ConditionalUserProperty property, AppMetadata appMetadata) {
        Map<String, ConditionalUserProperty> properties = conditionalProperties.get(appMetadata.appId);
        if (properties == null) {
            properties = new HashMap<>();
            conditionalProperties.put(appMetadata.appId, properties);
        }
        // Stores a new ConditionalUserProperty built from the argument, not the argument itself.
        properties.put(property.name, new ConditionalUserProperty(property));
    }

    public void removeConditionalProperty(ConditionalUserProperty property, AppMetadata appMetadata) {
        Map<String, ConditionalUserProperty> properties = conditionalProperties.get(appMetadata.appId);
        // If the app id has no map yet, removal does nothing.
        if (properties != null) {
            properties.remove(property.name);
        }
    }
}
