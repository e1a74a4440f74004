/*
 * Sends a server result, wrapped in a Resource, to one of three owners chosen by observerType. For
 * an OTA model, a FOTA package response is saved to ReflexPreferences. The update is then
 * cancelled, held back or started, based on the watch's reported firmware version and battery
 * level. Errors use up the model's spareRetries before giving up. For the daily optimizer or home
 * fragment, a points response sets the Firebase Analytics user properties, saves and shows the
 * points, and schedules another fetch 60 seconds later while forced refreshes keep returning
 * changed values.
 */
package app.reflex.ota;

import android.content.Context;

import androidx.lifecycle.Observer;

import app.bluetooth.comm.BluetoothCommManager;
import app.bluetooth.comm.DfuListener;
import app.callbacks.DailyPointsCoroutine;
import app.callbacks.RetrievePointsCoroutine;
import app.databinding.DailyOptimizerGoalsBinding;
import app.datasave.Resource;
import app.dashboard.data.ReflexPreferences;
import app.logging.Logger2;
import app.media.ReflexOtaUtils;
import app.sync2.FirmwareUpdateState;
import app.sync2.WearableDevice;

import app.util2.CommonUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import caldabex.reflex.ReflexOTAData;
import caldabex.reflex.api.model.Badge;
import caldabex.reflex.api.model.FOTAPackage;
import caldabex.reflex.api.model.ServerDailyPointsModel;
import caldabex.reflex.dfu.ReflexOTAModel;
import caldabex.reflex.fragment.DailyOptimizerFragment;
import caldabex.reflex.fragment.HomeFragment;

import java.util.Iterator;
import java.util.Objects;

import kotlin.text.StringsKt;

/**
 * Each instance watches one Resource stream, and its fields stay fixed after construction. The
 * owner is cast without a check, so its type must match observerType.
 */
public final class OtaResponseObserver implements Observer {

    /**
     * Only 0 and 1 are matched by value; every other value takes the home-fragment branch.
     */
    public final int observerType;

    /**
     * Cast on each change to ReflexOTAModel, DailyOptimizerFragment or HomeFragment, depending on
     * observerType; an owner of the wrong type throws ClassCastException on the first emission.
     */
    public final Object owner;

    /**
     * In the OTA branch this marks a forced check; in the points branches it turns on delayed
     * refetching when the server's points differ from the stored ones.
     */
    public final boolean forceRefresh;

    public OtaResponseObserver(Object owner, boolean forceRefresh, int observerType) {
        this.observerType = observerType;
        this.owner = owner;
        this.forceRefresh = forceRefresh;
    }

