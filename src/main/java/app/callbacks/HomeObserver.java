/*
 * One LiveData Observer for a HomeFragment, where the action number chooses which handler runs for
 * each emitted value. The goal handlers push sleep, step and multisport data into the goals view.
 * The health handler merges a reading into the fragment's taskItems and refreshes the matching
 * tile row. Other handlers react to band, connection and sync state, store server results (badges,
 * review date, configurations, tasks) in preferences, and start the in-app review flow. The
 * handlers share the fragment's taskList, taskItems, communicationManager countdown,
 * taskRetryCount and handler. Because of that, the tile-list actions (8 and 11) must deliver a
 * list before health readings can reach any tile.
 */
package app.callbacks;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.titan.smartworld.R;

import caldabex.reflex.api.ResourceError;
import caldabex.reflex.api.model.ConfigurationsResponse;
import caldabex.reflex.api.model.ReviewResponse;
import caldabex.reflex.api.model.ServerTasksModel;
import caldabex.reflex.fragment.HomeFragment;
import caldabex.reflex.view.TitanMyGoalsView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import app.common.TaggedCallback;
import app.databinding.DailyOptimizerGoalsBinding;
import app.fitness.DashboardMyHealth;
import app.fitness.HealthTileList;
import app.fitness.MultiSportGoal;
import app.fitness.SleepGoal;
import app.fitness.StepsGoal;
import app.datasave.DataSaveHelper;
import app.datasave.Resource;
import app.dashboard.data.DecisionPrefs;
import app.dashboard.data.ReflexPreferences;
import app.dashboard.data.SecurePrefs;
import app.dispatch.DispatchRunnable;
import kotlin.jvm.internal.Intrinsics;
import app.livedata.SyncState;
import app.logging.Logger2;
import app.media.WeatherFetcher;
import app.core.model.DeviceModel;
import app.bluetooth.comm.BluetoothCommManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import app.sync.CommonUtils;
import app.sync2.AppHelpersKt;
import app.sync2.WearableDevice;
import com.google.android.gms.tasks.Task;
import app.util.Builders;

import titan.commons.BandState;
import titan.commons.DeviceConnectionState;

public final class HomeObserver implements Observer {

    public final HomeFragment fragment;
    /**
     * Values 0 to 12 each have their own case, and any other value runs the server-tasks handler.
     */
    public final int action;

