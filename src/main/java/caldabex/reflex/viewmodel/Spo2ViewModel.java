/*
 * Keeps a day, week and month cursor over SPO2 records. For whichever TimeScale is in period, it
 * points a single LiveData subscription at that span and publishes a cached Spo2Model2 summary for
 * it. selectDate moves the active cursor and calls reloadSeries, which drops the old subscription,
 * finds or creates the summary keyed by start date and scope, posts it through summaryLiveData,
 * observes the new query with dataObserver and passes the span's months to checkIfDataSynced. The
 * sync check reads per-month flags on the IO dispatcher, then either starts FetchMonthlySpo2 or,
 * offline, turns loading off through loaders. reloadSeries and publishSummary post with setValue,
 * so they must run on the main thread.
 */
package caldabex.reflex.viewmodel;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.jvm.functions.Function2;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.sync2.AppHelpersKt;

import app.util2.CommonUtils;

import app.chart.ChartStyler;

import caldabex.reflex.sync.Spo2Model2;
import caldabex.reflex.sync.FetchMonthlySpo2;
import caldabex.reflex.sync.ViewModelUpdater;

import caldabex.reflex.db.AppDatabase;

import app.model.TimeScale;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import kotlinx.coroutines.Dispatchers;

import app.storage.BloodPressureDao;
import app.storage.DataSyncDao;

import api.request.DataSync;
import api.request.Spo2;

import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import kotlin.Unit;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.dashboard.data.ReflexPreferences;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.NoWhenBranchMatchedException;

/**
 * ViewModel that turns SPO2 history into summaries and loading states
 * for the selected day, week or month.
 */
public final class Spo2ViewModel extends BaseAndroidViewModel {
    /**
     * Chooses which of the three cursors reloadSeries, selectDate and getSelectedDate use; it
     * starts as DAY.
     */
    public TimeScale period;
    /**
     * selectDate replaces these cursors rather than changing them, so a Calendar handed out
     * earlier keeps its old value; dayCalendar holds the selected day, weekCalendar the week's
     * first day and monthCalendar the month's first day.
     */
    public Calendar dayCalendar;
    public Calendar weekCalendar;
    public Calendar monthCalendar;
    /**
     * The query LiveData that dataObserver is attached to, null before the first reload;
     * observeForever subscriptions are not tied to a lifecycle, so this one must be detached by
     * hand before it is replaced.
     */
    public LiveData<List<Spo2>> currentSource;
    /**
     * Cleared at the start of every reloadSeries.
     */
    public boolean reloadPending;
    /**
     * Start of the day the account was created, read from ReflexPreferences once at construction.
     */
    public final Date accountCreatedDate;
    /**
     * When this equals a month's first day, checkIfDataSynced skips fetching that month.
     */
    public Date lastCheckedDate;
    /**
     * Holds at most one summary per start date and scope, found by linear search in reloadSeries
     * and appended when missing; nothing here removes entries, so returning to a period reuses its
     * object.
     */
    public final ArrayList<Spo2Model2> cachedSummaries;
    /**
     * Per-month sync flags, queried only inside the IO task of checkIfDataSynced.
     */
    public final DataSyncDao syncStatusDao;
    /**
     * Supplies the SPO2 record queries that reloadSeries observes.
     */
    public final BloodPressureDao bloodPressureDao;

    /**
     * Receives every summary that publishSummary posts.
     */
    public final MutableLiveData<Spo2Model2> summaryLiveData;
    /**
     * Written here only through loaders, on the main dispatcher.
     */
    public final MutableLiveData<Boolean> loadingState;
    /**
     * Copied into each summary's ready flag at the moment it is published.
     */
    public boolean showAverages;

    /**
     * The same instance is attached to every query LiveData, which is what lets reloadSeries and
     * onCleared detach it again.
     */
    public final ViewModelUpdater dataObserver;

    public final ContextScope scope;

