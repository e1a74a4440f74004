/*
 * Runs one of many unrelated deferred actions: the int type fixed at construction picks a branch
 * of run(), and the two Object slots carry that branch's arguments, which it casts to the types it
 * needs. Branches cover binder setup and request timeouts for a messenger IPC client, start-up of
 * the measurement context and its upload service, consent resolution, screen and user-property
 * forwarding, task continuations and listener callbacks, an asset extraction loop, a reference
 * cleanup loop and the release of a counted resource. Several branches lock the object they
 * change, so they can run on any executor thread alongside other code that takes the same lock.
 * Slots that do not match the chosen branch's casts make run() throw ClassCastException.
 */
package app.tasks;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import app.measure.EventInterceptor;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.firebase.messaging.FirebaseMessaging;

import assets.ArchiveTask;
import assets.BitmapTask;
import assets.BundleCheck;
import assets.Cache;
import assets.CoordinateData;
import assets.ExtractionTaskException;
import assets.PendingBroadcast;
import assets.ExtractionCoordinator;
import assets.FileTask;
import assets.HistoryRecord;
import assets.ManifestTask;
import assets.RecordTask;
import assets.SportType;
import assets.SportsViewModel;
import assets.ToastTask;
import assets.WatchFaceStopTransfer;

import callbacks.CompleteCallback;
import callbacks.FailureCallback;
import callbacks.ListenerHolder;
import callbacks.RefreshLayoutEvent;
import callbacks.SuccessCallback;

import checks.Conditions;

import com.google.android.gms.common.util.DefaultClock;

import common.CleanupReference;
import common.PendingCounter;

import errors.ProcessingException;

import executors.InlineExecutor;

import flags.FeatureFlags;
import app.internal.AppOptions;
import flags.MeasurementFlags;

import ipc.RequestException;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import markers.OrderMarker;

import app.measure.ActivityEvent;
import app.measure.AppComponents;
import measure.AppConfig;
import app.measure.AppContext;
import app.measure.AppMeasurementConfig;
import app.measure.AppMetadata;
import app.measure.BundleEventHandler;
import app.measure.ConditionalUserProperty;
import app.measure.ConfigKeys;
import app.measure.ConnectionHolder;
import measure.ConsentState;
import measure.DataSyncTask;
import measure.TimeZoneOffset;
import measure.DeviceSyncTask;
import app.measure.EventDispatcher;
import measure.LogWriter;
import app.measure.LongPreference;
import measure.ManifestSyncTask;
import app.measure.MeasurementService;
import app.measure.PlayStoreChecker;
import measure.PlayStoreTask;
import app.measure.PreferenceProvider;
import measure.ReferrerSyncTask;
import app.measure.ReferrerTracker;
import measure.ResponseHandler;
import app.measure.ScheduledTask;
import measure.ScheduledTaskRunner;
import app.measure.ServiceBuilder;
import measure.ServiceConfig;
import measure.SyncPresenter;
import measure.UploadCoordinator;
import measure.UploadTask;

import models.ResultHolder;

import tasks.CompleteListener;
import tasks.CompletionSource;
import tasks.ContinuationException;
import tasks.ContinuationRunner;
import tasks.ExecutorHolder;
import tasks.FailureListener;
import tasks.ResultContinuation;
import tasks.SuccessListener;
import tasks.TaskCallback;
import tasks.TaskHolder;
import tasks.TaskSource;

import threads.ThreadUtils;

import vision.CacheHolder;
import app.vision.ModuleCache;

import wrappers.PackageWrapper;

/**
 * Holds no state of its own beyond the selector and its two arguments, so one instance can be
 * posted, re-posted or run more than once.
 */
public final class DispatchRunnable implements Runnable {
    // Selects which action run() performs.
    public final int type;
    /**
     * Main argument of the chosen branch; its runtime class depends on type, for example a
     * MessengerConnection for 0 and 1, a ServiceBuilder for 8 and a TaskHolder for 11 to 16.
     */
    public Object first;
    /**
     * Second argument of the chosen branch, such as the IBinder for type 0, the Runnable for type
     * 8 or the CompletionSource that several branches complete.
     */
    public Object second;

