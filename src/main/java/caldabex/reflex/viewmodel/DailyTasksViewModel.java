/*
 * Shows one day's tasks for the paired band. loadDayTasks swaps the LiveData query that
 * dataObserver watches, and for any day other than today it starts CheckIfDataSynced on ioContext,
 * whose visibility callback posts ShowLoadingTask back to mainContext. The static fetch methods
 * start a month loader only when the requested month differs from loadedDate, and each one builds
 * its own main-thread scope. dayCalendar is the shared day cursor: setDayDate moves it, and
 * refresh or loadDayTasks reads it. onCleared detaches the observer and cancels both owned scopes.
 */
package caldabex.reflex.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.CoroutineScopeKt;

import app.util2.CommonUtils;
import app.sync2.WearableDevice;
import app.camera2.CalendarHelper;
import app.camera2.ScreenObserver;
import app.logging.Logger2;
import app.dashboard.data.ReflexPreferences;
import api.request.Tasks;
import app.storage.DataSyncDao;
import app.storage.ProductStressDao;

import caldabex.reflex.db.AppDatabase;

import caldabex.reflex.sync.CheckIfDataSynced;
import caldabex.reflex.sync.MonthlyMultiSportLoader;
import caldabex.reflex.sync.MonthlyStepsLoader;
import caldabex.reflex.sync.MonthlyTasksLoader;
import caldabex.reflex.sync.NoInternetNotifier;
import caldabex.reflex.sync.VisibilityCallback;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.ContextScope;

public final class DailyTasksViewModel extends BaseAndroidViewModel {

    /**
     * Source of the per-day task query that loadDayTasks runs with the shown date and the band's
     * product code.
     */
    public final ProductStressDao taskDao = AppDatabase.Companion.getInstance().musicDao();

    public final DataSyncDao historyDao = AppDatabase.Companion.getInstance().bannerDaoAccess();

    public final MutableLiveData<List<Tasks>> tasksLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> completedLiveData = new MutableLiveData<>();

    /**
     * setDayDate replaces this reference with the caller's Calendar instead of copying it, so
     * later changes to that Calendar move the shown day.
     */
    public Calendar dayCalendar = CommonUtils.today();

    public final Date createdDate = CommonUtils.startOfDay(
            CommonUtils.calendarFromMillis(ReflexPreferences.INSTANCE.getAccountCreatedOn()).getTime()
    );

    /**
     * Both scopes belong to this model and are cancelled in onCleared, unlike the fresh scopes
     * that the static fetch methods create.
     */
    public final ContextScope ioContext = (ContextScope) CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

