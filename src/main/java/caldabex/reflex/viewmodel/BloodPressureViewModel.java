/*
 * Drives a blood pressure screen that shows readings for one day, week or month. Each TimeScale
 * has its own cursor Calendar, and period picks which one sets the date range. loadReadings
 * records that range in loadedRanges and publishes it through rangeLiveData. It then switches
 * readings to a DAO query for the range, attaches readingsObserver, and calls checkIfDataSynced
 * for each month the range touches. That check runs on an IO scope and either does nothing, posts
 * loading false when offline, or starts FetchMonthlyBloodPressure for the month. setSelectedDate
 * moves the active cursor and reloads.
 */
package caldabex.reflex.viewmodel;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import caldabex.reflex.sync.BloodPressureModel3;
import caldabex.reflex.sync.FetchMonthlyBloodPressure;
import caldabex.reflex.sync.ItemsCallback;

import app.camera2.CalendarHelper;
import app.camera2.ScreenObserver;

import app.storage.DataSyncDao;
import app.storage.UsageSessionDao;

import app.chart.ChartStyler;

import api.request.BloodPressureRecord;
import api.request.DataSync;


import caldabex.reflex.db.AppDatabase;

import app.sync2.AppHelpersKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.Dispatchers;

import app.model.TimeScale;

import kotlinx.coroutines.internal.ContextScope;

import app.dashboard.data.ReflexPreferences;

import kotlin.Unit;