    /**
     * Each cursor starts at today, the start of this week or the start of this month
     * independently, so switching period lands on the current span and not on the span holding the
     * selected day.
     */
    public Spo2ViewModel(Application app) {
        super(app);
        this.summaryLiveData = new MutableLiveData<>();
        this.loadingState = new MutableLiveData<>();
        this.scope = (ContextScope) CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher);
        this.period = TimeScale.DAY;
        this.dayCalendar = CommonUtils.today();
        // The stored creation time in millis becomes a Calendar, and is then trimmed to the start
        // of that day.
        Date accountCreatedDate = CommonUtils.calendarFromMillis(ReflexPreferences.INSTANCE.getAccountCreatedOn()).getTime();
        this.accountCreatedDate = CommonUtils.startOfDay(accountCreatedDate);
        Calendar instance = Calendar.getInstance();
        Date time = CommonUtils.today().getTime();
        instance.setTime(CommonUtils.startOfWeek(time));
        this.weekCalendar = instance;
        Calendar instance2 = Calendar.getInstance();
        Date time2 = CommonUtils.today().getTime();
        instance2.setTime(CommonUtils.startOfMonth(time2));
        this.monthCalendar = instance2;
        this.cachedSummaries = new ArrayList<>();
        AppDatabase.Companion companion = AppDatabase.Companion;
        // Both DAOs come from the same AppDatabase instance.
        this.syncStatusDao = companion.getInstance().bannerDaoAccess();
        this.bloodPressureDao = companion.getInstance().stressDao();
        this.dataObserver = new ViewModelUpdater(this, 1);
    }

    /**
     * Starts a fetch of the month containing the given date unless that month is
     * already synced or was the last one checked; offline, the loading state is cleared.
     */
    public final void checkIfDataSynced(final Date month) {
        // Local coroutine body that captures month; each call builds a new instance, so separate
        // checks share no task state.
        @DebugMetadata(c = "caldabex.reflex.viewmodel.Spo2ViewModel$checkIfDataSynced$1", f = "Spo2ViewModel.kt", l = {}, m = "invokeSuspend")
        final class Spo2SyncCheckTask extends SuspendLambda implements Function2<Object, Object, Object> {
            public Spo2SyncCheckTask(final Continuation<? super Spo2SyncCheckTask> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(final Object obj, final Continuation<?> continuation) {
                // Builds a fresh task bound to the given continuation; the receiver argument is
                // ignored.
                return (Continuation<Unit>) (Continuation) new Spo2SyncCheckTask((Continuation) continuation);
            }

            @Override
            public final Object invokeSuspend(final Object result) {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ChartStyler.throwIfFailure(result);
                // Flags are keyed by the month's first day, so any date in the month finds the
                // same row; a null row counts as not synced.
                DataSync dataSync = Spo2ViewModel.this.syncStatusDao.getDataSync(CommonUtils.startOfMonth(month));
                // A synced month ends the task without touching loadingState.
                if (dataSync != null && dataSync.spo2) {
                    return Unit.INSTANCE;
                }
                Spo2ViewModel viewModel = Spo2ViewModel.this;
                Date time = CommonUtils.startOfMonth(month);
                Date date = viewModel.lastCheckedDate;
                // startOfMonth of a first day is that same day, so this compares lastCheckedDate
                // with the month being asked about, and a match avoids fetching it twice.
                if (date != null && date.getTime() == CommonUtils.startOfMonth(time).getTime()) {
                    return Unit.INSTANCE;
                }
                // Online, FetchMonthlySpo2 is started with the month's first day in a new
                // main-dispatcher scope. Offline, no fetch can follow, so the loading flag is
                // switched off.
                if (AppHelpersKt.isNetworkConnected(viewModel.getContext())) {
                    CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher), null, new FetchMonthlySpo2(viewModel, time, null), 3);
                } else {
                    viewModel.loaders(false);
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Object invoke(final Object obj, final Object obj2) {
                // Builds a new task from the continuation and runs its body at once; the body has
                // no suspension point and every path returns Unit.
                Spo2SyncCheckTask task = new Spo2SyncCheckTask((Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
        }
        // Launched on Dispatchers.getIO() because the task reads syncStatusDao. The monthly fetch is
        // then started on the main dispatcher.
        CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, new Spo2SyncCheckTask(null), 3);
    }

    /**
     * Posts the loading state on the main dispatcher.
     */
    public final void loaders(final boolean showLoading) {
        // Local body that only writes showLoading into loadingState.
        @DebugMetadata(c = "caldabex.reflex.viewmodel.Spo2ViewModel$loaders$1", f = "Spo2ViewModel.kt", l = {}, m = "invokeSuspend")
        final class Spo2LoaderTask extends SuspendLambda implements Function2<Object, Object, Object> {
            public Spo2LoaderTask(final Continuation<? super Spo2LoaderTask> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(final Object obj, final Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new Spo2LoaderTask((Continuation) continuation);
            }

            @Override
            public final Object invokeSuspend(final Object result) {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ChartStyler.throwIfFailure(result);
                // setValue requires the main thread, which is why loaders starts this task on the
                // main dispatcher, including when it is called from the IO sync check.
                Spo2ViewModel.this.loadingState.setValue(showLoading);
                return Unit.INSTANCE;
            }

            @Override
            public final Object invoke(final Object obj, final Object obj2) {
                Spo2LoaderTask task = new Spo2LoaderTask((Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
        }
        CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher), null, new Spo2LoaderTask(null), 3);
    }

    /**
     * Re-subscribes to the SPO2 records of the selected period and publishes its summary.
     */
    public final void reloadSeries() {
        // Detaching first matters: otherwise the previous span's query would keep feeding
        // dataObserver after currentSource is replaced.
        LiveData<List<Spo2>> liveData = this.currentSource;
        if (liveData != null) {
            liveData.removeObserver(this.dataObserver);
        }
        this.reloadPending = false;
        // Only DAY, WEEK and MONTH do any work; any other period leaves the view model with no
        // subscription.
        switch (this.period) {
            case DAY -> {
                // The cursor's time is used as the cache key, while the query widens it to the
                // whole day with startOfDay and endOfDay.
                Date time = this.dayCalendar.getTime();
                Spo2Model2 bucket = null;
                // Looks for a cached summary with the same start date and the same scope. Going
                // back to a day seen before reuses its object instead of adding a second one.
                for (Object next : this.cachedSummaries) {
                    Spo2Model2 bucket2 = (Spo2Model2) next;
                    if (Objects.equals(bucket2.date, time) && bucket2.scope == this.period) {
                        bucket = bucket2;
                        break;
                    }
                }
                Spo2Model2 summary = bucket;
                if (summary == null) {
                    summary = new Spo2Model2(time, this.period);
                    this.cachedSummaries.add(summary);
                }
                // Marking it changed makes publishSummary post it at once, so the screen gets the
                // cached summary before the new query is even subscribed.
                summary.changed = true;
                publishSummary(summary);
                this.currentSource = this.bloodPressureDao.observeSessionsBetween(CommonUtils.startOfDay(time), CommonUtils.endOfDay(time));
                LiveData<List<Spo2>> liveData2 = this.currentSource;
                if (liveData2 != null) {
                    liveData2.observeForever(this.dataObserver);
                }
                // A single day lies within one month, so one sync check covers it.
                checkIfDataSynced(time);
            }
            case WEEK -> {
                // The week runs from the cursor to six days later with the same time of day: a
                // Monday cursor gives a Sunday end.
                Date time2 = this.weekCalendar.getTime();
                Calendar calendar = CommonUtils.toCalendar(time2);
                calendar.add(Calendar.DAY_OF_YEAR, 6);
                Date time3 = calendar.getTime();
                Spo2Model2 bucket3 = null;
                for (Object next2 : this.cachedSummaries) {
                    Spo2Model2 bucket4 = (Spo2Model2) next2;
                    if (Objects.equals(bucket4.date, time2) && bucket4.scope == this.period) {
                        bucket3 = bucket4;
                        break;
                    }
                }
                Spo2Model2 summary2 = bucket3;
                if (summary2 == null) {
                    summary2 = new Spo2Model2(time2, this.period);
                    this.cachedSummaries.add(summary2);
                }
                summary2.changed = true;
                publishSummary(summary2);
                BloodPressureDao bloodPressureDao = this.bloodPressureDao;
                this.currentSource = bloodPressureDao.observeSessionsBetween(time2, time3);
                LiveData<List<Spo2>> liveData3 = this.currentSource;
                if (liveData3 != null) {
                    liveData3.observeForever(this.dataObserver);
                }
                // Both ends are checked because a week can cross months. A week from the 29th of a
                // 31-day month to the 4th asks about two months; when both ends share a month, the
                // same month is checked twice.
                checkIfDataSynced(time2);
                checkIfDataSynced(time3);
            }
            case MONTH -> {
                // The span starts at the month's first day and ends at the start of the day that
                // endOfMonth returns; dateStart is also the cache key.
                Date time4 = this.monthCalendar.getTime();
                Date dateStart = CommonUtils.startOfDay(CommonUtils.startOfMonth(time4));
                Date time5 = this.monthCalendar.getTime();
                Date dateEnd = CommonUtils.startOfDay(CommonUtils.endOfMonth(time5));
                Spo2Model2 bucket5 = null;
                for (Object next3 : this.cachedSummaries) {
                    Spo2Model2 bucket6 = (Spo2Model2) next3;
                    if (Objects.equals(bucket6.date, dateStart) && bucket6.scope == this.period) {
                        bucket5 = bucket6;
                        break;
                    }
                }
                Spo2Model2 summary3 = bucket5;
                if (summary3 == null) {
                    summary3 = new Spo2Model2(dateStart, this.period);
                    this.cachedSummaries.add(summary3);
                }
                summary3.changed = true;
                publishSummary(summary3);
                this.currentSource = this.bloodPressureDao.observeSessionsBetween(dateStart, dateEnd);
                LiveData<List<Spo2>> liveData4 = this.currentSource;
                if (liveData4 != null) {
                    liveData4.observeForever(this.dataObserver);
                }
                // The whole span lies in one month, so checking its first day is enough.
                checkIfDataSynced(dateStart);
            }
            default -> {
            }
        }
    }

    /**
     * Posts the summary if it is marked as changed.
     */
    public final void publishSummary(Spo2Model2 bucket) {
        // An unchanged summary is not posted. Otherwise the current showAverages is stamped into
        // ready just before setValue, and changed is left as it is.
        if (bucket.changed) {
            boolean showAverages = this.showAverages;
            bucket.ready = showAverages;
            this.summaryLiveData.setValue(bucket);
        }
    }

    @Override
    public final void onCleared() {
        // observeForever is not bound to a lifecycle, so the last subscription is removed here;
        // otherwise the query would keep holding this view model through dataObserver.
        LiveData<List<Spo2>> liveData = this.currentSource;
        if (liveData != null) {
            liveData.removeObserver(this.dataObserver);
        }
    }

    /**
     * Returns the date of the selected day, week or month.
     */
    /** The selected date, the loading flag and the week and month cursors under the names the screen reads. */
    public final Date currentDate() {
        return getSelectedDate();
    }

    public final MutableLiveData<Boolean> getLoadingState4() {
        return loadingState;
    }

    public final Calendar getWeekDate() {
        return weekCalendar;
    }

    public final Calendar getMonthDate() {
        return monthCalendar;
    }

    /** The week cursor, whose weekday sets the week ruler's first day. */
    public final Calendar getCalendar() {
        return weekCalendar;
    }

    /** Shows the scale's period holding date (the screen loads today once it is laid out). */
    public final void loadData(Date date) {
        selectDate(date);
    }

    /**
     * Gives the active cursor's time: the day itself, the week's first day or the month's first
     * day. Any other TimeScale constant throws NoWhenBranchMatchedException.
     */
    public final Date getSelectedDate() {
        Date time;
        switch (this.period) {
            case DAY -> {
                time = this.dayCalendar.getTime();
            }
            case WEEK -> {
                time = this.weekCalendar.getTime();
            }
            case MONTH -> {
                time = this.monthCalendar.getTime();
            }
            default -> {
                throw new NoWhenBranchMatchedException();
            }
        }
        return time;
    }

    /**
     * Moves the selected period to the given date and reloads it.
     */
    public final void selectDate(final Date date) {
        // Each branch installs a new Calendar; a period other than the three leaves every cursor
        // as it is but still reloads.
        switch (this.period) {
            case DAY:
                this.dayCalendar = CommonUtils.toCalendar(CommonUtils.startOfDay(date));
                break;
            case WEEK:
                // The given date is the last day of the week.
                Calendar calendar = CommonUtils.toCalendar(CommonUtils.startOfDay(date));
                // Example: picking a Sunday moves the cursor to the Monday six days earlier, and
                // reloadSeries adds the six days back to rebuild the end.
                calendar.add(Calendar.DAY_OF_YEAR, -6);
                this.weekCalendar = calendar;
                break;
            case MONTH:
                // Any day of a month maps to that month's first day, so choosing the 3rd or the
                // 17th selects the same month and the same cached summary.
                this.monthCalendar = CommonUtils.toCalendar(CommonUtils.startOfMonth(CommonUtils.startOfDay(date)));
                break;
        }
        // The reload runs on every call, even when the cursor did not move.
        reloadSeries();
    }
}
