/*
 * Drives the sleep screen across day, week and month views. Each view has its own cursor (dayDate,
 * weekDate or monthDate), and viewMode chooses which one getSelectedDate and setSelectedDate use;
 * setting a date always reloads. loadSleepData reuses or creates one SleepGraphModel per scope and
 * start date in sleepRecords, posts it through sleepSummaryLiveData, and moves sleepObserver onto
 * a new DAO query for the range. It then asks checkIfDataSynced to download months whose sleep
 * flag is not yet set. loaders sets loadingLiveData on the main thread.
 */
package caldabex.reflex.viewmodel;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.request.DataSync;
import api.request.Sleep;

import app.camera2.CalendarHelper;
import app.chart.ChartStyler;
import app.dashboard.data.ReflexPreferences;
import app.model.TimeScale;
import app.storage.DataSyncDao;
import app.storage.RecordDao;
import app.sync2.AppHelpersKt;
import app.util2.CommonUtils;

import caldabex.reflex.db.AppDatabase;
import caldabex.reflex.sync.MonthlySleepLoader;
import caldabex.reflex.sync.SleepGraphModel;
import caldabex.reflex.sync.ViewModelUpdater;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.NoWhenBranchMatchedException;

public final class SleepViewModel extends BaseAndroidViewModel {
    public final DataSyncDao dataSyncDao;
    /**
     * Starts as CommonUtils.today(); in DAY mode, setSelectedDate replaces it with the start of
     * the chosen day.
     */
    public Calendar dayDate = CommonUtils.today();
    public final kotlinx.coroutines.internal.ContextScope ioScope = (kotlinx.coroutines.internal.ContextScope) CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public Calendar monthDate;
    public final kotlinx.coroutines.internal.ContextScope mainScope = (kotlinx.coroutines.internal.ContextScope) CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher);
    /**
     * Attached to whichever query sleepLiveData holds. loadSleepData detaches it from the old
     * query first, so only one range feeds it at a time.
     */
    public final ViewModelUpdater sleepObserver = new ViewModelUpdater(this, 0);
    public LiveData<List<Sleep>> sleepLiveData;
    public final RecordDao sleepRepository;
    public final MutableLiveData<SleepGraphModel> sleepSummaryLiveData = new MutableLiveData<>();
    /**
     * Cache of graph models, matched by exact start date and scope. Only loadSleepData adds to it,
     * so revisiting a range reuses that range's model and each new range adds one.
     */
    public final ArrayList<SleepGraphModel> sleepRecords = new ArrayList<>();
    public boolean isSyncing;
    public Date lastSyncDate;
    public boolean showEmptyState;
    /**
     * The start of the day the account was created, converted from the stored milliseconds.
     */
    public final Date accountCreatedDate;
    public TimeScale viewMode = TimeScale.DAY;
    /**
     * Starts at the start of the current week. In WEEK mode, setSelectedDate moves it to six days
     * before the chosen day, so it marks the first day of a seven-day window that ends on that
     * day.
     */
    public Calendar weekDate;

    public SleepViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        Calendar instance = Calendar.getInstance();
        Date time = CommonUtils.today().getTime();
        Intrinsics.checkNotNullExpressionValue(time, "getTodayCalendar().time");
        // The week and month cursors begin on the week and month that contain today.
        instance.setTime(CommonUtils.startOfWeek(time));
        this.weekDate = instance;
        Calendar instance2 = Calendar.getInstance();
        Date time2 = CommonUtils.today().getTime();
        Intrinsics.checkNotNullExpressionValue(time2, "getTodayCalendar().time");
        instance2.setTime(CommonUtils.startOfMonth(time2));
        this.monthDate = instance2;
        Date time3 = CommonUtils.calendarFromMillis(ReflexPreferences.INSTANCE.getAccountCreatedOn()).getTime();
        Intrinsics.checkNotNullExpressionValue(time3, "SharedPreference.account\u2026eatedOn.toCalendar().time");
        this.accountCreatedDate = CommonUtils.startOfDay(time3);
        this.dataSyncDao = AppDatabase.Companion.getInstance().bannerDaoAccess();
        this.sleepRepository = AppDatabase.Companion.getInstance().womenHealthDao();
    }

    /**
     * Runs on Dispatchers.getIO() and looks up the DataSync row for the first day of startDate's month.
     * A sync is attempted only if the row is missing or its sleep flag is false, and that month is
     * not lastSyncDate. If so, it starts MonthlySleepLoader when online or turns the loader off
     * when offline. Any date within one month resolves to the same row, and lastSyncDate is only
     * read here.
     */
    public final void checkIfDataSynced(final Date startDate) {
        @DebugMetadata(c = "caldabex.reflex.viewmodel.SleepViewModel$checkIfDataSynced$1", f = "SleepViewModel.kt", l = {}, m = "invokeSuspend")
        final class DataSyncCheck extends SuspendLambda implements Function2<Object, Object, Object> {
            DataSyncCheck(Date date, Continuation<? super DataSyncCheck> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(final Object obj, final Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new DataSyncCheck(startDate, (Continuation) continuation);
            }

            @Override
            public final Object invoke(Object obj, Object continuation) {
                return ((DataSyncCheck) (Continuation) create(obj, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
                ChartStyler.throwIfFailure(obj);
                DataSync dataSync = dataSyncDao.getDataSync(CommonUtils.startOfMonth(startDate));
                if (dataSync == null || !dataSync.sleep) {
                    SleepViewModel sleepViewModel = SleepViewModel.this;
                    Date startOfMonth = CommonUtils.startOfMonth(startDate);
                    Date date = sleepViewModel.lastSyncDate;
                    // Skip months that were already requested
                    if (!(date != null && date.getTime() == CommonUtils.startOfMonth(startOfMonth).getTime())) {
                        if (AppHelpersKt.isNetworkConnected(sleepViewModel.getContext())) {
                            Dispatchers dispatchers = Dispatchers.INSTANCE;
                            // The loader gets the month's first day and runs on a new
                            // main-dispatcher scope, not on ioScope.
                            CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher), null, new MonthlySleepLoader(sleepViewModel, startOfMonth, null), 3);
                        } else {
                            // When offline, this turns the loading indicator off through the main
                            // thread instead of starting a download.
                            sleepViewModel.loaders(false);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
        // Each call makes its own IO scope for the check, so the check runs apart from any scope
        // this model holds.
        CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, new DataSyncCheck(startDate, null), 3);
    }

    /**
     * Rebuilds the view for the current viewMode and cursor: detach the old query, find or create
     * the graph model, publish it, observe the new range, then check sync. Detaching first matters
     * because sleepObserver would otherwise keep getting updates from the previous range as well.
     */
    public final void loadSleepData() {
        LiveData<List<Sleep>> liveData = this.sleepLiveData;
        if (liveData != null) {
            liveData.removeObserver(this.sleepObserver);
        }
        this.isSyncing = false;
        TimeScale timeScale = this.viewMode;
        Date startDate;
        if (timeScale == TimeScale.DAY) {
            // The cache lookup compares exact Dates, so a dayDate with a time of day gets a
            // different model from one at midnight on the same day.
            Date date = CalendarHelper.toDate(this.dayDate, "dayDate.time");
            SleepGraphModel sleepGraphModel = null;
            for (SleepGraphModel record : this.sleepRecords) {
                if (Intrinsics.areEqual(record.date, date) && record.scope == this.viewMode) {
                    sleepGraphModel = record;
                    break;
                }
            }
            if (sleepGraphModel == null) {
                sleepGraphModel = new SleepGraphModel(date, this.viewMode);
                this.sleepRecords.add(sleepGraphModel);
            }
            // Marked changed so publishRecord posts it even when it came from the cache.
            sleepGraphModel.changed = true;
            publishRecord(sleepGraphModel);
            RecordDao recordDao = this.sleepRepository;
            // The query spans the start to the end of the selected day.
            LiveData<List<Sleep>> observeRecordsBetween = recordDao.observeRecordsBetween(CommonUtils.startOfDay(date), CommonUtils.endOfDay(date));
            this.sleepLiveData = observeRecordsBetween;
            if (observeRecordsBetween != null) {
                observeRecordsBetween.observeForever(this.sleepObserver);
            }
            startDate = date;
        } else if (timeScale == TimeScale.WEEK) {
            Date weekStart = CalendarHelper.toDate(this.weekDate, "weekDate.time");
            Calendar calendar = CommonUtils.toCalendar(weekStart);
            // The end is six days after weekDate at the same time of day, so a window that begins
            // on the 1st ends on the 7th.
            calendar.add(Calendar.DAY_OF_YEAR, 6);
            Date endDate = calendar.getTime();
            SleepGraphModel sleepGraphModel = null;
            for (SleepGraphModel record : this.sleepRecords) {
                if (Intrinsics.areEqual(record.date, weekStart) && record.scope == this.viewMode) {
                    sleepGraphModel = record;
                    break;
                }
            }
            if (sleepGraphModel == null) {
                sleepGraphModel = new SleepGraphModel(weekStart, this.viewMode);
                this.sleepRecords.add(sleepGraphModel);
            }
            sleepGraphModel.changed = true;
            publishRecord(sleepGraphModel);
            RecordDao recordDao2 = this.sleepRepository;
            Intrinsics.checkNotNullExpressionValue(endDate, "endDate");
            this.sleepLiveData = recordDao2.observeRecordsBetween(weekStart, endDate);
            LiveData<List<Sleep>> liveData2 = this.sleepLiveData;
            if (liveData2 != null) {
                liveData2.observeForever(this.sleepObserver);
            }
            // A week can span two months, so both ends are checked; when both fall in one month,
            // the second check finds the same row. The return skips the single check at the end of
            // the method.
            checkIfDataSynced(weekStart);
            checkIfDataSynced(endDate);
            return;
        } else if (timeScale == TimeScale.MONTH) {
            Date time = this.monthDate.getTime();
            Intrinsics.checkNotNullExpressionValue(time, "monthDate.time");
            Date monthStart = CommonUtils.startOfDay(CommonUtils.startOfMonth(time));
            Date calendarTime = this.monthDate.getTime();
            Intrinsics.checkNotNullExpressionValue(calendarTime, "monthDate.time");
            // The month range runs from the first to the last day of monthDate's month, both set
            // to the start of the day.
            Date monthEnd = CommonUtils.startOfDay(CommonUtils.endOfMonth(calendarTime));
            SleepGraphModel sleepGraphModel = null;
            for (SleepGraphModel record : this.sleepRecords) {
                if (Intrinsics.areEqual(record.date, monthStart) && record.scope == this.viewMode) {
                    sleepGraphModel = record;
                    break;
                }
            }
            if (sleepGraphModel == null) {
                sleepGraphModel = new SleepGraphModel(monthStart, this.viewMode);
                this.sleepRecords.add(sleepGraphModel);
            }
            sleepGraphModel.changed = true;
            publishRecord(sleepGraphModel);
            RecordDao recordDao3 = this.sleepRepository;
            this.sleepLiveData = recordDao3.observeRecordsBetween(monthStart, monthEnd);
            LiveData<List<Sleep>> liveData3 = this.sleepLiveData;
            if (liveData3 != null) {
                liveData3.observeForever(this.sleepObserver);
            }
            startDate = monthStart;
        } else {
            // Any other scale stops here with the old observer already detached and no new query.
            return;
        }
        // The day and month views check the month of their start date.
        checkIfDataSynced(startDate);
    }

    /**
     * Uses setValue, so it must run on the main thread; loadSleepData calls it directly.
     */
    public final void publishRecord(SleepGraphModel sleepGraphModel) {
        // Only changed models are posted. dirty is copied from showEmptyState just before each
        // post.
        // A job that ends after the scale was switched posts nothing.
        if (sleepGraphModel.changed && sleepGraphModel.scope == this.viewMode) {
            MutableLiveData<SleepGraphModel> summaryLiveData = this.sleepSummaryLiveData;
            sleepGraphModel.dirty = this.showEmptyState;
            summaryLiveData.setValue(sleepGraphModel);
        }
    }

    /**
     * Sets the value from a one-off main-dispatcher coroutine, so callers on IO threads, such as
     * the sync check, can use it; setValue then runs on the main thread as LiveData requires.
     */
    public final void loaders(final boolean loading) {
        Dispatchers dispatchers = Dispatchers.INSTANCE;
        @DebugMetadata(c = "caldabex.reflex.viewmodel.SleepViewModel$loaders$1", f = "SleepViewModel.kt", l = {}, m = "invokeSuspend")
        final class LoadersUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
            LoadersUpdate(boolean loading, Continuation<? super LoadersUpdate> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(final Object obj, final Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new LoadersUpdate(loading, (Continuation) continuation);
            }

            @Override
            public final Object invoke(Object obj, Object continuation) {
                return ((LoadersUpdate) (Continuation) create(obj, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
                ChartStyler.throwIfFailure(obj);
                loadingLiveData.setValue(loading);
                return Unit.INSTANCE;
            }
        }
        CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher), null, new LoadersUpdate(loading, null), 3);
    }

    @Override
    public final void onCleared() {
        LiveData<List<Sleep>> liveData = this.sleepLiveData;
        if (liveData != null) {
            liveData.removeObserver(this.sleepObserver);
        }
    }

    /** The day, week and month cursors, under the names the screen's listeners use. */
    public final Calendar getDayCalendar() {
        return dayDate;
    }

    public final Calendar getWeekCalendar() {
        return weekDate;
    }

    public final Calendar getMonthCalendar() {
        return monthDate;
    }

    /** The week cursor, whose weekday sets the week ruler's first day. */
    public final Calendar getCalendar() {
        return weekDate;
    }

    /**
     * Returns the cursor for viewMode. In WEEK mode that is the window's first day, not the date
     * last passed in: after setSelectedDate with the 10th, it returns the 4th.
     */
    public final Date getSelectedDate() {
        Date time;
        switch (viewMode) {
            case DAY:
                time = dayDate.getTime();
                Intrinsics.checkNotNullExpressionValue(time, "dayDate.time");
                break;

            case WEEK:
                time = weekDate.getTime();
                Intrinsics.checkNotNullExpressionValue(time, "weekDate.time");
                break;

            case MONTH:
                time = monthDate.getTime();
                Intrinsics.checkNotNullExpressionValue(time, "monthDate.time");
                break;

            default:
                // Thrown for any scale other than the three handled.
                throw new NoWhenBranchMatchedException();
        }
        return time;
    }

    /**
     * Stores the date in the cursor for viewMode and reloads. DAY keeps the start of the chosen
     * day, WEEK steps back six days so the window ends on that day, and MONTH keeps the first of
     * its month.
     */
    public final void setSelectedDate(Date selectedDate) {
        switch (viewMode) {
            case DAY:
                dayDate = CommonUtils.toCalendar(CommonUtils.startOfDay(selectedDate));
                break;

            case WEEK:
                Calendar calendarTime = CommonUtils.toCalendar(CommonUtils.startOfDay(selectedDate));
                // For example, choosing the 10th gives a week cursor on the 4th, covering the 4th
                // through the 10th.
                calendarTime.add(Calendar.DAY_OF_YEAR, -6);
                weekDate = calendarTime;
                break;

            case MONTH:
                monthDate = CommonUtils.toCalendar(CommonUtils.startOfMonth(CommonUtils.startOfDay(selectedDate)));
                break;

            default:
                // An unhandled scale stores nothing, but loadSleepData still runs.
                break;
        }
        loadSleepData();
    }
}
