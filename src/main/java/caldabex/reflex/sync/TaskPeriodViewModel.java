/*
 * View model that holds task lists for a chosen time range, loaded from the session DAO by one of
 * three coroutines picked by period. The constructor gets the DAO from the shared database,
 * creates the LiveData holders and loads at once with the default range ALL.
 */
package caldabex.reflex.sync;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.storage.SessionDao;
import api.request.MultiSport;
import caldabex.reflex.db.AppDatabase;
import app.annotations.NavigationHelper;
import app.model.TimeRange;
import app.util2.CommonUtils;

import java.util.Date;
import java.util.List;

public final class TaskPeriodViewModel extends ViewModel {
    public final MutableLiveData<Integer> taskCount;
    public final MutableLiveData<List<MultiSport>> tasks;
    public final SessionDao taskRepository;
    /**
     * Only ALL, THIS_WEEK and THIS_MONTH start a load; any other value makes loadTasks do nothing.
     */
    public TimeRange period = TimeRange.ALL;
    public Date selectedDate = new Date();

    public TaskPeriodViewModel() {
        SessionDao activityDao = AppDatabase.Companion.getInstance().activityDao();
        this.taskRepository = activityDao;
        this.tasks = new MutableLiveData<>();
        this.taskCount = new MutableLiveData<>();
        // Runs last, so the coroutines find the DAO and LiveData fields already set.
        loadTasks();
    }

    /**
     * Reads period at call time, so to reload another range, set period before calling;
     * selectedDate is not read here.
     */
    public final void loadTasks() {
        TimeRange timeRange = this.period;
        TimeRange timeRange2 = TimeRange.ALL;
        if (timeRange == timeRange2) {
            CommonUtils.startCoroutine(NavigationHelper.viewModelScope(this), null, new GetAllDataCoroutine(this, null), 3);
        } else if (timeRange == TimeRange.THIS_WEEK) {
            CommonUtils.startCoroutine(NavigationHelper.viewModelScope(this), null, new WeekDataContinuation(this, null), 3);
        } else if (timeRange == TimeRange.THIS_MONTH) {
            CommonUtils.startCoroutine(NavigationHelper.viewModelScope(this), null, new MonthDataContinuation(this, null), 3);
        }
    }
}