    public HomeObserver(final HomeFragment homeFragment, int action) {
        this.action = action;
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object it) {
        // Used only by action 4, to hold the band state with null replaced by NONE.
        BandState bandState;
        switch (this.action) {
            case 0:
                HomeFragment homeFragment = this.fragment;
                SleepGoal sleepGoal = (SleepGoal) it;

                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // A null emission is ignored, so the view keeps the last sleep data it was given,
                // and the same holds for steps and multisport below.
                if (sleepGoal != null) {
                    ((DailyOptimizerGoalsBinding) homeFragment.getBinding()).goalsView.setSleepData(sleepGoal);
                }
                return;
            case 1:
                HomeFragment homeFragment2 = this.fragment;
                StepsGoal stepsGoal = (StepsGoal) it;

                Intrinsics.checkNotNullParameter(homeFragment2, "this$0");
                if (stepsGoal != null) {
                    ((DailyOptimizerGoalsBinding) homeFragment2.getBinding()).goalsView.setStepsData(stepsGoal);
                }
                return;
            case 2:
                HomeFragment homeFragment3 = this.fragment;
                MultiSportGoal multiSportGoal = (MultiSportGoal) it;

                Intrinsics.checkNotNullParameter(homeFragment3, "this$0");
                if (multiSportGoal != null) {
                    ((DailyOptimizerGoalsBinding) homeFragment3.getBinding()).goalsView.setMultiSportData(multiSportGoal);
                }
                return;
            case 3:
                HomeFragment homeFragment4 = this.fragment;
                DashboardMyHealth dashboardMyHealth = (DashboardMyHealth) it;

                Intrinsics.checkNotNullParameter(homeFragment4, "this$0");
                // Readings with an empty last value are dropped, so they never overwrite a stored
                // reading or trigger a row refresh.
                if (dashboardMyHealth != null && !dashboardMyHealth.getLastValue().equals("")) {
                    Logger2.log(Builders.newBuilder("received ").append(new Gson().toJson(dashboardMyHealth)).append(" data").toString(), null, 6);
                    DashboardMyHealth.HealthType healthType = dashboardMyHealth.getHealthType();
                    Intrinsics.checkNotNullExpressionValue(healthType, "myHealth.healthType");
                    // Position of the tile showing this health type, or -1 when none does
                    int tileIndex = -1;
                    // taskList stays null until action 8 or 11 sets it, and until then tileIndex
                    // stays -1 and every reading is dropped.
                    HealthTileList tileList = homeFragment4.taskList;
                    if (tileList != null) {
                        Iterable tiles = tileList.getTilesList();
                        if (tiles != null) {
                            int index = 0;
                            for (Object tile : tiles) {
                                int nextIndex = index + 1;
                                // The index can only turn negative by wrapping past
                                // Integer.MAX_VALUE, and in that case the code throws instead of
                                // returning a wrong position.
                                if (index < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                if (((HealthTileList.HealthTile) tile).getHealthType().equals(healthType)) {
                                    tileIndex = index;
                                    break;
                                }
                                index = nextIndex;
                            }
                        }
                    }
                    // A reading whose type has no tile is not stored in taskItems at all.
                    if (tileIndex != -1) {
                        DashboardMyHealth.HealthType healthType2 = dashboardMyHealth.getHealthType();
                        Intrinsics.checkNotNullExpressionValue(healthType2, "myHealth.healthType");
                        // taskItems is searched separately because its order need not match the
                        // tile order. For example, with tiles [steps, heart] and taskItems
                        // [heart], a heart reading replaces taskItems[0] but refreshes adapter
                        // position 1.
                        Iterator<DashboardMyHealth> it2 = homeFragment4.taskItems.iterator();
                        int itemIndex = 0;
                        while (true) {
                            if (!it2.hasNext()) {
                                // The loop reached the end without a match, so -1 marks the type
                                // as not yet stored.
                                itemIndex = -1;
                                break;
                            }
                            Object next = it2.next();
                            int nextItemIndex = itemIndex + 1;
                            if (itemIndex < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            if (((DashboardMyHealth) next).getHealthType().equals(healthType2)) {
                                break;
                            }
                            itemIndex = nextItemIndex;
                        }
                        ArrayList<DashboardMyHealth> dashboardMyHealthArrayList = homeFragment4.taskItems;
                        if (itemIndex != -1) {
                            dashboardMyHealthArrayList.set(itemIndex, dashboardMyHealth);
                            RecyclerView.Adapter taskAdapter = homeFragment4.getTasksAdapter();
                            if (taskAdapter != null) {
                                taskAdapter.notifyItemChanged(tileIndex);
                            }
                        } else {
                            // The first reading for a type is appended, yet the adapter still gets
                            // a change at the tile position, because that tile row already exists.
                            dashboardMyHealthArrayList.add(dashboardMyHealth);
                            RecyclerView.Adapter taskAdapter2 = homeFragment4.getTasksAdapter();
                            if (taskAdapter2 != null) {
                                taskAdapter2.notifyItemChanged(tileIndex);
                            }
                        }
                    }
                }
                return;
            case 4:
                HomeFragment homeFragment5 = this.fragment;
                BandState bandState2 = (BandState) it;

                Intrinsics.checkNotNullParameter(homeFragment5, "this$0");
                // A null state becomes NONE so the enum switch below does not throw a
                // NullPointerException on null.
                if (bandState2 == null || (bandState = bandState2) == null) {
                    bandState = BandState.NONE;
                }
                switch (bandState) {
                    case READY:
                        homeFragment5.updateConnectionIcon();
                        // Each READY emission posts serviceRunnable again for 2000 ms later, with
                        // no earlier removal here.
                        homeFragment5.handler.postDelayed(homeFragment5.serviceRunnable, 2000L);
                        return;
                    default:
                        return;
                }
            case 5:
                HomeFragment homeFragment6 = this.fragment;
                DeviceConnectionState deviceConnectionState = (DeviceConnectionState) it;

                Intrinsics.checkNotNullParameter(homeFragment6, "this$0");
                // Every connection-state change refreshes the icon, including null, and the value
                // itself is not read.
                homeFragment6.updateConnectionIcon();
                return;
            case 6:
                HomeFragment homeFragment7 = this.fragment;
                SyncState syncState = (SyncState) it;

                Intrinsics.checkNotNullParameter(homeFragment7, "this$0");
                // A null state becomes NONE before the enum switch, for the same reason as in
                // action 4.
                if (syncState == null) {
                    syncState = SyncState.NONE;
                }
                switch ((SyncState) syncState) {
                    case COMPLETED:
                        ReflexPreferences reflexPreferences = ReflexPreferences.INSTANCE;
                        WearableDevice reflexBand = reflexPreferences.getReflexBand();
                        // productCode is null when no band is saved, and the category checks below
                        // then receive null.
                        String productCode = reflexBand != null ? reflexBand.productCode : null;

                        // communicationManager holds the countdown started in the IN_PROGRESS
                        // case, and a completed sync cancels it.
                        CountDownTimer countDownTimer = homeFragment7.communicationManager;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        ((DailyOptimizerGoalsBinding) homeFragment7.getBinding()).refreshLayout.setEnabled(true);
                        TitanMyGoalsView titanMyGoalsView = ((DailyOptimizerGoalsBinding) homeFragment7.getBinding()).goalsView;
                        Context context = homeFragment7.getContext();
                        // The status text is null when the fragment has no context.
                        titanMyGoalsView.setBandStatus(context != null ? context.getString(R.string.last_sync_few_seconds_ago) : null);

                        BluetoothCommManager instance = BluetoothCommManager.instance;
                        // Throws a NullPointerException with this message if the manager has not
                        // been set up before a completed sync is observed.
                        Objects.requireNonNull(instance, "Communication manager is not initialized.");
                        // Location is requested only while the band is connected and location is
                        // not marked denied. The three product checks are tried in order and all
                        // lead to the same request, so a product that matches none of them gets no
                        // request.
                        if (instance.isDeviceConnected() && !DecisionPrefs.INSTANCE.getLocationDenied()) {
                            if (DeviceModel.Companion.isSupported(productCode)) {
                                WeatherFetcher locationProvider = homeFragment7.getLocationProvider();
                                if (locationProvider != null) {
                                    locationProvider.requestLocation();
                                }
                            } else if (CommonUtils.isSpecialCategory(productCode)) {
                                WeatherFetcher locationProvider2 = homeFragment7.getLocationProvider();
                                if (locationProvider2 != null) {
                                    locationProvider2.requestLocation();
                                }
                            } else if (CommonUtils.isAnyCategory(productCode)) {
                                WeatherFetcher locationProvider3 = homeFragment7.getLocationProvider();
                                if (locationProvider3 != null) {
                                    locationProvider3.requestLocation();
                                }
                            }
                        }
                        return;
                    case IN_PROGRESS:
                        ((DailyOptimizerGoalsBinding) homeFragment7.getBinding()).refreshLayout.setEnabled(false);
                        CountDownTimer countDownTimer2 = homeFragment7.communicationManager;
                        if (countDownTimer2 != null) {
                            countDownTimer2.cancel();
                        }
                        HomeSyncCountdownTimer homeSyncCountdownTimer = new HomeSyncCountdownTimer(homeFragment7);
                        homeFragment7.communicationManager = homeSyncCountdownTimer;
                        homeSyncCountdownTimer.start();
                        return;
                    case NONE:
                        ((DailyOptimizerGoalsBinding) homeFragment7.getBinding()).goalsView.setBandStatus("");
                        ((DailyOptimizerGoalsBinding) homeFragment7.getBinding()).refreshLayout.setEnabled(true);
                        return;
                    default:
                        return;
                }
            case 7:
                HomeFragment homeFragment8 = this.fragment;
                Resource resource = (Resource) it;

                Intrinsics.checkNotNullParameter(homeFragment8, "this$0");
                switch (resource.status) {
                    case SUCCESS:
                        if (((com.google.gson.JsonObject) resource.data) != null) {
                            // Badges are saved only when the success carries a body, and
                            // completion is reported back through a callback bound to the
                            // fragment.
                            DataSaveHelper.INSTANCE.saveBadges((com.google.gson.JsonObject) resource.data, new HomeFragmentCallback(homeFragment8));
                        }
                        // The retrieval date is recorded on every success, even when the body is
                        // missing.
                        ReflexPreferences.INSTANCE.setBadgesLevelsRetrievedOn(new Date());
                        return;
                    default:
                        return;
                }
            case 8:
                HomeFragment homeFragment9 = this.fragment;
                HealthTileList healthTileList = (HealthTileList) it;

                Intrinsics.checkNotNullParameter(homeFragment9, "this$0");
                // taskList is replaced even by null. An empty tile list builds the default metric
                // items with all seven flags on, and observeHealthData runs in every case.
                homeFragment9.taskList = healthTileList;
                if (healthTileList != null && healthTileList.getTilesList().isEmpty()) {
                    homeFragment9.buildMetricItems(true, true, true, true, true, true, true);
                }
                homeFragment9.observeHealthData();
                return;
            case 9:
                HomeFragment homeFragment10 = this.fragment;
                Resource resource2 = (Resource) it;

                Intrinsics.checkNotNullParameter(homeFragment10, "this$0");
                switch (resource2.status) {
                    case SUCCESS:
                        if (((ReviewResponse) resource2.data) != null) {
                            String date = ((ReviewResponse) resource2.data).getDate();
                            if (date != null) {
                                Date parse;
                                try {
                                    // A parse failure is rethrown as-is through sneakyThrow, so it
                                    // leaves onChanged unchecked.
                                    parse = app.util2.CommonUtils.isoDateFormat().parse(date);
                                } catch (Throwable thrown) {
                                    throw sneakyThrow(thrown);
                                }
                                if (parse != null) {
                                    // The stored next-review time is the end of the parsed day in
                                    // milliseconds.
                                    ReflexPreferences.INSTANCE.setNextReviewDate(app.util2.CommonUtils.endOfDay(parse).getTime());
                                }
                            }
                        }
                        Logger2.log(Builders.newBuilder("get next review date: ").append(((ReviewResponse) resource2.data) != null ? ((ReviewResponse) resource2.data).getDate() : null).toString(), null, 6);
                        // When no date came back, the stored value is left unchanged. After action
                        // 12 stores 0, any current time exceeds it, so eligibility is checked
                        // again.
                        if (System.currentTimeMillis() > ReflexPreferences.INSTANCE.getNextReviewDate()) {
                            homeFragment10.observeReviewEligibility();
                        }
                        return;
                    default:
                        return;
                }
            case 10:
                HomeFragment homeFragment11 = this.fragment;
                Resource resource3 = (Resource) it;

                Intrinsics.checkNotNullParameter(homeFragment11, "this$0");
                switch (resource3.status) {
                    case SUCCESS:
                        if (((ConfigurationsResponse) resource3.data) != null) {
                            ((ConfigurationsResponse) resource3.data).getProducts().addAll(AppHelpersKt.addCompanionAppCode(((ConfigurationsResponse) resource3.data).getProducts()));
                            ReflexPreferences reflexPreferences2 = ReflexPreferences.INSTANCE;
                            reflexPreferences2.setSupportedProducts(((ConfigurationsResponse) resource3.data).getProducts());
                            SecurePrefs.INSTANCE.setWeatherKey(((ConfigurationsResponse) resource3.data).getWeather_key());
                            DecisionPrefs decisionPrefs = DecisionPrefs.INSTANCE;
                            ConfigurationsResponse.AppFeatures app_features = ((ConfigurationsResponse) resource3.data).getApp_features();
                            Boolean sleepMusic = app_features != null ? app_features.getSleep_music() : null;
                            // Sleep music is turned off when the features block or its flag is
                            // missing.
                            decisionPrefs.setCanShowSleepMusic(sleepMusic != null && sleepMusic.booleanValue());
                            // The next configurations fetch is scheduled for tomorrow relative to
                            // now.
                            reflexPreferences2.setProductsInfoNextRetrieveTime(app.util2.CommonUtils.tomorrow(new Date()).getTime());
                            // The follow-up work runs later on the main looper, after this handler
                            // has returned.
                            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(homeFragment11, 12));
                        }
                        return;
                    default:
                        return;
                }
            case 11:
                HomeFragment homeFragment12 = this.fragment;
                HealthTileList healthTileList2 = (HealthTileList) it;

                Intrinsics.checkNotNullParameter(homeFragment12, "this$0");
                // Unlike action 8, a null list is ignored here, and an empty list builds no
                // default items.
                if (healthTileList2 != null) {
                    homeFragment12.taskList = healthTileList2;
                    homeFragment12.observeHealthData();
                }
                return;
            case 12:
                androidx.fragment.app.Fragment baseFragment = this.fragment;
                Resource resource4 = (Resource) it;

                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                switch (resource4.status) {
                    case SUCCESS:
                        // Storing 0 makes the next-review time lie in the past, so action 9's time
                        // check passes whenever no newer date has been saved.
                        ReflexPreferences.INSTANCE.setNextReviewDate(0L);
                        Logger2.log("save reviewed date: " + System.currentTimeMillis(), null, 6);
                        Context context2 = baseFragment.getContext();
                        com.google.android.play.core.review.ReviewManager reviewManager;
                        if (context2 != null) {
                            Context applicationContext = context2.getApplicationContext();
                            // The application context is preferred when present. With no fragment
                            // context, no manager is built and no review flow starts.
                            reviewManager = ReviewManagerFactory.create(applicationContext != null ? applicationContext : context2);
                        } else {
                            reviewManager = null;
                        }
                        Task reviewTask = reviewManager != null ? reviewManager.requestReviewFlow() : null;
                        if (reviewTask != null) {
                            // The review task's completion is handled by TaggedCallback kind 8,
                            // which receives the fragment and the review manager.
                            reviewTask.addOnCompleteListener(new TaggedCallback(baseFragment, reviewManager, 8));
                        }
                        return;
                    default:
                        return;
                }
            default:
                HomeFragment homeFragment13 = this.fragment;
                Resource resource5 = (Resource) it;

                Intrinsics.checkNotNullParameter(homeFragment13, "this$0");
                switch (resource5.status) {
                    case SUCCESS:
                        // Any success resets the retry counter that the ERROR branch uses.
                        homeFragment13.taskRetryCount = 0;
                        if (((ServerTasksModel) resource5.data) != null) {
                            Logger2.log(Builders.newBuilder("Tasks: ").append(new Gson().toJson(resource5.data)).toString(), null, 6);
                            // Tasks are saved under the start of the current day.
                            DataSaveHelper.INSTANCE.saveTasks((ServerTasksModel) resource5.data, app.util2.CommonUtils.startOfDay(new Date()));
                            homeFragment13.getBinding().activeTasksView.showTaskList();
                            return;
                        }
                        Logger2.log("No Tasks for today", null, 6);
                        homeFragment13.getBinding().activeTasksView.showEmptyState();
                        return;
                    case ERROR:
                        Logger2.log(Builders.newBuilder("Tasks Error: ").append(new Gson().toJson(resource5.error)).toString(), null, 6);
                        homeFragment13.getBinding().activeTasksView.showEmptyState();
                        ResourceError resourceError = resource5.error;
                        // A missing error counts as code 0, so only code 500 leads to a retry.
                        if ((resourceError != null ? resourceError.getCode() : 0) == 500) {
                            // The counter is read before it is incremented. Failures with counts
                            // 0, 1 and 2 each schedule a retry, and the fourth consecutive 500
                            // finds 3, resets the counter to 0 and stops.
                            int retryCount = homeFragment13.taskRetryCount;
                            homeFragment13.taskRetryCount = retryCount + 1;
                            if (retryCount < 3) {
                                // Any pending syncRunnable is removed before reposting, so at most
                                // one retry waits its 1000 ms.
                                homeFragment13.handler.removeCallbacks(homeFragment13.syncRunnable);
                                homeFragment13.handler.postDelayed(homeFragment13.syncRunnable, 1000L);
                                return;
                            } else {
                                homeFragment13.taskRetryCount = 0;
                                return;
                            }
                        }
                        return;
                    default:
                        return;
                }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable passes through unwrapped. The
        // RuntimeException return type lets callers write "throw sneakyThrow(...)" and still
        // compile.
        throw (T) thrown;
    }

}
