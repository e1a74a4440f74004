/*
 * Drives a heart-rate chart over a day, a week or a month. Each navigation call moves dayCalendar,
 * weekCalendar or monthCalendar, then calls loadCurrentPeriod. That method reuses or creates the
 * period's HeartRateGraphModel, posts it to chartDataLiveData, swaps the entries query that
 * dataObserver watches, and starts SyncCheckTask for the months the range touches. SyncCheckTask
 * reads the month's DataSync record on a new IO scope; when heart rate is absent it starts
 * MonthlyHeartRateLoader, or, when offline, turns loading off through LoadingTask. Loads must
 * start on the main thread, because postSummary calls setValue.
 */
package caldabex.reflex.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.chart.ChartStyler;
import app.util2.CommonUtils;
import app.sync2.AppHelpersKt;
import kotlin.NoWhenBranchMatchedException;
import app.camera2.CalendarHelper;
import app.camera2.ScreenObserver;
import app.model.TimeScale;
import app.dashboard.data.ReflexPreferences;
import api.request.DataSync;
import api.request.HeartRate;
import app.storage.DataSyncDao;
import app.storage.EntryDao;

import kotlinx.coroutines.CoroutineScopeKt;

import caldabex.reflex.db.AppDatabase;

import caldabex.reflex.sync.HeartRateGraphModel;
import caldabex.reflex.sync.MonthlyHeartRateLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Dispatchers;

public final class HeartViewModel extends BaseAndroidViewModel {

    public final MutableLiveData<HeartRateGraphModel> chartDataLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    /**
     * Chooses which cursor loadCurrentPeriod, step, selectDate and getSelectedDate use.
     */
    public TimeScale period = TimeScale.DAY;

    public Calendar dayCalendar = CommonUtils.today();

    /**
     * Holds the first day of the shown week: startOfWeek of today at first, and six days before
     * the picked day after selectDate.
     */
    public Calendar weekCalendar;

    /**
     * The constructor and selectDate keep this on the first of a month, and step relies on that.
     */
    public Calendar monthCalendar;

    /**
     * Caches one summary per date and scope for the model's lifetime; entries are found by linear
     * search and never removed.
     */
    public final ArrayList<HeartRateGraphModel> periodSummaries;

    public final Date accountCreatedDate;

    public final DataSyncDao heartRateDao = AppDatabase.Companion.getInstance().bannerDaoAccess();

    public final EntryDao summaryDao = AppDatabase.Companion.getInstance().dataDao();

    /**
     * Current entries query. It is replaced on every loadCurrentPeriod and registered with
     * observeForever, so it must be detached by hand.
     */
    public LiveData<List<HeartRate>> dataSource;

    public boolean isAutoSync;

    public boolean isLoaded;

    /**
     * SyncCheckTask compares this by month. Nothing in this class assigns it, so while it is null
     * no month counts as already checked.
     */
    public Date lastSyncCheckDate;