    public final ContextScope mainContext = (ContextScope) CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());

    /**
     * Nothing in this class assigns it, so while it stays null every fetch method below starts its
     * loader.
     */
    public Date loadedDate;

    public LiveData<List<Tasks>> tasksSource;

    /**
     * Starts MonthlyStepsLoader unless loadedDate already equals the value
     * CommonUtils.startOfMonth gives for date. For example, 5000 ms against 5000 skips the load,
     * and 5000 against 9000 loads. The scope is created here rather than taken from mainContext,
     * so onCleared does not cancel this loader.
     */
    public static final void fetchHistoryIfNewDate(DailyTasksViewModel model, Date date) {
        boolean sameDate = false;
        Date loaded = model.loadedDate;
        if (loaded != null) {
            long loadedFirstDayMs = loaded.getTime();
            long requestedFirstDayMs = CommonUtils.startOfMonth(date).getTime();
            sameDate = (loadedFirstDayMs == requestedFirstDayMs);
        }
        if (!sameDate) {
            CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, new MonthlyStepsLoader(model, date, null), 3);
        }
    }

    /**
     * Uses the same month test as fetchHistoryIfNewDate, but starts MonthlyMultiSportLoader.
     */
    public static final void fetchTasksIfNewDate(DailyTasksViewModel model, Date date) {
        boolean sameDate = false;
        Date loaded = model.loadedDate;
        if (loaded != null) {
            long loadedFirstDayMs = loaded.getTime();
            long requestedFirstDayMs = CommonUtils.startOfMonth(date).getTime();
            sameDate = (loadedFirstDayMs == requestedFirstDayMs);
        }
        if (!sameDate) {
            CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, new MonthlyMultiSportLoader(model, date, null), 3);
        }
    }

    /**
     * Uses the same month test again and logs each server call before starting MonthlyTasksLoader.
     */
    public static final void fetchTasksFromServer(DailyTasksViewModel model, Date date) {
        boolean sameDate = false;
        Date loaded = model.loadedDate;
        if (loaded != null) {
            long loadedFirstDayMs = loaded.getTime();
            long requestedFirstDayMs = CommonUtils.startOfMonth(date).getTime();
            sameDate = (loadedFirstDayMs == requestedFirstDayMs);
        }
        if (!sameDate) {
            Logger2.log("Tasks History: Call server", null, 6);
            CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, new MonthlyTasksLoader(model, date, null), 3);
        }
    }

    /** The month fetches as CheckIfDataSynced calls them on the model. */
    public final void fetchHistoryIfNewDate(Date date) {
        fetchHistoryIfNewDate(this, date);
    }

    public final void fetchTasksIfNewDate(Date date) {
        fetchTasksIfNewDate(this, date);
    }

    public final void fetchTasksFromServer(Date date) {
        fetchTasksFromServer(this, date);
    }

    /**
     * Runs NoInternetNotifier on mainContext, so the job ends with the model when onCleared
     * cancels that scope.
     */
    public static final void updateTasksUi(DailyTasksViewModel model) {
        CommonUtils.startCoroutine(model.mainContext, null, new NoInternetNotifier(model, null), 3);
    }

    // updateTasksUi under the name the month's sync check calls when there is no network.
    public final void refreshFromServer() {
        updateTasksUi(this);
    }

    /**
     * Registered with observeForever, so only loadDayTasks and onCleared detach it.
     */
    public final ScreenObserver dataObserver = new ScreenObserver(
            this, 27);

    public DailyTasksViewModel(Application app) {
        super(app);
    }

    /**
     * Observes the tasks of the selected day for the paired band; days other than
     * today are additionally checked on the IO scope.
     */
    /** The day shown, under the name the dispatcher sets it by after a calendar pick. */
    public final Calendar getDayDate() {
        return dayCalendar;
    }

    /**
     * Only stores the Calendar; the new day appears after refresh or loadDayTasks runs.
     */
    public final void setDayDate(Calendar day) {
        dayCalendar = day;
    }

    /** Loads the tasks of the day now shown. */
    public final void refresh() {
        loadDayTasks();
    }

    public final void loadDayTasks() {
        String productCode;
        WearableDevice band = ReflexPreferences.INSTANCE.getReflexBand();
        // With no band, or a band with no product code, the query runs with an empty code.
        if (band == null || (productCode = band.productCode) == null) {
            productCode = "";
        }
        completedLiveData.setValue(false);
        // Detaches from the previous day's source first; otherwise dataObserver would receive
        // updates from both days.
        if (tasksSource != null) {
            tasksSource.removeObserver(dataObserver);
        }
        Date date = CalendarHelper.getDate(dayCalendar, "dayDate.time");
        // observeForever has no lifecycle owner, so the observer stays attached until the next
        // load or onCleared removes it.
        tasksSource = taskDao.observeByDate(date, productCode);
        if (tasksSource != null) {
            tasksSource.observeForever(dataObserver);
        }
        // CheckIfDataSynced runs on ioContext, so this callback switches back to mainContext
        // because LiveData.setValue in ShowLoadingTask must run on the main thread.
        VisibilityCallback callback = new VisibilityCallback() {
            @Override
            public final void onVisibilityChanged(boolean visible) {
                CommonUtils.startCoroutine(mainContext, null, new ShowLoadingTask(
                        DailyTasksViewModel.this, visible, null), 3);
            }
        };
        // Today gets no sync check; only other dates reach CheckIfDataSynced.
        if (!CommonUtils.isToday(date)) {
            CommonUtils.startCoroutine(ioContext, null, new CheckIfDataSynced(this, date, callback, null), 3);
        }
    }

    @Override
    public final void onCleared() {
        if (tasksSource != null) {
            tasksSource.removeObserver(dataObserver);
        }
        // Cancels any coroutines still running in the owned scopes, including pending
        // ShowLoadingTask and NoInternetNotifier jobs.
        CoroutineScopeKt.cancel(ioContext, null);
        CoroutineScopeKt.cancel(mainContext, null);
    }
}
