/*
 * Reacts to the LiveData streams of the daily optimizer screen, with kind choosing a branch of
 * onChanged. The branches cover band state, device connection, sync state, a badge download, a
 * string value, a configuration download, a review date, a task download, and, for any other
 * value, a reviewed result that starts the in-app review flow. Most branches update the fragment's
 * binding or post runnables on its mainHandler, and several write to ReflexPreferences,
 * DecisionPrefs or SecurePrefs. Resource branches act only on the statuses they match and return
 * on the rest. A throwable raised inside leaves onChanged unchanged through sneakyThrow.
 */
package app.callbacks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.review.ReviewManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.titan.smartworld.R;

import kotlin.jvm.internal.Intrinsics;

import app.barcode2.AppUtils;
import app.dashboard.data.DecisionPrefs;
import app.dashboard.data.ReflexPreferences;
import app.dashboard.data.SecurePrefs;
import app.datasave.DataSaveHelper;
import app.datasave.Resource;
import app.databinding.DailyOptimizerBinding;
import app.livedata.SyncState;
import app.logging.Logger2;
import app.sync2.AppHelpersKt;
import app.util.Builders;
import app.util2.CommonUtils;
import app.common.TaggedCallback;
import com.google.android.play.core.review.ReviewManagerFactory;

import caldabex.reflex.api.ResourceError;
import caldabex.reflex.api.model.ConfigurationsResponse;
import caldabex.reflex.api.model.ReviewResponse;
import caldabex.reflex.api.model.ServerTasksModel;
import caldabex.reflex.fragment.DailyOptimizerFragment;

import java.util.Date;

import com.google.android.gms.tasks.Task;

import titan.commons.BandState;
import titan.commons.DeviceConnectionState;

public final class DailyOptimizerObserver implements androidx.lifecycle.Observer {

    /**
     * Chooses the branch in onChanged; obj must have the type that branch casts to, or a
     * ClassCastException is thrown.
     */
    public final int kind;
    public final DailyOptimizerFragment fragment;