    /**
     * Each call builds a new IO scope, so onCleared cannot cancel a check that is running.
     */
    public final void checkIfDataSynced(Date date) {
        CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, new SyncCheckTask(date, null), 3);
    }

    /**
     * Flattens one record into a key-sorted map: details go in first, then each map in
     * msHRDetails, so later maps overwrite equal keys. For example, details {10=70, 20=72} and one
     * inner map {20=80, 30=75} give {10=70, 20=80, 30=75}. A null rate gives an empty map.
     */
    public final TreeMap<Long, Integer> mergeRecords(HeartRate rate) {
        TreeMap<Long, Integer> treeMap = new TreeMap<>();
        if (rate != null) {
            treeMap.putAll(rate.details);

            for(TreeMap<Long, Integer> treeMap1 : rate.msHRDetails.values()) {
                treeMap.putAll(treeMap1);
            }
        }

        return treeMap;
    }

    /**
     * Sets loadingLiveData through LoadingTask on a new main-thread scope, so IO-thread callers
     * such as SyncCheckTask can use it.
     */
    public final void loaders(boolean type) {
        CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, new LoadingTask(type, null), 3);
    }

    public final void loadCurrentPeriod() {
        // Detaches from the last range first so that dataObserver never follows two queries at
        // once.
        if (dataSource != null) {
            dataSource.removeObserver(dataObserver);
        }

        this.isLoaded = false;
        Date date;
        switch (period) {
            case DAY: {
                date = CalendarHelper.getDate(dayCalendar, "dayDate.time");
                // Reuses the cached summary with the same scope and a Date of equal milliseconds;
                // otherwise it adds a new one.
                HeartRateGraphModel dateSummary = null;
                for (HeartRateGraphModel summary : periodSummaries) {
                    if (Objects.equals(summary.date, date) && summary.scope == period) {
                        dateSummary = summary;
                        break;
                    }
                }
                if (dateSummary == null) {
                    dateSummary = new HeartRateGraphModel(date, period);
                    periodSummaries.add(dateSummary);
                }

                // Marks the summary so that postSummary publishes it now, before the query's first
                // result arrives.
                dateSummary.changed = true;
                postSummary(dateSummary);
                dataSource = summaryDao.observeEntriesInRange(CommonUtils.startOfDay(date), CommonUtils.endOfDay(date));
                if (dataSource != null) {
                    dataSource.observeForever(dataObserver);
                }
                break;
            }
            case WEEK: {
                date = CalendarHelper.getDate(weekCalendar, "weekDate.time");
                Calendar calendar2 = CommonUtils.toCalendar(date);
                // Six days after the first day gives a seven-day range; for example, day 14 to day
                // 20.
                calendar2.add(Calendar.DAY_OF_YEAR, 6);
                Date date2 = calendar2.getTime();
                HeartRateGraphModel dateSummary = null;
                for (HeartRateGraphModel summary : periodSummaries) {
                    if (Objects.equals(summary.date, date) && summary.scope == period) {
                        dateSummary = summary;
                        break;
                    }
                }
                if (dateSummary == null) {
                    dateSummary = new HeartRateGraphModel(date, period);
                    periodSummaries.add(dateSummary);
                }

                dateSummary.changed = true;
                postSummary(dateSummary);
                dataSource = summaryDao.observeEntriesInRange(date, date2);
                if (dataSource != null) {
                    dataSource.observeForever(dataObserver);
                }

                // Checks both ends because a week can span two months and each sync check covers
                // one month; the return skips the shared check below.
                checkIfDataSynced(date);
                checkIfDataSynced(date2);
                return;
            }
            case MONTH: {
                Date date3 = monthCalendar.getTime();
                // MONTH keys both its summary and its range start on the start of the month's
                // first day.
                date = CommonUtils.startOfDay(CommonUtils.startOfMonth(date3));
                Date date4 = monthCalendar.getTime();
                Date date5 = CommonUtils.startOfDay(CommonUtils.endOfMonth(date4));
                HeartRateGraphModel dateSummary = null;
                for (HeartRateGraphModel summary : periodSummaries) {
                    if (Objects.equals(summary.date, date) && summary.scope == period) {
                        dateSummary = summary;
                        break;
                    }
                }
                if (dateSummary == null) {
                    dateSummary = new HeartRateGraphModel(date, period);
                    periodSummaries.add(dateSummary);
                }

                dateSummary.changed = true;
                postSummary(dateSummary);
                dataSource = summaryDao.observeEntriesInRange(date, date5);
                if (dataSource != null) {
                    dataSource.observeForever(dataObserver);
                }
                break;
            }
            // Any other scale loads nothing and starts no check, though the old observer has
            // already been removed.
            default:
                return;
        }

        // DAY and MONTH reach here with their period's date, so one month check covers them.
        checkIfDataSynced(date);
    }

    /**
     * Publishes only summaries marked changed, and ready takes the isAutoSync value at the time of
     * posting. setValue requires the main thread.
     */
    public final void postSummary(HeartRateGraphModel summary) {
        if (summary.changed) {
            summary.ready = this.isAutoSync;
            this.chartDataLiveData.setValue(summary);
        }
    }

    public final ScreenObserver dataObserver = new ScreenObserver(
            this,28);

    public HeartViewModel(Application app) {
        super(app);
        Date date = CommonUtils.calendarFromMillis(ReflexPreferences.INSTANCE.getAccountCreatedOn()).getTime();
        Date createdDay = CommonUtils.startOfDay(date);
        this.accountCreatedDate = createdDay;
        Calendar c = Calendar.getInstance();
        date = CommonUtils.today().getTime();
        // The week cursor starts at startOfWeek of today and the month cursor at the first of this
        // month; dayCalendar comes from its field initializer.
        c.setTime(CommonUtils.startOfWeek(date));
        this.weekCalendar = c;
        c = Calendar.getInstance();
        date = CommonUtils.today().getTime();
        c.setTime(CommonUtils.startOfMonth(date));
        this.monthCalendar = c;
        this.periodSummaries = new ArrayList();
    }

    @Override
    public final void onCleared() {
        // Only the observer is detached; coroutines on the per-call scopes keep running.
        if (this.dataSource != null) {
            this.dataSource.removeObserver(this.dataObserver);
        }

    }

    /**
     * Returns the raw calendar time for the current period. Any other period throws
     * NoWhenBranchMatchedException.
     */
    public final Date getSelectedDate() {
        Date date;
        switch (period) {
            case DAY:
                date = dayCalendar.getTime();
                break;
            case WEEK:
                date = weekCalendar.getTime();
                break;
            case MONTH:
                date = this.monthCalendar.getTime();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return date;
    }

    /** The chart's summaries, the loading flag and the week cursor under the names the screen reads. */
    public final LiveData<HeartRateGraphModel> getHeartRateData() {
        return chartDataLiveData;
    }

    public final LiveData<Boolean> getSummaryData() {
        return loadingLiveData;
    }

    public final Calendar getWeekDate() {
        return weekCalendar;
    }

    /** Loads the current period again. */
    public final void reload() {
        loadCurrentPeriod();
    }

    /** Shows the current scale's period holding date. */
    public final void loadDate(Date date) {
        selectDate(date);
    }

    /** Steps one period back unless that would go before the account, then loads. */
    public final void showPrevious() {
        if (AppHelpersKt.isBeforeScope(getSelectedDate(), period)) {
            step(-1);
        }
        // Reloads even when no step was taken, so a move that is not allowed still refreshes the
        // current period.
        loadCurrentPeriod();
    }

    /** Steps one period on unless that would pass today, then loads. */
    public final void showNext() {
        if (AppHelpersKt.isOutsideCurrentScope(getSelectedDate(), period)) {
            step(1);
        }
        loadCurrentPeriod();
    }

    private void step(int direction) {
        switch (period) {
            case DAY:
                dayCalendar.add(Calendar.DAY_OF_YEAR, direction);
                break;
            case WEEK:
                // A week moves seven days per step in the given direction.
                weekCalendar.add(Calendar.DAY_OF_YEAR, 7 * direction);
                break;
            case MONTH:
                // monthCalendar sits on day 1, so adding a month never clamps: day 1 of a 31-day
                // month plus one gives day 1 of the next month.
                monthCalendar.add(Calendar.MONTH, direction);
                break;
            default:
                break;
        }
    }

    public final void selectDate(Date date) {
        switch (this.period) {
            case DAY:
                this.dayCalendar = CommonUtils.toCalendar(CommonUtils.startOfDay(date));
                break;
            case WEEK: {
                // The picked day becomes the last day of the shown week: picking day 20 sets the
                // cursor to day 14, and the load covers day 14 to day 20. Unlike the constructor,
                // this does not align to startOfWeek.
                Calendar weekStart = CommonUtils.toCalendar(CommonUtils.startOfDay(date));
                weekStart.add(Calendar.DAY_OF_YEAR, -6);
                this.weekCalendar = weekStart;
                break;
            }
            case MONTH:
                this.monthCalendar = CommonUtils.toCalendar(CommonUtils.startOfMonth(CommonUtils.startOfDay(date)));
                break;
            default:
                break;
        }

        this.loadCurrentPeriod();
    }

    @DebugMetadata(c = "caldabex.reflex.viewmodel.HeartViewModel$checkIfDataSynced$1", f = "HeartRateViewModel.kt", l = {}, m = "invokeSuspend")
    private final class SyncCheckTask extends SuspendLambda implements Function2<Object, Object, Object> {

        SyncCheckTask(Date date, Continuation continuation) {
            super(2, continuation);
            this.date = date;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
            // Each start gets a fresh instance carrying the same date.
            return (Continuation<Unit>) (Continuation) new SyncCheckTask(date, continuation);
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            // Builds a fresh instance through create and runs its body with Unit; the body never
            // suspends, so the result comes back directly.
            return ((SyncCheckTask) (Continuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ChartStyler.throwIfFailure(result);
            // Heart rate counts as stored only when the month's sync record exists and its
            // heartRate flag is true.
            DataSync sync = HeartViewModel.this.heartRateDao.getDataSync(CommonUtils.startOfMonth(date));
            boolean availableInDb = (sync != null && sync.heartRate);

            if (!availableInDb) {
                Date fetchMonth = CommonUtils.startOfMonth(date);
                boolean alreadyChecked = false;
                Date checkedDate = lastSyncCheckDate;
                // Skips the month already held in lastSyncCheckDate: equal month-start
                // milliseconds, such as 5000 against 5000, mean no new fetch.
                if (checkedDate != null) {
                    long checkedMonthMs = checkedDate.getTime();
                    long fetchMonthMs = CommonUtils.startOfMonth(fetchMonth).getTime();
                    alreadyChecked = (checkedMonthMs == fetchMonthMs);
                }

                if (!alreadyChecked) {
                    // When online, the month loader runs on a new main-thread scope; when offline,
                    // the loading flag is turned off instead.
                    if (AppHelpersKt.isNetworkConnected(HeartViewModel.this.getContext())) {
                        CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, new MonthlyHeartRateLoader(HeartViewModel.this, fetchMonth, null), 3);
                    } else {
                        HeartViewModel.this.loaders(false);
                    }
                }
            }

            return Unit.INSTANCE;
        }

        private final Date date;

    }

    @DebugMetadata(c = "caldabex.reflex.viewmodel.HeartViewModel$loaders$1", f = "HeartRateViewModel.kt", l = {}, m = "invokeSuspend")
    private final class LoadingTask extends SuspendLambda implements Function2<Object, Object, Object> {

        LoadingTask(boolean type, Continuation continuation) {
            super(2, continuation);
            isLoading = type;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new LoadingTask(isLoading, continuation);
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            return ((LoadingTask) (Continuation) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ChartStyler.throwIfFailure(result);
            // Runs on the main-thread scope that loaders supplies, as setValue requires.
            HeartViewModel.this.loadingLiveData.setValue(isLoading);
            return Unit.INSTANCE;
        }

        private final boolean isLoading;

    }
}