    /**
     * Does no checking of type; any value outside 0 to 28 reaches the default branch, which casts
     * first to PendingCounter and second to CompletionSource.
     */
    public DispatchRunnable(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Every branch returns from run() rather than breaking; branches 0 and 18 end only through
        // return statements inside their blocks, so none falls into the next case.
        switch (this.type) {
            case 0:
                MessengerConnection connection = (MessengerConnection) this.first;
                IBinder iBinder = (IBinder) this.second;
                // Locks the connection so the messenger and state writes cannot interleave with
                // other synchronized use of the same connection.
                synchronized (connection) {
                    // A null binder fails the connection with code 0 without touching the
                    // messenger or state fields.
                    if (iBinder == null) {
                        connection.fail(0, "Null service connection");
                        return;
                    }
                    try {
                        // Wrapping the binder can throw RemoteException, caught below, so state
                        // only becomes 2 once a wrapper exists.
                        connection.messenger = new MessengerWrapper(iBinder);
                        connection.state = 2;
                        ((ScheduledExecutorService) connection.config.executor).execute(new MessengerTask(connection, 1));
                        return;
                    } catch (RemoteException e) {
                        connection.fail(0, e.getMessage());
                        return;
                    }
                }
            case 1:
                MessengerConnection connection2 = (MessengerConnection) this.first;
                // Only the request id is read; the lookup below decides whether the request is
                // still waiting.
                int requestId = ((PendingRequest) this.second).requestId;
                synchronized (connection2) {
                    PendingRequest request = connection2.pendingRequests.get(requestId);
                    // A null entry means the request was already answered or removed, so a late
                    // timeout does nothing.
                    if (request != null) {
                        Log.w("MessengerIpcClient", "Timing out request: " + requestId);
                        // The entry is removed before it is failed, so a response arriving later
                        // cannot find it and complete it again.
                        connection2.pendingRequests.remove(requestId);
                        request.fail(new RequestException(3, "Timed out waiting for response", null));
                        // Called after the removal so the connection can unbind once this was its
                        // last pending request.
                        connection2.unbindIfIdle();
                    }
                }
                return;
            case 2:
                AppComponents appComponents = (AppComponents) this.first;
                appComponents.ensureReady();
                // On the main thread this same runnable is re-posted through the components'
                // scheduler and run() returns; the task itself only runs on a call made off the
                // main thread.
                if (ThreadUtils.isMainThread()) {
                    appComponents.getScheduler().post(this);
                    return;
                }
                ScheduledTask scheduledTask = (ScheduledTask) this.second;
                boolean pending = false;
                // A non-zero scheduledAt marks the task as still due; zero means it was already
                // run or cleared.
                if (scheduledTask.scheduledAt != 0) {
                    pending = true;
                }
                // Cleared before execute() so a second run of this runnable finds zero and does
                // nothing; a task scheduled at 1500 runs once, then reads 0.
                scheduledTask.scheduledAt = 0;
                if (pending) {
                    ((ScheduledTask) this.second).execute();
                    return;
                }
                return;
            case 3:
                AppContext appContext = (AppContext) this.second;
                AppMeasurementConfig appMeasurementConfig = (AppMeasurementConfig) this.first;
                // Start-up must run on the scheduler's own thread; each step below reads or writes
                // state owned by that thread.
                appContext.getScheduler().checkThread();
                Objects.requireNonNull((AppContext) appContext.config.owner);
                // Each component is built, registered and only then stored on the context, so
                // later steps can fetch it through the context getters.
                UploadCoordinator uploadCoordinator = new UploadCoordinator(appContext);
                uploadCoordinator.initialize();
                appContext.uploadCoordinator = uploadCoordinator;
                ResponseHandler responseHandler = new ResponseHandler(appContext, appMeasurementConfig.timestamp);
                responseHandler.register();
                appContext.responseHandler = responseHandler;
                TimeZoneOffset timeZoneOffset = new TimeZoneOffset(appContext);
                timeZoneOffset.register();
                appContext.timeZoneOffset = timeZoneOffset;
                EventDispatcher eventDispatcher = new EventDispatcher(appContext);
                eventDispatcher.register();
                appContext.eventDispatcher = eventDispatcher;
                appContext.settingsStore.setUp();
                appContext.logStore.setUp();
                ResponseHandler responseHandler2 = appContext.responseHandler;
                // The response handler can be initialized only once; a repeated start-up on the
                // same context throws here instead of initializing it again.
                if (responseHandler2.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                responseHandler2.initialize();
                ((AppContext) responseHandler2.owner).markReady();
                responseHandler2.initialized = true;
                LogWriter logWriter = appContext.getLogger().info;
                appContext.config.getVersion();
                logWriter.log("App measurement initialized, version", 46000L);
                appContext.getLogger().info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String appId = responseHandler.getAppId();
                // Debug hints are logged only when no custom app id is set; the first hint applies
                // when the current id is already the debug app.
                if (TextUtils.isEmpty(appContext.customAppId)) {
                    if (appContext.getUtils().isDebugApp(appId)) {
                        appContext.getLogger().info.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    } else {
                        LogWriter logWriter2 = appContext.getLogger().info;
                        // String.valueOf turns a null id into the text "null", so only an empty id
                        // leaves the command without an id.
                        String idText = String.valueOf(appId);
                        String str = "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ";
                        logWriter2.log(idText.length() != 0 ? str.concat(idText) : new String(str));
                    }
                }
                appContext.getLogger().debug.log("Debug-level message logging enabled");
                // A count mismatch is only logged; start-up goes on and still marks the context
                // initialized.
                if (appContext.componentCount != appContext.initializedCount.get()) {
                    appContext.getLogger().error.log("Not all components initialized", Integer.valueOf(appContext.componentCount), Integer.valueOf(appContext.initializedCount.get()));
                }
                appContext.initialized = true;
                AppContext appContext2 = (AppContext) this.second;
                // The options given at start-up; their extras may carry a consent bundle used
                // below.
                AppOptions saveDataToServer = ((AppMeasurementConfig) this.first).settings;
                appContext2.getScheduler().checkThread();
                ConsentState storedConsent = appContext2.getPreferences().getConsent();
                PreferenceProvider preferenceProvider = appContext2.getPreferences();
                Object preferenceOwner = preferenceProvider.owner;
                preferenceProvider.checkThread();
                SharedPreferences sharedPreferences = preferenceProvider.getPrefs();
                // Default source used when no new consent is chosen; it is only read in the
                // setConsent call below, which runs when consentState is non-null.
                int source = 100;
                // Reads the source of the stored consent, with 100 when none was ever stored.
                int storedSource = sharedPreferences.getInt("consent_source", 100);
                AppConfig appConfig2 = appContext2.config;
                Object configOwner = appConfig2.owner;
                Boolean allowAdStorage = appConfig2.getBoolean("google_analytics_default_allow_ad_storage");
                AppConfig appConfig3 = appContext2.config;
                Object configOwner2 = appConfig3.owner;
                Boolean allowAnalyticsStorage = appConfig3.getBoolean("google_analytics_default_allow_analytics_storage");
                ConsentState consentState;
                // Manifest defaults win only when at least one of the two flags is set and consent
                // from source -10 may be written; for example ad storage true and analytics unset
                // gives ConsentState(true, null) with source -10.
                if (allowAdStorage == null && allowAnalyticsStorage == null || !appContext2.getPreferences().canSetConsent(-10)) {
                    // With a GMP app id and a stored source of 0, 10, 30 or 40, stored consent is
                    // reset to UNSET under source -10 and nothing new is applied.
                    if (!TextUtils.isEmpty(appContext2.getResponseHandler().getGmpAppId()) && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 30 || storedSource == 30 || storedSource == 40)) {
                        appContext2.getEventHandler().setConsent(ConsentState.UNSET, -10, appContext2.startTime);
                        consentState = null;
                    } else {
                        FeatureFlags.load();
                        // Consent from the start-up options is used only when the ignore flag is
                        // off or there is no GMP app id, the options carry extras, and source 30
                        // may write consent.
                        if ((!appContext2.config.isEnabled(null, ConfigKeys.IGNORE_INIT_CONSENT) || TextUtils.isEmpty(appContext2.getResponseHandler().getGmpAppId()))
                                && saveDataToServer != null && saveDataToServer.extras != null && appContext2.getPreferences().canSetConsent(30)) {
                            consentState = ConsentState.fromBundle(saveDataToServer.extras);
                            // A bundle that yields UNSET is treated as no consent, so the stored
                            // value stays in force.
                            if (!consentState.equals(ConsentState.UNSET)) {
                                source = 30;
                            } else {
                                consentState = null;
                            }
                        } else {
                            consentState = null;
                        }
                    }
                } else {
                    consentState = new ConsentState(allowAdStorage, allowAnalyticsStorage);
                    source = -10;
                }
                if (consentState != null) {
                    appContext2.getEventHandler().setConsent(consentState, source, appContext2.startTime);
                    // New consent replaces the stored value for the applyConsent call below;
                    // without it the stored consent is applied unchanged.
                    storedConsent = consentState;
                }
                appContext2.getEventHandler().applyConsent(storedConsent);
                PreferenceProvider preferenceProvider2 = appContext2.getPreferences();
                // Zero means no first-open time was ever saved; an existing value is kept across
                // later starts.
                if (preferenceProvider2.firstOpenPref.get() == 0) {
                    appContext2.getLogger().verbose.log("Persisting first open", Long.valueOf(appContext2.startTime));
                    appContext2.getPreferences().firstOpenPref.set(appContext2.startTime);
                }
                final ReferrerTracker referrerTracker = appContext2.getEventHandler().referrerTracker;
                // A referrer still pending but expired is cleared from preferences rather than
                // kept.
                if (referrerTracker.isPending() && referrerTracker.isExpired()) {
                    referrerTracker.context.getPreferences().referrerPref.set(null);
                }
                // When uploading is impossible, the missing permissions and components are logged
                // only if measurement is enabled, and start-up jumps to setting the started flag.
                if (!appContext2.canUpload()) {
                    if (appContext2.isEnabled()) {
                        if (!appContext2.getUtils().hasPermission("android.permission.INTERNET")) {
                            appContext2.getLogger().error.log("App is missing INTERNET permission");
                        }
                        if (!appContext2.getUtils().hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                            appContext2.getLogger().error.log("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        // Receiver and service registration are checked only for a non-instant app
                        // and when the config's package-side check is false.
                        if (!PackageWrapper.of(appContext2.context).isInstantApp() && !appContext2.config.isPackageSide()) {
                            if (!SyncPresenter.isReceiverEnabled(appContext2.context)) {
                                appContext2.getLogger().error.log("AppMeasurementReceiver not registered/enabled");
                            }
                            if (!SyncPresenter.isServiceEnabled(appContext2.context)) {
                                appContext2.getLogger().error.log("AppMeasurementService not registered/enabled");
                            }
                        }
                        appContext2.getLogger().error.log("Uploading is not possible. App measurement disabled");
                    }
                } else {
                    // The stored ids are checked when either the GMP or the AdMob app id is set.
                    boolean hasAppIds = !TextUtils.isEmpty(appContext2.getResponseHandler().getGmpAppId());
                    if (!hasAppIds) {
                        ResponseHandler responseHandler3 = appContext2.getResponseHandler();
                        responseHandler3.checkInitialized();
                        hasAppIds = !TextUtils.isEmpty(responseHandler3.admobAppId);
                    }
                    if (hasAppIds) {
                        SyncPresenter syncPresenter = appContext2.getUtils();
                        String gmpAppId = appContext2.getResponseHandler().getGmpAppId();
                        PreferenceProvider preferenceProvider3 = appContext2.getPreferences();
                        preferenceProvider3.checkThread();
                        String string = preferenceProvider3.getPrefs().getString("gmp_app_id", null);
                        ResponseHandler responseHandler4 = appContext2.getResponseHandler();
                        responseHandler4.checkInitialized();
                        String admobAppId = responseHandler4.admobAppId;
                        PreferenceProvider preferenceProvider4 = appContext2.getPreferences();
                        preferenceProvider4.checkThread();
                        // Compares the current GMP and AdMob ids with the ones saved by an earlier
                        // start.
                        if (syncPresenter.hasAppIdChanged(gmpAppId, string, admobAppId, preferenceProvider4.getPrefs().getString("admob_app_id", null))) {
                            appContext2.getLogger().info.log("Rechecking which service to use due to a GMP App Id change");
                            PreferenceProvider preferenceProvider5 = appContext2.getPreferences();
                            preferenceProvider5.checkThread();
                            Boolean collectionEnabled = preferenceProvider5.getCollectionEnabled();
                            // A changed id wipes every stored preference; the collection-enabled
                            // setting is read first and written back so it survives the clear.
                            SharedPreferences.Editor edit = preferenceProvider5.getPrefs().edit();
                            edit.clear();
                            edit.apply();
                            if (collectionEnabled != null) {
                                preferenceProvider5.setCollectionEnabled(collectionEnabled);
                            }
                            appContext2.getLocalStore().reset();
                            // The dispatcher is disconnected and reconnected after the local store
                            // reset, and the first-open time restarts at this start time.
                            appContext2.eventDispatcher.disconnect();
                            appContext2.eventDispatcher.reconnect();
                            appContext2.getPreferences().firstOpenPref.set(appContext2.startTime);
                            appContext2.getPreferences().instanceIdPref.set(null);
                        }
                        // The current ids are saved after any reset so the next start compares
                        // against them.
                        PreferenceProvider preferenceProvider6 = appContext2.getPreferences();
                        String gmpAppId2 = appContext2.getResponseHandler().getGmpAppId();
                        preferenceProvider6.checkThread();
                        SharedPreferences.Editor edit2 = preferenceProvider6.getPrefs().edit();
                        edit2.putString("gmp_app_id", gmpAppId2);
                        edit2.apply();
                        PreferenceProvider preferenceProvider7 = appContext2.getPreferences();
                        ResponseHandler responseHandler5 = appContext2.getResponseHandler();
                        responseHandler5.checkInitialized();
                        String admobAppId2 = responseHandler5.admobAppId;
                        preferenceProvider7.checkThread();
                        SharedPreferences.Editor edit3 = preferenceProvider7.getPrefs().edit();
                        edit3.putString("admob_app_id", admobAppId2);
                        edit3.apply();
                    }
                    // Without analytics consent the stored instance id is dropped before it is
                    // restored below.
                    if (!appContext2.getPreferences().getConsent().isAnalyticsAllowed()) {
                        appContext2.getPreferences().instanceIdPref.set(null);
                    }
                    appContext2.getEventHandler().restoreInstanceId(appContext2.getPreferences().instanceIdPref.get());
                    MeasurementFlags.load();
                    // When the rollout check is on, the remote config class is loaded only to test
                    // whether it exists; a ClassNotFoundException clears any stored rollouts.
                    if (appContext2.config.isEnabled(null, ConfigKeys.ROLLOUT_CHECK)) {
                        SyncPresenter utils = appContext2.getUtils();
                        try {
                            ((AppContext) utils.owner).context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                        } catch (ClassNotFoundException missing) {
                            if (!TextUtils.isEmpty(appContext2.getPreferences().rolloutsPref.get())) {
                                appContext2.getLogger().warn.log("Remote config removed with active feature rollouts");
                                appContext2.getPreferences().rolloutsPref.set(null);
                            }
                        }
                    }
                    // With neither app id set, the started flag is written and start-up returns
                    // before collection, sessions and the service client are touched.
                    if (TextUtils.isEmpty(appContext2.getResponseHandler().getGmpAppId())) {
                        ResponseHandler responseHandler6 = appContext2.getResponseHandler();
                        responseHandler6.checkInitialized();
                        if (TextUtils.isEmpty(responseHandler6.admobAppId)) {
                            appContext2.getPreferences().startedPref.set(true);
                            return;
                        }
                    }
                    boolean enabled = appContext2.isEnabled();
                    SharedPreferences storedPreferences = appContext2.getPreferences().sharedPreferences;
                    // Deferred collection is written only when no stored value exists and the
                    // config sets none; it is the opposite of the enabled flag.
                    if ((storedPreferences == null || !storedPreferences.contains("deferred_analytics_collection")) && !appContext2.config.isDeferredCollectionSet()) {
                        appContext2.getPreferences().setDeferredCollection(!enabled);
                    }
                    if (enabled) {
                        appContext2.getEventHandler().startCollection();
                    }
                    // The session timer starts whether or not collection is enabled.
                    appContext2.getSessionManager().sessionTimer.start();
                    // Passes a fresh empty reference to the service client's identifier fetch.
                    appContext2.getServiceClient().fetchIdentifier(new AtomicReference<>());
                    appContext2.getServiceClient().applySettings(appContext2.getPreferences().settingsPref.get());
                }
                appContext2.getPreferences().startedPref.set(true);
                return;
            case 4:
                ServiceBuilder serviceBuilder = ((ConnectionHolder) this.second).serviceBuilder;
                // The service must be started before the conditional property is read.
                serviceBuilder.ensureStarted();
                // A property whose value is null is removed; any other value is set, and both
                // paths need the app metadata for the property's name.
                if (((ConditionalUserProperty) this.first).value.getValue() == null) {
                    ServiceBuilder serviceBuilder2 = ((ConnectionHolder) this.second).serviceBuilder;
                    ConditionalUserProperty conditionalUserProperty = (ConditionalUserProperty) this.first;
                    Objects.requireNonNull(serviceBuilder2);
                    String name = conditionalUserProperty.name;
                    Objects.requireNonNull(name, "null reference");
                    AppMetadata metadata = serviceBuilder2.getAppMetadata(name);
                    // Without metadata for that name the property is neither removed nor set.
                    if (metadata != null) {
                        serviceBuilder2.removeConditionalProperty(conditionalUserProperty, metadata);
                        return;
                    }
                    return;
                }
                ServiceBuilder serviceBuilder3 = ((ConnectionHolder) this.second).serviceBuilder;
                ConditionalUserProperty conditionalUserProperty2 = (ConditionalUserProperty) this.first;
                Objects.requireNonNull(serviceBuilder3);
                String name2 = conditionalUserProperty2.name;
                Objects.requireNonNull(name2, "null reference");
                AppMetadata metadata2 = serviceBuilder3.getAppMetadata(name2);
                if (metadata2 != null) {
                    serviceBuilder3.setConditionalProperty(conditionalUserProperty2, metadata2);
                    return;
                }
                return;
            case 5:
                ((BundleEventHandler) this.second).setCollectionEnabled((Boolean) this.first, true);
                return;
            case 6:
                EventDispatcher eventDispatcher2 = (EventDispatcher) this.second;
                MeasurementService measurementService = eventDispatcher2.measurementService;
                // Without a bound measurement service the screen is dropped and an error logged.
                if (measurementService == null) {
                    ((AppContext) eventDispatcher2.owner).getLogger().error.log("Failed to send current screen to service");
                    return;
                }
                try {
                    ActivityEvent activityEvent = (ActivityEvent) this.first;
                    // A null event sends screen id 0 with no name or class, with the app's own
                    // package name.
                    if (activityEvent == null) {
                        String packageName = ((AppContext) ((EventDispatcher) this.second).owner).context.getPackageName();
                        long screenId = 0;
                        measurementService.setCurrentScreen(screenId, null, null, packageName);
                        ((EventDispatcher) this.second).refreshTimeout();
                        return;
                    }
                    long screenId2 = activityEvent.screenId;
                    String screenName = activityEvent.screenName;
                    String screenClass = activityEvent.screenClass;
                    String packageName2 = ((AppContext) ((EventDispatcher) this.second).owner).context.getPackageName();
                    measurementService.setCurrentScreen(screenId2, screenName, screenClass, packageName2);
                    ((EventDispatcher) this.second).refreshTimeout();
                    return;
                } catch (RemoteException e2) {
                    ((AppContext) ((EventDispatcher) this.second).owner).getLogger().error.log("Failed to send current screen to the service", e2);
                    return;
                }
            case 7:
                // Passes the disconnected component name to the static handler of the checker's
                // dispatcher.
                EventDispatcher.onDisconnected(((PlayStoreChecker) this.second).dispatcher, (ComponentName) this.first);
                return;
            case 8:
                ((ServiceBuilder) this.first).ensureStarted();
                ServiceBuilder serviceBuilder8 = (ServiceBuilder) this.first;
                Runnable runnable = (Runnable) this.second;
                // The pending list is only touched on the scheduler's thread, so it is created
                // lazily without a lock.
                serviceBuilder8.getScheduler().checkThread();
                if (serviceBuilder8.pendingTasks == null) {
                    serviceBuilder8.pendingTasks = new ArrayList<>();
                }
                serviceBuilder8.pendingTasks.add(runnable);
                ((ServiceBuilder) this.first).processPendingTasks();
                return;
            case 9:
                ((AppContext) this.second).getEventHandler().setInterceptor((EventInterceptor) this.first);
                return;
            case 10:
                ServiceBuilder serviceBuilder4 = (ServiceBuilder) this.second;
                // Upload service start-up runs on its scheduler's thread and builds its components
                // in a fixed order.
                serviceBuilder4.getScheduler().checkThread();
                serviceBuilder4.playStoreTask = new PlayStoreTask(serviceBuilder4);
                ScheduledTaskRunner scheduledTaskRunner = new ScheduledTaskRunner(serviceBuilder4);
                scheduledTaskRunner.register();
                serviceBuilder4.taskRunner = scheduledTaskRunner;
                AppConfig appConfig4 = serviceBuilder4.getConfig();
                ServiceConfig serviceConfig = serviceBuilder4.serviceConfig;
                // The service config must be present; it is copied into the app config before the
                // sync tasks are built.
                Objects.requireNonNull(serviceConfig, "null reference");
                appConfig4.serviceConfig = serviceConfig;
                DeviceSyncTask deviceSyncTask = new DeviceSyncTask(serviceBuilder4);
                deviceSyncTask.register();
                serviceBuilder4.deviceSync = deviceSyncTask;
                ReferrerSyncTask referrerSyncTask = new ReferrerSyncTask(serviceBuilder4);
                referrerSyncTask.register();
                serviceBuilder4.referrerSync = referrerSyncTask;
                ManifestSyncTask manifestSyncTask = new ManifestSyncTask(serviceBuilder4);
                manifestSyncTask.register();
                serviceBuilder4.manifestSync = manifestSyncTask;
                DataSyncTask dataSyncTask = new DataSyncTask(serviceBuilder4);
                dataSyncTask.register();
                serviceBuilder4.dataSync = dataSyncTask;
                serviceBuilder4.uploadTask = new UploadTask(serviceBuilder4);
                // A count mismatch is only logged; the builder is still marked initialized.
                if (serviceBuilder4.createdCount != serviceBuilder4.initializedCount) {
                    serviceBuilder4.getLogger().error.log("Not all upload components initialized", Integer.valueOf(serviceBuilder4.createdCount), Integer.valueOf(serviceBuilder4.initializedCount));
                }
                serviceBuilder4.initialized = true;
                ServiceBuilder serviceBuilder5 = (ServiceBuilder) this.second;
                serviceBuilder5.getScheduler().checkThread();
                ScheduledTaskRunner scheduledTaskRunner2 = serviceBuilder5.taskRunner;
                // The task runner must have been registered before its initialize() call.
                ServiceBuilder.checkRegistered(scheduledTaskRunner2);
                scheduledTaskRunner2.initialize();
                // The first run time is written only when still zero; the clock must be a
                // DefaultClock or the cast throws, and the stored value is the current system time
                // in milliseconds.
                if (serviceBuilder5.deviceSync.firstRunTime.get() == 0) {
                    LongPreference longPreference = serviceBuilder5.deviceSync.firstRunTime;
                    Objects.requireNonNull((DefaultClock) serviceBuilder5.getClock());
                    longPreference.set(System.currentTimeMillis());
                }
                // Called last, after every component exists and the task runner is initialized.
                serviceBuilder5.onReady();
                return;
            case 11:
                // A canceled antecedent cancels the result without calling the continuation.
                if (((TaskHolder) this.first).isCanceled()) {
                    ((ContinuationRunner) this.second).result.setCanceled();
                    return;
                }
                Object result;
                try {
                    result = ((ContinuationRunner) this.second).continuation.apply((TaskHolder) this.first);
                } catch (ContinuationException e3) {
                    // A ContinuationException is unwrapped when its cause is an Exception;
                    // otherwise the wrapper itself becomes the failure.
                    if (e3.getCause() instanceof Exception) {
                        ((ContinuationRunner) this.second).result.setException((Exception) e3.getCause());
                        return;
                    } else {
                        ((ContinuationRunner) this.second).result.setException(e3);
                        return;
                    }
                } catch (Exception e4) {
                    ((ContinuationRunner) this.second).result.setException(e4);
                    return;
                }
                ((ContinuationRunner) this.second).result.setResult(result);
                return;
            case 12:
                TaskHolder next;
                try {
                    // The continuation returns another task whose outcome becomes this result.
                    next = (TaskHolder) ((ContinuationRunner) this.second).continuation.apply((TaskHolder) this.first);
                } catch (ContinuationException e5) {
                    if (e5.getCause() instanceof Exception) {
                        ((ContinuationRunner) this.second).result.setException((Exception) e5.getCause());
                        return;
                    } else {
                        ((ContinuationRunner) this.second).result.setException(e5);
                        return;
                    }
                } catch (Exception e6) {
                    ((ContinuationRunner) this.second).result.setException(e6);
                    return;
                }
                // A null task fails the result with a NullPointerException rather than leaving it
                // incomplete.
                if (next == null) {
                    NullPointerException nullPointerException = new NullPointerException("Continuation returned null");
                    ((ContinuationRunner) this.second).result.setException(nullPointerException);
                    return;
                }
                // The runner is added as success, failure and cancel listener on the inline
                // executor, so the result follows the returned task as soon as it finishes.
                InlineExecutor executor = ExecutorHolder.inline;
                next.addSuccessListener(executor, (ContinuationRunner) this.second);
                next.addFailureListener(executor, (ContinuationRunner) this.second);
                next.addCancelListener(executor, (ContinuationRunner) this.second);
                return;
            case 13:
                // The listener is read and called under the callback's lock; a null listener is
                // skipped without calling anything.
                synchronized (((TaskCallback) this.second).lock) {
                    CompleteListener completeListener = (CompleteListener) ((TaskCallback) this.second).listener;
                    if (completeListener != null) {
                        completeListener.onComplete((TaskHolder) this.first);
                    }
                }
                return;
            case 14:
                synchronized (((TaskCallback) this.second).lock) {
                    FailureListener failureListener = (FailureListener) ((TaskCallback) this.second).listener;
                    if (failureListener != null) {
                        Exception exception = ((TaskHolder) this.first).getException();
                        // A failure callback needs the task's exception; a null one throws
                        // NullPointerException with the message "null reference".
                        Objects.requireNonNull(exception, "null reference");
                        failureListener.onFailure(exception);
                    }
                }
                return;
            case 15:
                synchronized (((TaskCallback) this.second).lock) {
                    SuccessListener successListener = (SuccessListener) ((TaskCallback) this.second).listener;
                    if (successListener != null) {
                        successListener.onSuccess(((TaskHolder) this.first).getResult());
                    }
                }
                return;
            case 16:
                TaskHolder next2;
                try {
                    // Here the lock field holds the continuation and the listener field holds the
                    // result source; the continuation receives the antecedent task's result.
                    next2 = ((ResultContinuation) ((TaskCallback) this.second).lock).then(((TaskHolder) this.first).getResult());
                } catch (ContinuationException e7) {
                    if (e7.getCause() instanceof Exception) {
                        ((TaskCallback) this.second).onFailure((Exception) e7.getCause());
                        return;
                    } else {
                        ((TaskCallback) this.second).onFailure(e7);
                        return;
                    }
                } catch (CancellationException cancellation) {
                    ((TaskSource) ((TaskCallback) this.second).listener).setCanceled();
                    return;
                } catch (Exception e8) {
                    ((TaskCallback) this.second).onFailure(e8);
                    return;
                }
                // A null task from the continuation fails through the callback's onFailure, the
                // same path as a thrown exception.
                if (next2 == null) {
                    ((TaskCallback) this.second).onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                // The callback itself follows the returned task through all three listeners on the
                // inline executor.
                InlineExecutor executor2 = ExecutorHolder.inline;
                next2.addSuccessListener(executor2, (TaskCallback) this.second);
                next2.addFailureListener(executor2, (TaskCallback) this.second);
                next2.addCancelListener(executor2, (TaskCallback) this.second);
                return;
            case 17:
                // Runs the callable on this thread and completes the source with its value or
                // failure.
                try {
                    ((TaskSource) this.first).setResult(((Callable) this.second).call());
                } catch (Exception e9) {
                    ((TaskSource) this.first).setException(e9);
                } catch (Throwable th) {
                    ((TaskSource) this.first).setException(new RuntimeException(th));
                }
                return;
            case 18:
                ExtractionCoordinator extractionCoordinator = (ExtractionCoordinator) this.first;
                Bundle bundle = (Bundle) this.second;
                SportsViewModel sportsViewModel = extractionCoordinator.stateStore;
                Objects.requireNonNull(sportsViewModel);
                // The bundle check runs under the state store's lock; when it returns false no
                // extraction loop is started.
                if (((Boolean) sportsViewModel.runLocked(new BundleCheck(sportsViewModel, bundle, 1))).booleanValue()) {
                    WatchFaceStopTransfer watchFaceStopTransfer = extractionCoordinator.extractor;
                    Objects.requireNonNull(watchFaceStopTransfer);
                    WatchFaceStopTransfer.logger.info("Run extractor loop");
                    // The compare-and-set lets only one loop run at a time; a second caller logs
                    // and returns while the first keeps draining the queue.
                    if (!watchFaceStopTransfer.looping.compareAndSet(false, true)) {
                        WatchFaceStopTransfer.logger.debug("runLoop already looping; return");
                        return;
                    }
                    // Drains the task queue until next() yields nothing; each pass handles exactly
                    // one task.
                    while (true) {
                        ArchiveTask task = null;
                        try {
                            task = watchFaceStopTransfer.taskQueue.next();
                        } catch (ExtractionTaskException e10) {
                            WatchFaceStopTransfer.logger.error("Error while getting next extraction task: %s", e10.getMessage());
                            int sessionId = e10.sessionId;
                            // A session id below zero means the error belongs to no session, so
                            // nothing is marked failed.
                            if (sessionId >= 0) {
                                ((Cache) watchFaceStopTransfer.serviceProvider.get()).markFailed(sessionId);
                                watchFaceStopTransfer.failSession(e10.sessionId, e10);
                            }
                        }
                        // Task stays null both when the queue is empty and when next() threw, so
                        // either case clears the looping flag and ends the loop.
                        if (task == null) {
                            watchFaceStopTransfer.looping.set(false);
                            return;
                        }
                        try {
                            // Each task is routed by its runtime class to one handler; a class
                            // matching none is logged and skipped.
                            if (task instanceof CoordinateData) {
                                watchFaceStopTransfer.coordinateHandler.handle((CoordinateData) task);
                            } else if (task instanceof HistoryRecord) {
                                watchFaceStopTransfer.historyHandler.handle((HistoryRecord) task);
                            } else if (task instanceof RecordTask) {
                                watchFaceStopTransfer.recordHandler.handle((RecordTask) task);
                            } else if (task instanceof BitmapTask) {
                                watchFaceStopTransfer.bitmapHandler.handle((BitmapTask) task);
                            } else if (task instanceof SportType) {
                                watchFaceStopTransfer.sportTypeHandler.handle((SportType) task);
                            } else if (task instanceof FileTask) {
                                watchFaceStopTransfer.fileHandler.handle((FileTask) task);
                            } else {
                                WatchFaceStopTransfer.logger.error("Unknown task type: %s", task.getClass().getName());
                            }
                        } catch (Exception e11) {
                            WatchFaceStopTransfer.logger.error("Error during extraction task: %s", e11.getMessage());
                            ((Cache) watchFaceStopTransfer.serviceProvider.get()).markFailed(task.sessionId);
                            watchFaceStopTransfer.failSession(task.sessionId, e11);
                        }
                    }
                } else {
                    return;
                }
            case 19:
                ((ExtractionCoordinator) this.first).publishState((AssetPackState) this.second);
                return;
            case 20:
                PendingBroadcast pendingBroadcast = (PendingBroadcast) this.first;
                Intent intent = (Intent) this.second;
                // Delivers the intent to the handler with the context stored on the broadcast.
                pendingBroadcast.handler.onReceive(pendingBroadcast.context, intent);
                return;
            case 21:
                ToastTask toastTask = (ToastTask) this.first;
                BitmapTask bitmapTask = (BitmapTask) this.second;
                // Reports the bitmap task's name, part and index to the toast task's listener.
                toastTask.listener.report(bitmapTask.name, bitmapTask.part, bitmapTask.index);
                return;
            case 22:
                ManifestTask manifestTask = (ManifestTask) this.first;
                FileTask fileTask = (FileTask) this.second;
                // Reports the file task's name, part and index to the manifest task's listener.
                manifestTask.listener.report(fileTask.name, fileTask.part, fileTask.index);
                return;
            case 23:
                ListenerHolder listenerHolder = (ListenerHolder) this.second;
                // As in the task callbacks above, the listener is read and called under the
                // holder's lock and skipped when null.
                synchronized (listenerHolder.lock) {
                    CompleteCallback completeCallback = (CompleteCallback) listenerHolder.listener;
                    if (completeCallback != null) {
                        completeCallback.onComplete((RefreshLayoutEvent) this.first);
                    }
                }
                return;
            case 24:
                ListenerHolder listenerHolder2 = (ListenerHolder) this.second;
                synchronized (listenerHolder2.lock) {
                    FailureCallback failureCallback = (FailureCallback) listenerHolder2.listener;
                    if (failureCallback != null) {
                        // Passes the event's exception as is; unlike type 14 it is not checked for
                        // null here.
                        failureCallback.onFailure(((RefreshLayoutEvent) this.first).getException());
                    }
                }
                return;
            case 25:
                ListenerHolder listenerHolder3 = (ListenerHolder) this.second;
                synchronized (listenerHolder3.lock) {
                    SuccessCallback successCallback = (SuccessCallback) listenerHolder3.listener;
                    if (successCallback != null) {
                        successCallback.onSuccess(((RefreshLayoutEvent) this.first).getResult());
                    }
                }
                return;
            case 26:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.first;
                CompletionSource messagingSource = (CompletionSource) this.second;
                Objects.requireNonNull(firebaseMessaging);
                try {
                    // Tasks.await blocks this thread until the token task finishes, so this branch
                    // must not run on the main thread.
                    messagingSource.setResult(com.google.android.gms.tasks.Tasks.await(firebaseMessaging.getToken()));
                    return;
                } catch (Exception e12) {
                    messagingSource.setException(e12);
                    return;
                }
            case 27:
                ReferenceQueue referenceQueue = (ReferenceQueue) this.first;
                Set set = (Set) this.second;
                // Loops until the set of live references is empty; remove() blocks until the queue
                // returns a reference.
                while (!set.isEmpty()) {
                    try {
                        CleanupReference reference = (CleanupReference) referenceQueue.remove();
                        // Removing the reference from its set succeeds only once, so its cleanup
                        // runs at most once even if it is seen again.
                        if (reference.references.remove(reference)) {
                            reference.clear();
                            reference.cleanup.run();
                        }
                    } catch (InterruptedException interrupted) {
                    }
                }
                return;
            case 28:
                Callable callable = (Callable) this.first;
                CompletionSource completionSource2 = (CompletionSource) this.second;
                Object value;
                try {
                    value = callable.call();
                } catch (ProcessingException e13) {
                    completionSource2.setException(e13);
                    return;
                } catch (Exception e14) {
                    completionSource2.setException(new ProcessingException("Internal error has occurred when executing ML Kit tasks", e14));
                    return;
                }
                // Reached only on a normal return; the callable's value, even null, completes the
                // source.
                completionSource2.setResult(value);
                return;
            default:
                PendingCounter pendingCounter = (PendingCounter) this.first;
                CompletionSource completionSource = (CompletionSource) this.second;
                // Each call takes one from the pending count, and the state check throws if the
                // count drops below zero.
                int decrementAndGet = pendingCounter.pendingCount.decrementAndGet();
                Conditions.checkState(decrementAndGet >= 0);
                // Only the call that brings the count to zero releases the resource; for example
                // with a count of 2 the first call leaves 1 and releases nothing, and the second
                // releases it.
                if (decrementAndGet == 0) {
                    // At zero the counter must also be a ResultHolder, or this cast throws.
                    ResultHolder resultHolder = (ResultHolder) pendingCounter;
                    synchronized (resultHolder) {
                        resultHolder.resource.release();
                        // The released flag is static, so it is shared by every ResultHolder.
                        ResultHolder.released = true;
                    }
                    pendingCounter.active.set(false);
                }
                // Both caches are cleared and the source completed with null on every call, not
                // only the one that reaches zero.
                CacheHolder.entries.clear();
                ModuleCache.cache.clear();
                completionSource.setResult(null);
                return;
        }
    }

    // Stores the two objects in the opposite order to the three-argument constructor.
    public DispatchRunnable(Object second, Object first, int type, OrderMarker marker) {
        // The marker argument is never read; only the parameter order separates this overload from
        // the three-argument one.
        this.type = type;
        this.second = second;
        this.first = first;
    }

    /**
     * Shortcut for type 8: run() queues the runnable on the builder's pending list and processes
     * that list.
     */
    public DispatchRunnable(ServiceBuilder serviceBuilder, Runnable runnable) {
        this.type = 8;
        this.first = serviceBuilder;
        this.second = runnable;
    }
}