    public DailyOptimizerObserver(DailyOptimizerFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    DailyOptimizerFragment dailyOptimizerFragment = this.fragment;
                    BandState bandState = (BandState) obj;
                    final int bandTab = DailyOptimizerFragment.defaultTab;
                    Intrinsics.checkNotNullParameter(dailyOptimizerFragment, "this$0");
                    // A null band state is treated as NONE, which falls to the default case and
                    // does nothing.
                    if (bandState == null) {
                        bandState = BandState.NONE;
                    }
                    switch (bandState) {
                        case READY:
                            // When the band becomes READY, disconnectRunnable is posted to run two
                            // seconds later. Nothing here removes an earlier post, so each READY
                            // value posts another run.
                            dailyOptimizerFragment.mainHandler.postDelayed(dailyOptimizerFragment.disconnectRunnable, 2000L);
                            return;
                        default:
                            return;
                    }
                case 1:
                    DailyOptimizerFragment connectionFragment = this.fragment;
                    DeviceConnectionState deviceConnectionState = (DeviceConnectionState) obj;
                    final int connectionTab = DailyOptimizerFragment.defaultTab;
                    Intrinsics.checkNotNullParameter(connectionFragment, "this$0");
                    // The label starts as unpaired, which null and any state other than CONNECTED
                    // or CONNECTING keep. Pull-to-refresh is enabled only while connected.
                    int textRes = R.string.unpaired;
                    if (deviceConnectionState == DeviceConnectionState.CONNECTED) {
                        ((DailyOptimizerBinding) connectionFragment.getBinding()).arrow.setImageResource(R.drawable.ic_band_connected);
                        ((DailyOptimizerBinding) connectionFragment.getBinding()).refreshLayout.setEnabled(true);
                        textRes = R.string.paired;
                    } else {
                        ((DailyOptimizerBinding) connectionFragment.getBinding()).arrow.setImageResource(R.drawable.ic_band_disconnected);
                        ((DailyOptimizerBinding) connectionFragment.getBinding()).refreshLayout.setEnabled(false);
                        if (deviceConnectionState == DeviceConnectionState.CONNECTING) {
                            textRes = R.string.pairing;
                        }
                    }
                    ((DailyOptimizerBinding) connectionFragment.getBinding()).subtitle.setText(connectionFragment.getString(textRes));
                    return;
                case 2:
                    DailyOptimizerFragment syncFragment = this.fragment;
                    SyncState syncState = (SyncState) obj;
                    final int syncTab = DailyOptimizerFragment.defaultTab;
                    Intrinsics.checkNotNullParameter(syncFragment, "this$0");
                    // A null sync state is handled as NONE, which re-enables refresh and resets
                    // the title.
                    if (syncState == null) {
                        syncState = SyncState.NONE;
                    }
                    switch (syncState) {
                        case NONE:
                            syncFragment.mainHandler.removeCallbacks(syncFragment.waitForConnectionRunnable);
                            syncFragment.getBinding().setTitle(syncFragment.getString(R.string.active_wellbeing));
                            ((DailyOptimizerBinding) syncFragment.getBinding()).refreshLayout.setEnabled(true);
                            return;
                        case IN_PROGRESS:
                            ((DailyOptimizerBinding) syncFragment.getBinding()).refreshLayout.setEnabled(false);
                            // NONE and COMPLETED both remove this runnable, so a sync that ends
                            // within 10 seconds cancels the pending run.
                            syncFragment.mainHandler.postDelayed(syncFragment.waitForConnectionRunnable, 10000L);
                            return;
                        case COMPLETED:
                            syncFragment.mainHandler.removeCallbacks(syncFragment.waitForConnectionRunnable);
                            ((DailyOptimizerBinding) syncFragment.getBinding()).refreshLayout.setEnabled(true);
                            syncFragment.getBinding().setTitle(syncFragment.getString(R.string.last_sync_few_seconds_ago));
                            // After a completed sync a coroutine is started in the fragment's
                            // lifecycle scope, once the title has been set.
                            CommonUtils.startCoroutine(AppUtils.getLifecycleScope(syncFragment), null, new UpdateSyncDoneCoroutine(syncFragment, null), 3);
                            return;
                        default:
                            return;
                    }
                case 3:
                    DailyOptimizerFragment badgesFragment = this.fragment;
                    Resource resource = (Resource) obj;
                    final int badgesTab = DailyOptimizerFragment.defaultTab;
                    Intrinsics.checkNotNullParameter(badgesFragment, "this$0");
                    switch (resource.status) {
                        case SUCCESS:
                            JsonObject badgesJson = (JsonObject) resource.data;
                            if (badgesJson != null) {
                                DataSaveHelper.INSTANCE.saveBadges(badgesJson, new DailyOptimizerCallback(badgesFragment));
                            }
                            // The retrieval date is set on every SUCCESS, even when the body is
                            // null.
                            ReflexPreferences.INSTANCE.setBadgesLevelsRetrievedOn(new Date());
                            return;
                        default:
                            return;
                    }
                case 4:
                    DailyOptimizerFragment weatherFragment = this.fragment;
                    String str = (String) obj;
                    final int weatherTab = DailyOptimizerFragment.defaultTab;
                    Intrinsics.checkNotNullParameter(weatherFragment, "this$0");
                    return;
                case 5:
                    DailyOptimizerFragment configFragment = this.fragment;
                    Resource configResource = (Resource) obj;
                    final int configTab = DailyOptimizerFragment.defaultTab;
                    Intrinsics.checkNotNullParameter(configFragment, "this$0");
                    switch (configResource.status) {
                        case SUCCESS:
                            ConfigurationsResponse configurationsResponse = (ConfigurationsResponse) configResource.data;
                            if (configurationsResponse != null) {
                                // The list returned by addCompanionAppCode is appended to the same
                                // products list it was built from, and the combined list is then
                                // stored as the supported products.
                                configurationsResponse.getProducts().addAll(AppHelpersKt.addCompanionAppCode(configurationsResponse.getProducts()));
                                ReflexPreferences reflexPreferences = ReflexPreferences.INSTANCE;
                                reflexPreferences.setSupportedProducts(configurationsResponse.getProducts());
                                SecurePrefs.INSTANCE.setWeatherKey(configurationsResponse.getWeather_key());
                                ConfigurationsResponse.AppFeatures appFeatures = configurationsResponse.getApp_features();
                                Boolean sleepMusic;
                                boolean canShowSleepMusic;
                                // Sleep music is allowed only when app_features and its
                                // sleep_music flag are both present and true; a missing value
                                // counts as false.
                                if (appFeatures != null && (sleepMusic = appFeatures.getSleep_music()) != null) {
                                    canShowSleepMusic = sleepMusic;
                                } else {
                                    canShowSleepMusic = false;
                                }
                                DecisionPrefs.INSTANCE.setCanShowSleepMusic(canShowSleepMusic);
                                // The next products-info fetch is scheduled for the time
                                // CommonUtils.tomorrow gives for the current date, stored in
                                // milliseconds.
                                reflexPreferences.setProductsInfoNextRetrieveTime(CommonUtils.tomorrow(new Date()).getTime());
                                // Posting to the main looper runs the follow-up task after this
                                // callback returns, rather than inside it.
                                new Handler(Looper.getMainLooper()).post(new DailyOptimizerTask(configFragment, 0));
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                case 6:
                    DailyOptimizerFragment reviewFragment = this.fragment;
                    Resource reviewResource = (Resource) obj;
                    final int reviewTab = DailyOptimizerFragment.defaultTab;
                    Intrinsics.checkNotNullParameter(reviewFragment, "this$0");
                    switch (reviewResource.status) {
                        case SUCCESS:
                            ReviewResponse reviewResponse = (ReviewResponse) reviewResource.data;
                            if (reviewResponse != null) {
                                String date = reviewResponse.getDate();
                                if (date != null) {
                                    // A parse failure throws out of onChanged, skipping the log
                                    // and review check below. The stored value is the end of the
                                    // parsed day, so the whole of that day stays before the review
                                    // date.
                                    Date parse = CommonUtils.isoDateFormat().parse(date);
                                    if (parse != null) {
                                        ReflexPreferences.INSTANCE.setNextReviewDate(CommonUtils.endOfDay(parse).getTime());
                                    }
                                }
                            }
                            StringBuilder builder = Builders.newBuilder("get next review date: ");
                            ReviewResponse loggedResponse = (ReviewResponse) reviewResource.data;
                            Logger2.log(builder.append(loggedResponse != null ? loggedResponse.getDate() : null).toString(), null, 6);
                            // The check reads preferences, so a response without a usable date
                            // compares against the previously stored review date. A stored 0, as
                            // written by the reviewed branch, always passes because the current
                            // time is greater.
                            if (System.currentTimeMillis() > ReflexPreferences.INSTANCE.getNextReviewDate()) {
                                reviewFragment.observeWellbeingStatus();
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                case 7:
                    DailyOptimizerFragment tasksFragment = this.fragment;
                    Resource tasksResource = (Resource) obj;
                    final int tasksTab = DailyOptimizerFragment.defaultTab;
                    Intrinsics.checkNotNullParameter(tasksFragment, "this$0");
                    switch (tasksResource.status) {
                        case ERROR:
                            Logger2.log(Builders.newBuilder("Tasks Error: ").append(new Gson().toJson(tasksResource.error)).toString(), null, 6);
                            ((DailyOptimizerBinding) tasksFragment.getBinding()).activeTasksView.showEmptyState();
                            ResourceError resourceError = tasksResource.error;
                            // A missing error counts as code 0, so only an explicit 500 leads to a
                            // retry.
                            if ((resourceError != null ? resourceError.getCode() : 0) == 500) {
                                // Retries loading the tasks a few times after a server error.
                                if (tasksFragment.taskRetryCount++ < 3) {
                                    // Removing first keeps a single retry pending, one second out.
                                    tasksFragment.mainHandler.removeCallbacks(tasksFragment.loadTasksRunnable);
                                    tasksFragment.mainHandler.postDelayed(tasksFragment.loadTasksRunnable, 1000L);
                                    return;
                                }
                                // Reached on the fourth consecutive 500, when the old count was 3.
                                // Resetting lets a later error start a fresh round of three
                                // retries.
                                tasksFragment.taskRetryCount = 0;
                                return;
                            }
                            return;
                        case SUCCESS:
                            // Any success resets the retry count.
                            tasksFragment.taskRetryCount = 0;
                            ServerTasksModel serverTasksModel = (ServerTasksModel) tasksResource.data;
                            if (serverTasksModel != null) {
                                Logger2.log(Builders.newBuilder("Tasks: ").append(new Gson().toJson(tasksResource.data)).toString(), null, 6);
                                // Tasks are saved against the start of the current day before the
                                // list view is shown.
                                DataSaveHelper.INSTANCE.saveTasks(serverTasksModel, CommonUtils.startOfDay(new Date()));
                                ((DailyOptimizerBinding) tasksFragment.getBinding()).activeTasksView.showTaskList();
                                return;
                            }
                            Logger2.log("No Tasks for today", null, 6);
                            ((DailyOptimizerBinding) tasksFragment.getBinding()).activeTasksView.showEmptyState();
                            return;
                        default:
                            return;
                    }
                default:
                    androidx.fragment.app.Fragment reviewedFragment = this.fragment;
                    Resource reviewedResource = (Resource) obj;
                    final int reviewedTab = DailyOptimizerFragment.defaultTab;
                    Intrinsics.checkNotNullParameter(reviewedFragment, "this$0");
                    switch (reviewedResource.status) {
                        case SUCCESS:
                            // A next review date of 0 makes the date check in the review-date
                            // branch pass on its next run.
                            ReflexPreferences.INSTANCE.setNextReviewDate(0L);
                            Logger2.log("save reviewed date: " + System.currentTimeMillis(), null, 6);
                            Context context = reviewedFragment.getContext();
                            ReviewManager reviewClient;
                            if (context != null) {
                                Context applicationContext = context.getApplicationContext();
                                // The application context is preferred and the fragment's context
                                // is the fallback. With no context at all, no review flow is
                                // requested.
                                Context reviewContext = applicationContext != null ? applicationContext : context;
                                reviewClient = ReviewManagerFactory.create(reviewContext);
                            } else {
                                reviewClient = null;
                            }
                            Task reviewTask = null;
                            if (reviewClient != null) {
                                reviewTask = reviewClient.requestReviewFlow();
                            }
                            if (reviewTask != null) {
                                // When the review-info request completes, a TaggedCallback holding
                                // the fragment and the review manager handles the result.
                                reviewTask.addOnCompleteListener(new TaggedCallback(reviewedFragment, reviewClient, 7));
                            }
                            return;
                        default:
                            return;
                    }
            }
        } catch (Throwable th) {
            // Everything is caught, including RuntimeExceptions and Errors, only to rethrow the
            // same object.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions (such as a date parse failure) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails at run time. The declared
        // return type lets callers write throw sneakyThrow(th) so the compiler sees the path end.
        throw (T) thrown;
    }
}