    /**
     * LOADING and any status other than SUCCESS or ERROR reach the default cases and change
     * nothing.
     */
    @Override
    public final void onChanged(Object obj) {
        // 0: FOTA package response for the OTA model, 1: points for the daily optimizer, otherwise points for home
        switch (this.observerType) {
            case 0: {
                ReflexOTAModel reflexOTAModel = (ReflexOTAModel) this.owner;
                boolean forceUpdate = this.forceRefresh;
                // On success the data is a FOTAPackage, or null when the server offered none.
                Resource resource = (Resource) obj;
                switch (resource.status) {
                    case SUCCESS: {
                        // Null data means no package was offered and is handled after this block.
                        if (resource.data != null) {
                            ReflexPreferences instance = ReflexPreferences.INSTANCE;
                            // Starting from the saved data keeps fields such as a stored device
                            // MAC address; a new ReflexOTAData is used only when nothing is saved.
                            ReflexOTAData reflexOtaData = instance.getReflexOtaData();
                            if (reflexOtaData == null) {
                                reflexOtaData = new ReflexOTAData();
                            }
                            reflexOtaData.setNextOTAVersion(((FOTAPackage) resource.data).getVersion());
                            reflexOtaData.setNextOTAURL(((FOTAPackage) resource.data).getUrl());
                            // Priority is kept as 1 or 0 because the same number is written to
                            // packagePriority below.
                            int priority = ((FOTAPackage) resource.data).getPriority() ? 1 : 0;
                            reflexOtaData.setNextOTAHasPriority(priority != 0);
                            // The MAC is filled only when none is stored. It falls back to the
                            // paired band's address, or to an empty string when there is no band
                            // or no address.
                            if (StringsKt.isBlank(reflexOtaData.getOtaDeviceMacAddress())) {
                                WearableDevice reflexBand = instance.getReflexBand();
                                String str;
                                if (reflexBand == null || (str = reflexBand.macAddress) == null) {
                                    str = "";
                                }
                                reflexOtaData.setOtaDeviceMacAddress(str);
                            }
                            reflexOTAModel.packagePriority = priority;
                            // A non-priority package clears any earlier agreement to terms held in
                            // the OTA data.
                            if (priority == 0) {
                                reflexOtaData.setUserAgreedToTerms(false);
                            }
                            // Saved before the device checks below, so every later path sees the
                            // new version, URL and priority.
                            instance.setReflexOtaData(reflexOtaData);
                            // Set on both the package path and the empty-response path.
                            reflexOTAModel.pendingOtaCheck = true;
                            // Without device info from the watch, the package is only stored and
                            // nothing is started.
                            OtaDeviceInfo watchInfo = reflexOTAModel.deviceInfo;
                            if (watchInfo != null) {
                                // The watch already runs the version offered by the server
                                if (Objects.equals(watchInfo.firmVersion, ((FOTAPackage) resource.data).getVersion())) {
                                    BluetoothCommManager companion = BluetoothCommManager.instance;
                                    // Throws NullPointerException with this message if the manager
                                    // singleton has not been created yet.
                                    Objects.requireNonNull(companion, "Communication manager is not initialized.");
                                    DfuListener watchController = companion.watchController;
                                    if (watchController != null) {
                                        reflexOTAModel.shouldShowRetry(false);
                                        watchController.onAbort();
                                    }
                                    // Runs whether or not a watch controller is registered.
                                    ReflexOtaUtils.resetReflexOtaData(false);
                                    break;
                                }
                                // Low battery holds back only priority packages. For example, if
                                // the minimum were 30 and the watch reports 20, a priority package
                                // stops here, while a non-priority package at 20 goes on to
                                // startOta.
                                if (watchInfo.battery < ReflexOtaUtils.getMinBatteryPercentage2() && priority != 0) {
                                    BluetoothCommManager companion2 = BluetoothCommManager.instance;
                                    Objects.requireNonNull(companion2, "Communication manager is not initialized.");
                                    DfuListener watchController2 = companion2.watchController;
                                    if (watchController2 != null) {
                                        watchController2.onConnectionChanged(reflexOTAModel.shouldShowRetry(false));
                                    }
                                    break;
                                }
                                // A forced check for a non-priority package resets the band's
                                // saved OTA state to NONE before starting.
                                if (forceUpdate && priority == 0) {
                                    ReflexPreferences instance2 = ReflexPreferences.INSTANCE;
                                    // Reloads the data saved above, so the new version and URL
                                    // stay and only the band state changes.
                                    ReflexOTAData reflexOTAData = instance2.getReflexOtaData();
                                    if (reflexOTAData == null) {
                                        reflexOTAData = new ReflexOTAData();
                                    }
                                    reflexOTAData.setBandCurrentOTAState(FirmwareUpdateState.NONE);
                                    instance2.setReflexOtaData(reflexOTAData);
                                    Logger2.debug("ReflexOTAHelper: resetSPReflexOTAData- " + new Gson().toJson(reflexOTAData));
                                    System.out.println("ReflexOTAHelper: resetSPReflexOTAData- " + new Gson().toJson(reflexOTAData));
                                }
                                // Reached when the versions differ and either the battery is high
                                // enough or the package is not priority.
                                ReflexOTAModel.startOta(reflexOTAModel, null, 3);
                            }
                            break;
                        }
                        // A successful response without a package resets stored OTA data and sets
                        // packagePriority to 0 before the listener is told to retry.
                        Logger2.log("ReflexOTAModel: DFU : Fota Api Response is empty. Next Server Check time is null", null, 6);
                        ReflexOtaUtils.resetReflexOtaData(false);
                        reflexOTAModel.packagePriority = 0;
                        reflexOTAModel.pendingOtaCheck = true;
                        BluetoothCommManager companion3 = BluetoothCommManager.instance;
                        Objects.requireNonNull(companion3, "Communication manager is not initialized.");
                        DfuListener watchController3 = companion3.watchController;
                        if (watchController3 != null) {
                            reflexOTAModel.shouldShowRetry(false);
                            // Runs only when a watch controller is registered; the stored data has
                            // already been reset either way.
                            watchController3.onRetry();
                        }
                        break;
                    }
                    case ERROR:
                        // Retry while spare attempts remain
                        if (reflexOTAModel.spareRetries.decrementAndGet() >= 0) {
                            BluetoothCommManager companion4 = BluetoothCommManager.instance;
                            Objects.requireNonNull(companion4, "Communication manager is not initialized.");
                            DfuListener watchController4 = companion4.watchController;
                            if (watchController4 != null) {
                                // The value returned by shouldShowRetry(false) is passed on to the
                                // listener.
                                watchController4.onDisconnected(reflexOTAModel.shouldShowRetry(false));
                            }
                            break;
                        }
                        ReflexOTAModel.onRetriesExceeded(reflexOTAModel);
                        break;
                    default:
                        break;
                }
                return;
            }
            case 1: {
                DailyOptimizerFragment dailyOptimizerFragment = (DailyOptimizerFragment) this.owner;
                boolean refresh = this.forceRefresh;
                Resource resource2 = (Resource) obj;
                switch (resource2.status) {
                    case SUCCESS: {
                        Context context = dailyOptimizerFragment.getContext();
                        // Analytics is skipped when the fragment has no context, but the points
                        // are still stored and shown.
                        FirebaseAnalytics analytics = context != null ? FirebaseAnalytics.getInstance(context) : null;
                        Logger2.log("Points: " + new Gson().toJson(resource2.data), null, 6);
                        ServerDailyPointsModel serverDailyPointsModel = (ServerDailyPointsModel) resource2.data;
                        if (serverDailyPointsModel != null) {
                            if (analytics != null) {
                                // The level is sent as a string user property.
                                analytics.setUserProperty("level", String.valueOf(serverDailyPointsModel.getLevel()));
                            }
                        }
                        ServerDailyPointsModel serverDailyPointsModel2 = (ServerDailyPointsModel) resource2.data;
                        if (serverDailyPointsModel2 != null) {
                            Iterable<Badge> badges = serverDailyPointsModel2.getBadges();
                            if (badges != null) {
                                Iterator<Badge> it = badges.iterator();
                                // Sums getTimes over all badges: badges earned 2 and 3 times give
                                // 5. An empty list still sets the property to 0.
                                int badgeCount = 0;
                                while (it.hasNext()) {
                                    badgeCount += it.next().getTimes();
                                }
                                if (analytics != null) {
                                    StringBuilder sb2 = new StringBuilder();
                                    sb2.append(badgeCount);
                                    analytics.setUserProperty("badges_count", sb2.toString());
                                }
                            }
                        }
                        ServerDailyPointsModel serverDailyPointsModel3 = (ServerDailyPointsModel) resource2.data;
                        if (serverDailyPointsModel3 != null) {
                            int points = serverDailyPointsModel3.getPoints();
                            // A forced refresh that returns points different from the stored value
                            // fetches again in 60 seconds, at most three times. Counts 0, 1 and 2
                            // reschedule; at 3 the count resets to 0 and nothing is posted.
                            if (refresh && ReflexPreferences.INSTANCE.getPoints() != points) {
                                int retryCount = dailyOptimizerFragment.pendingRefreshCount;
                                if (retryCount <= 2) {
                                    dailyOptimizerFragment.pendingRefreshCount = retryCount + 1;
                                    // Removing the runnable first keeps at most one pending
                                    // refresh on the handler.
                                    dailyOptimizerFragment.mainHandler.removeCallbacks(dailyOptimizerFragment.refreshPointsRunnable);
                                    dailyOptimizerFragment.mainHandler.postDelayed(dailyOptimizerFragment.refreshPointsRunnable, 60000);
                                } else {
                                    dailyOptimizerFragment.pendingRefreshCount = 0;
                                }
                            }
                            // Stored after the comparison, so the check above compares against the
                            // previous value.
                            ReflexPreferences.INSTANCE.setPoints(points);
                        }
                        // Reads back from preferences, so null data still shows the last known
                        // points.
                        dailyOptimizerFragment.getBinding().setDailyPoints(ReflexPreferences.INSTANCE.getPoints());
                        if (dailyOptimizerFragment.isAdded()) {
                            // The follow-up coroutine starts only while the fragment is attached.
                            CommonUtils.startCoroutine(dailyOptimizerFragment.coroutineScope, null, new DailyPointsCoroutine(resource2, dailyOptimizerFragment, null), 3);
                        }
                        break;
                    }
                    case ERROR:
                        Logger2.log("Points Error: " + new Gson().toJson(resource2.error), null, 6);
                        // On error a forced refresh is posted again after 60 seconds without
                        // advancing pendingRefreshCount.
                        if (refresh) {
                            dailyOptimizerFragment.mainHandler.removeCallbacks(dailyOptimizerFragment.refreshPointsRunnable);
                            dailyOptimizerFragment.mainHandler.postDelayed(dailyOptimizerFragment.refreshPointsRunnable, 60000);
                        }
                        break;
                    default:
                        break;
                }
                return;
            }
            default: {
                // Follows the daily optimizer branch. Here the fragment's version field counts
                // retries, and reviewRunnable on its handler is the delayed refetch.
                HomeFragment homeFragment = (HomeFragment) this.owner;
                boolean refresh = this.forceRefresh;
                Resource resource3 = (Resource) obj;
                switch (resource3.status) {
                    case SUCCESS: {
                        Context context2 = homeFragment.getContext();
                        FirebaseAnalytics analytics = context2 != null ? FirebaseAnalytics.getInstance(context2) : null;
                        Logger2.log("Points: " + new Gson().toJson(resource3.data), null, 6);
                        ServerDailyPointsModel serverDailyPointsModel4 = (ServerDailyPointsModel) resource3.data;
                        if (serverDailyPointsModel4 != null) {
                            if (analytics != null) {
                                analytics.setUserProperty("level", String.valueOf(serverDailyPointsModel4.getLevel()));
                            }
                        }
                        ServerDailyPointsModel serverDailyPointsModel5 = (ServerDailyPointsModel) resource3.data;
                        if (serverDailyPointsModel5 != null) {
                            Iterable<Badge> badges2 = serverDailyPointsModel5.getBadges();
                            if (badges2 != null) {
                                Iterator<Badge> it2 = badges2.iterator();
                                int badgeCount = 0;
                                while (it2.hasNext()) {
                                    badgeCount += it2.next().getTimes();
                                }
                                if (analytics != null) {
                                    StringBuilder sb3 = new StringBuilder();
                                    sb3.append(badgeCount);
                                    analytics.setUserProperty("badges_count", sb3.toString());
                                }
                            }
                        }
                        ServerDailyPointsModel serverDailyPointsModel6 = (ServerDailyPointsModel) resource3.data;
                        if (serverDailyPointsModel6 != null) {
                            int points2 = serverDailyPointsModel6.getPoints();
                            // The same three-retry rule applies: version values 0 to 2 reschedule,
                            // and 3 resets the count to 0.
                            if (refresh && ReflexPreferences.INSTANCE.getPoints() != points2) {
                                int retryCount = homeFragment.version;
                                if (retryCount <= 2) {
                                    homeFragment.version = retryCount + 1;
                                    homeFragment.handler.removeCallbacks(homeFragment.reviewRunnable);
                                    homeFragment.handler.postDelayed(homeFragment.reviewRunnable, 60000);
                                } else {
                                    homeFragment.version = 0;
                                }
                            }
                            ReflexPreferences.INSTANCE.setPoints(points2);
                        }
                        ((DailyOptimizerGoalsBinding) homeFragment.getBinding()).activeTasksView.setPoints(ReflexPreferences.INSTANCE.getPoints());
                        if (homeFragment.isAdded()) {
                            // Launched only while the home fragment is attached, after the points
                            // view has been updated.
                            CommonUtils.startCoroutine(homeFragment.coroutineScope, null, new RetrievePointsCoroutine(resource3, homeFragment, null), 3);
                        }
                        break;
                    }
                    case ERROR:
                        Logger2.log("Points Error: " + new Gson().toJson(resource3.error), null, 6);
                        if (refresh) {
                            // Errors reschedule without changing the version counter.
                            homeFragment.handler.removeCallbacks(homeFragment.reviewRunnable);
                            homeFragment.handler.postDelayed(homeFragment.reviewRunnable, 60000);
                        }
                        break;
                    default:
                        break;
                }
                return;
            }
        }
    }
}
