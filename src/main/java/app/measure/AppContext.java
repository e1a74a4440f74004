/*
 * Builds one measurement core from an AppMeasurementConfig and hands the same worker, logger,
 * preferences, utilities, local store and session manager to every component that asks through the
 * getters. The constructor takes the context, app id, enabled flag and start time from the config.
 * markReady only counts up initializedCount, while ensureReady throws until initialized is true.
 * canUpload and isEnabled turn permissions, manifest data and stored settings into yes-or-no
 * answers.
 */
package app.measure;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import java.util.concurrent.atomic.AtomicInteger;

import app.core.TaskExecutor;
import measure.AppConfig;
import measure.TimeZoneOffset;
import measure.ResponseHandler;
import measure.SyncPresenter;
import measure.UploadCoordinator;
import wrappers.PackageWrapper;

/**
 * The measurement core of one app: its worker, settings, preferences, log and the components that
 * register with it. Components count themselves when made and again when initialized; the core is
 * ready once its setup ran (see app.tasks.DispatchRunnable, case 3).
 */
public final class AppContext implements AppComponents {
    public final Context context;
    public final AppConfig config;
    public final DefaultClock clock = (DefaultClock) DefaultClock.getInstance();
    public final long startTime;
    public final String customAppId;
    /**
     * One worker serves as scheduler, executor and event broker; all three getters return this
     * same object.
     */
    private final TaskExecutor scheduler = new TaskExecutor("Measurement Worker");
    private final Logger2 logger = new Logger2();
    /**
     * Field initializers run before the constructor body, so PreferenceProvider, SyncPresenter and
     * LocalStore receive this while context, config and customAppId are still null.
     */
    private final PreferenceProvider preferences = new PreferenceProvider(this);
    private final SyncPresenter utils = new SyncPresenter(this);
    private final LocalStore localStore = new LocalStore(this);
    private final SessionManager sessionManager = new SessionManager();
    /**
     * These are the same objects as preferences and localStore, not copies.
     */
    public final PreferenceProvider settingsStore = preferences;
    public final LocalStore logStore = localStore;
    private final BundleEventHandler eventHandler;

    /**
     * Not set here, so getResponseHandler, getServiceClient and getServiceConnector return null
     * until something assigns these fields.
     */
    public UploadCoordinator uploadCoordinator;
    public ResponseHandler responseHandler;
    public TimeZoneOffset timeZoneOffset;
    public EventDispatcher eventDispatcher;

    public int componentCount;
    public final AtomicInteger initializedCount = new AtomicInteger();
    public boolean initialized;
    private final boolean enabledByOptions;

    public AppContext(AppMeasurementConfig config) {
        this.context = config.appContext;
        this.config = new AppConfig(this, context);
        this.customAppId = config.appId;
        this.enabledByOptions = config.enabled;
        // A null config timestamp means now; a config timestamp of 1000 gives a startTime of 1000
        // whatever the clock says.
        this.startTime = config.timestamp != null ? config.timestamp : clock.currentTimeMillis();
        this.eventHandler = new BundleEventHandler(this);
        this.sessionManager.value = this;
    }

    /** A part came up. */
    public void markReady() {
        initializedCount.incrementAndGet();
    }

    /** The core's setup has run. */
    public boolean isReady() {
        return initialized;
    }

    @Override
    public void ensureReady() {
        // markReady does not set this flag, so counting parts alone never stops the exception.
        if (!initialized) {
            throw new IllegalStateException("AppMeasurement is not initialized");
        }
    }

    @Override
    public TaskExecutor getScheduler() {
        return scheduler;
    }

    @Override
    public EventBroker getEventBroker() {
        return scheduler;
    }

    @Override
    public Logger2 getLogger() {
        return logger;
    }

    @Override
    public Clock getClock() {
        return clock;
    }

    @Override
    public TaskExecutor getExecutor() {
        return scheduler;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public PreferenceProvider getPreferences() {
        return preferences;
    }

    public SyncPresenter getUtils() {
        return utils;
    }

    /** What answers the measurement queries' callbacks (the utilities). */
    public SyncPresenter getCallbacks() {
        return utils;
    }

    public ResponseHandler getResponseHandler() {
        return responseHandler;
    }

    public BundleEventHandler getEventHandler() {
        return eventHandler;
    }

    public LocalStore getLocalStore() {
        return localStore;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public EventDispatcher getServiceClient() {
        return eventDispatcher;
    }

    public EventDispatcher getServiceConnector() {
        return eventDispatcher;
    }

    /**
     * Uploading needs the INTERNET and ACCESS_NETWORK_STATE permissions and, in an installed app,
     * the measurement receiver and service.
     */
    public boolean canUpload() {
        // Both network permissions are needed first: with INTERNET granted but
        // ACCESS_NETWORK_STATE missing, the answer is false whatever follows.
        if (!utils.hasPermission("android.permission.INTERNET") || !utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
            return false;
        }
        // An instant app or a package-side config needs nothing more; otherwise the receiver and
        // the service must both be enabled.
        if (PackageWrapper.of(context).isInstantApp() || config.isPackageSide()) {
            return true;
        }
        return SyncPresenter.isReceiverEnabled(context) && SyncPresenter.isServiceEnabled(context);
    }

    /** Collection is on unless the stored setting, the manifest or the start options turn it off. */
    public boolean isEnabled() {
        // The stored setting wins, then the manifest key, then the start options: a null stored
        // value and a manifest false give false even when the options say true.
        Boolean stored = preferences.getCollectionEnabled();
        if (stored != null) {
            return stored;
        }
        Boolean manifest = config.getBoolean("firebase_analytics_collection_enabled");
        if (manifest != null) {
            return manifest;
        }
        return enabledByOptions;
    }
}