import app.util2.CommonUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class BloodPressureViewModel extends BaseAndroidViewModel {
    /**
     * Account creation time from preferences, cut to the start of that day.
     */
    public final Date accountCreatedDate;
    /**
     * Cursor for DAY. weekDate and monthDate are the WEEK and MONTH cursors, and period selects
     * which one getSelectedDate, setSelectedDate and loadReadings use.
     */
    public Calendar dayDate = CommonUtils.today();
    /**
     * Copied into each range's hasData when publishRange posts it.
     */
    public boolean includeSyncStatus;
    public ItemsCallback itemsCallback;
    /**
     * Month start that CheckSyncCoroutine compares against; when they are equal, that month is not
     * requested again.
     */
    public Date lastSyncDate;
    public Calendar monthDate;
    public final UsageSessionDao readingDao;
    public LiveData<List<BloodPressureRecord>> readings;
    public final MutableLiveData<Boolean> loadingState2;
    public TimeScale period = TimeScale.DAY;
    public Calendar weekDate;
    public final DataSyncDao syncStatusDao;
    /**
     * One BloodPressureModel3 per start date and period pair that has been loaded; entries are
     * found and reused, and the shown code only ever adds to this list.
     */
    public final ArrayList<BloodPressureModel3> loadedRanges;
    public final MutableLiveData<BloodPressureModel3> rangeLiveData;
    /**
     * A single observer shared by every readings source; loadReadings detaches it from the old
     * source before attaching it to the new one.
     */
    public final ScreenObserver readingsObserver;
    public final ContextScope scope;
    /**
     * Reset to false at the start of each loadReadings call.
     */
    public boolean loadingData;

    // Requests the readings of the date's month unless they are already synced
    public final class CheckSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        /**
         * Any day in the month to check; the coroutine works on that month's start.
         */
        public final Date $date;

        public CheckSyncCoroutine(Date date, kotlin.coroutines.Continuation<? super CheckSyncCoroutine> continuation) {
            super(2, (kotlin.coroutines.Continuation) continuation);
            this.$date = date;
        }

        @Override
        public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
            return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new CheckSyncCoroutine(this.$date, (kotlin.coroutines.Continuation) continuation);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            boolean z;
            ChartStyler.throwIfFailure(obj);
            // Sync status is stored per month and looked up by the month's first instant.
            DataSync dataSync = BloodPressureViewModel.this.syncStatusDao.getDataSync(CommonUtils.startOfMonth(this.$date));
            // The month is already marked as synced for blood pressure, so there is nothing to
            // fetch.
            if (dataSync != null && dataSync.bloodPressure) {
                return Unit.INSTANCE;
            }
            BloodPressureViewModel bloodPressureViewModel = BloodPressureViewModel.this;
            Date startOfMonth = CommonUtils.startOfMonth(this.$date);
            Date date = bloodPressureViewModel.lastSyncDate;
            // z becomes true only when lastSyncDate is exactly that month start. Example: a $date
            // of 14 March gives 1 March 00:00. A lastSyncDate of 1 March 00:00 skips the fetch;
            // any other value, or null, lets it proceed.
            if (date == null || date.getTime() != CommonUtils.startOfMonth(startOfMonth).getTime()) {
                z = false;
            } else {
                z = true;
            }
            if (!z) {
                // Offline: only the loading flag is posted false, through loaders, because this
                // body runs on the IO scope.
                if (!AppHelpersKt.isNetworkConnected(bloodPressureViewModel.getContext())) {
                    bloodPressureViewModel.loaders(false);
                } else {
                    // The fetch runs in its own scope built from kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher, not in this coroutine.
                    CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher), null, new FetchMonthlyBloodPressure(bloodPressureViewModel, startOfMonth, null), 3);
                }
            }
            return Unit.INSTANCE;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            // Each invoke builds a new instance through create and runs its body once with Unit.
            return ((CheckSyncCoroutine) (kotlin.coroutines.Continuation) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    // Posts the loading flag on the main thread
    public final class LoadersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        public final boolean $loading;

        public LoadersCoroutine(boolean loading, kotlin.coroutines.Continuation<? super LoadersCoroutine> continuation) {
            super(2, (kotlin.coroutines.Continuation) continuation);
            this.$loading = loading;
        }

        @Override
        public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
            return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new LoadersCoroutine(this.$loading, (kotlin.coroutines.Continuation) continuation);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ChartStyler.throwIfFailure(obj);
            // LiveData.setValue must run on the main thread, which is why this body is dispatched
            // there rather than called directly.
            BloodPressureViewModel.this.loadingState2.setValue(this.$loading);
            return Unit.INSTANCE;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((LoadersCoroutine) (kotlin.coroutines.Continuation) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    public BloodPressureViewModel(Application app) {
        super(app);
        Date time = CommonUtils.calendarFromMillis(ReflexPreferences.INSTANCE.getAccountCreatedOn()).getTime();
        this.accountCreatedDate = CommonUtils.startOfDay(time);
        // The week cursor starts at the start of the current week and the month cursor at the
        // first of the current month, while dayDate starts at today.
        Calendar instance = Calendar.getInstance();
        Date time1 = CommonUtils.today().getTime();
        instance.setTime(CommonUtils.startOfWeek(time1));
        this.weekDate = instance;
        Calendar instance1 = Calendar.getInstance();
        Date time2 = CommonUtils.today().getTime();
        instance1.setTime(CommonUtils.startOfMonth(time2));
        this.monthDate = instance1;
        this.loadingState2 = new MutableLiveData<>();
        this.scope = (ContextScope) CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher);
        AppDatabase.Companion companion = AppDatabase.Companion;
        // Both DAOs come from the single AppDatabase instance.
        this.syncStatusDao = companion.getInstance().bannerDaoAccess();
        this.readingDao = companion.getInstance().taskDao();
        this.loadedRanges = new ArrayList<>();
        this.rangeLiveData = new MutableLiveData<>();
        new ArrayList<>();
        this.readingsObserver = new ScreenObserver(this, 25);
    }

    /**
     * Returns at once. The check runs in the background and reports only through the loading flag
     * or the fetch it starts.
     */
    public final void checkIfDataSynced(Date date) {
        // Each call starts a separate coroutine on a scope built from Dispatchers.getIO().
        CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, new CheckSyncCoroutine(date, null), 3);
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
     * Returns the cursor of the current period as a Date; a TimeScale other than DAY, WEEK or
     * MONTH throws NoWhenBranchMatchedException.
     */
    public final Date getSelectedDate() {
        TimeScale timeScale = this.period;
        if (timeScale != TimeScale.DAY) {
            if (timeScale != TimeScale.WEEK) {
                if (timeScale == TimeScale.MONTH) {
                    Date time = this.monthDate.getTime();
                    return time;
                }
                throw new kotlin.NoWhenBranchMatchedException();
            }
            Date time2 = this.weekDate.getTime();
            return time2;
        }
        Date time3 = this.dayDate.getTime();
        return time3;
    }

    public final void loadReadings() {
        Object obj;
        // The observer is detached first, so the old range's query can no longer deliver to
        // readingsObserver after the switch.
        LiveData<List<BloodPressureRecord>> liveData = this.readings;
        if (liveData != null) {
            liveData.removeObserver(this.readingsObserver);
        }
        this.loadingData = false;
        TimeScale timeScale = this.period;
        if (timeScale != TimeScale.DAY) {
            if (timeScale != TimeScale.WEEK) {
                if (timeScale == TimeScale.MONTH) {
                    // Month range: the key is startOfDay(startOfMonth), and the upper bound is
                    // startOfDay(endOfMonth), the first instant of the month's last day.
                    Date time = this.monthDate.getTime();
                    Date startOfDay = CommonUtils.startOfDay(CommonUtils.startOfMonth(time));
                    Date time2 = this.monthDate.getTime();
                    Date startOfDay2 = CommonUtils.startOfDay(CommonUtils.endOfMonth(time2));
                    // Linear search for an entry with an equal start date and the same period. A
                    // miss creates and stores a new entry, so revisiting a month reuses its entry.
                    Iterator<BloodPressureModel3> it = this.loadedRanges.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            obj = null;
                            break;
                        }
                        obj = it.next();
                        BloodPressureModel3 bloodPressureModel3 = (BloodPressureModel3) obj;
                        if (Intrinsics.areEqual(bloodPressureModel3.date, startOfDay) && bloodPressureModel3.scope == this.period) {
                            break;
                        }
                    }
                    BloodPressureModel3 bloodPressureModel32 = (BloodPressureModel3) obj;
                    if (bloodPressureModel32 == null) {
                        bloodPressureModel32 = new BloodPressureModel3(startOfDay, this.period);
                        this.loadedRanges.add(bloodPressureModel32);
                    }
                    BloodPressureModel3 bloodPressureModel33 = bloodPressureModel32;
                    // changed is set so that publishRange always posts this entry.
                    bloodPressureModel33.changed = true;
                    publishRange(bloodPressureModel33);
                    // If the DAO returns null, readings stays null and no observer is attached.
                    LiveData<List<BloodPressureRecord>> observeSessionsBetween = this.readingDao.observeSessionsBetween(startOfDay, startOfDay2);
                    this.readings = observeSessionsBetween;
                    if (observeSessionsBetween != null) {
                        observeSessionsBetween.observeForever(this.readingsObserver);
                    }
                    // The month start is passed, so the check covers exactly this month.
                    checkIfDataSynced(startOfDay);
                }
                return;
            }
            Date requireTime = CalendarHelper.requireTime(this.weekDate, "weekDate.time");
            Calendar calendar = CommonUtils.toCalendar(requireTime);
            // The week range ends six days after the start and keeps the start's time of day.
            // Example: a start of Monday 29 January gives an end of Sunday 4 February.
            calendar.add(Calendar.DAY_OF_YEAR, 6);
            Date endDate = calendar.getTime();
            Iterator<BloodPressureModel3> it2 = this.loadedRanges.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it2.next();
                BloodPressureModel3 bloodPressureModel34 = (BloodPressureModel3) obj;
                if (Intrinsics.areEqual(bloodPressureModel34.date, requireTime) && bloodPressureModel34.scope == this.period) {
                    break;
                }
            }
            BloodPressureModel3 bloodPressureModel35 = (BloodPressureModel3) obj;
            if (bloodPressureModel35 == null) {
                bloodPressureModel35 = new BloodPressureModel3(requireTime, this.period);
                this.loadedRanges.add(bloodPressureModel35);
            }
            BloodPressureModel3 bloodPressureModel36 = bloodPressureModel35;
            bloodPressureModel36.changed = true;
            publishRange(bloodPressureModel36);
            UsageSessionDao usageSessionDao = this.readingDao;
            LiveData<List<BloodPressureRecord>> observeSessionsBetween2 = usageSessionDao.observeSessionsBetween(requireTime, endDate);
            this.readings = observeSessionsBetween2;
            if (observeSessionsBetween2 != null) {
                observeSessionsBetween2.observeForever(this.readingsObserver);
            }
            // Both ends are checked, so a week that crosses a month boundary checks both months;
            // in the example, January and February. A week inside one month checks the same month
            // twice.
            checkIfDataSynced(requireTime);
            checkIfDataSynced(endDate);
            return;
        }
        // Day range: the entry key is the cursor's own time, while the query runs from the start
        // to the end of that day.
        Date requireTime2 = CalendarHelper.requireTime(this.dayDate, "dayDate.time");
        Iterator<BloodPressureModel3> it3 = this.loadedRanges.iterator();
        while (true) {
            if (!it3.hasNext()) {
                obj = null;
                break;
            }
            obj = it3.next();
            BloodPressureModel3 bloodPressureModel37 = (BloodPressureModel3) obj;
            if (Intrinsics.areEqual(bloodPressureModel37.date, requireTime2) && bloodPressureModel37.scope == this.period) {
                break;
            }
        }
        BloodPressureModel3 bloodPressureModel38 = (BloodPressureModel3) obj;
        if (bloodPressureModel38 == null) {
            bloodPressureModel38 = new BloodPressureModel3(requireTime2, this.period);
            this.loadedRanges.add(bloodPressureModel38);
        }
        BloodPressureModel3 bloodPressureModel39 = bloodPressureModel38;
        bloodPressureModel39.changed = true;
        publishRange(bloodPressureModel39);
        LiveData<List<BloodPressureRecord>> observeSessionsBetween3 = this.readingDao.observeSessionsBetween(CommonUtils.startOfDay(requireTime2), CommonUtils.endOfDay(requireTime2));
        this.readings = observeSessionsBetween3;
        if (observeSessionsBetween3 != null) {
            observeSessionsBetween3.observeForever(this.readingsObserver);
        }
        checkIfDataSynced(requireTime2);
    }

    /**
     * Posts only entries flagged changed, and stamps hasData from includeSyncStatus first. Because
     * it calls setValue, callers must be on the main thread.
     */
    public final void publishRange(BloodPressureModel3 bloodPressureModel3) {
        if (bloodPressureModel3.changed) {
            MutableLiveData<BloodPressureModel3> liveData = this.rangeLiveData;
            bloodPressureModel3.hasData = this.includeSyncStatus;
            liveData.setValue(bloodPressureModel3);
        }
    }

    /**
     * Posts through a fresh scope on kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher, so CheckSyncCoroutine can call this from its Dispatchers.getIO()
     * scope.
     */
    public final void loaders(boolean loading) {
        CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher), null, new LoadersCoroutine(loading, null), 3);
    }

    /**
     * For WEEK, the given date is read as the last day of the week: 4 February sets weekDate to 29
     * January. For MONTH it is cut to the month start, and for DAY to the day start. A period
     * other than these changes no cursor, but readings are still reloaded.
     */
    public final void setSelectedDate(Date date) {
        TimeScale timeScale = this.period;
        if (timeScale != TimeScale.DAY) {
            if (timeScale != TimeScale.WEEK) {
                if (timeScale == TimeScale.MONTH) {
                    this.monthDate = CommonUtils.toCalendar(CommonUtils.startOfMonth(CommonUtils.startOfDay(date)));
                }
            } else {
                Calendar calendar = CommonUtils.toCalendar(CommonUtils.startOfDay(date));
                calendar.add(Calendar.DAY_OF_YEAR, -6);
                this.weekDate = calendar;
            }
        } else {
            this.dayDate = CommonUtils.toCalendar(CommonUtils.startOfDay(date));
        }
        loadReadings();
    }

    @Override // caldabex.reflex.viewmodel.BaseAndroidViewModel
    public final void onCleared() {
        LiveData<List<BloodPressureRecord>> liveData = this.readings;
        if (liveData != null) {
            liveData.removeObserver(this.readingsObserver);
        }
    }
}
