/*
 * Watches today's task rows for the connected band through one LiveData subscription that its
 * owner switches on and off. The constructor builds the query for the start of today, keyed by
 * accountEmail, but does not attach tasksObserver. Attaching happens in onResumed or refreshTasks,
 * and onPaused detaches. refreshTasks replaces the query with one for FitUtils.today(), keyed the
 * same way.
 */
package caldabex.reflex.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.sync2.WearableDevice;

import app.util2.CommonUtils;

import caldabex.reflex.sync.TasksListener;
import caldabex.reflex.sync.ViewModelUpdater;

import caldabex.reflex.db.AppDatabase;

import java.util.Date;
import java.util.List;

import app.fit.FitUtils;

import app.storage.ProductStressDao;

import api.request.Tasks;

import app.dashboard.data.ReflexPreferences;

/**
 * ViewModel that observes today's tasks for the connected band.
 */
public final class TasksViewModel extends BaseAndroidViewModel {
    public final ProductStressDao taskDao;

    public LiveData<List<Tasks>> tasksLiveData;

    public TasksListener syncHelper;

    public final String accountEmail;

    public final ViewModelUpdater tasksObserver;

    public TasksViewModel(final Application application) {
        super(application);
        this.taskDao = AppDatabase.Companion.getInstance().musicDao();
        WearableDevice connectedBand = ReflexPreferences.INSTANCE.getReflexBand();
        String productCode = connectedBand != null ? connectedBand.productCode : null;
        // With no band, or a band without a product code, the key falls back to an empty string;
        // it stays fixed for the view model's lifetime.
        this.accountEmail = productCode == null ? "" : productCode;
        Date todayStart = CommonUtils.startOfDay(new Date());
        // This query is built but not yet observed; onResumed or refreshTasks attaches the
        // observer.
        this.tasksLiveData = taskDao.observeByDate(todayStart, accountEmail);
        this.tasksObserver = new ViewModelUpdater(this, 2);
    }

    /** The listener (syncHelper) under the name the daily optimizer screen sets it by. */
    public final TasksListener getListener() {
        return syncHelper;
    }

    public final void setListener(TasksListener listener) {
        this.syncHelper = listener;
    }

    /** Reloads today's tasks (refreshTasks). */
    public final void load() {
        refreshTasks();
    }

    /**
     * The observer leaves the old query before the new one replaces tasksLiveData, so only one
     * query ever feeds tasksObserver.
     */
    public final void refreshTasks() {
        LiveData<List<Tasks>> existingLiveData = tasksLiveData;
        if (existingLiveData != null) {
            existingLiveData.removeObserver(tasksObserver);
        }
        LiveData<List<Tasks>> freshData = taskDao.observeByDate(FitUtils.today(), accountEmail);
        tasksLiveData = freshData;
        if (freshData != null) {
            freshData.observeForever(tasksObserver);
        }
    }

    @Override
    public final void onPaused() {
        // Pausing detaches and resuming reattaches the same observer to whatever query is current,
        // so a refreshTasks between the two is picked up on resume.
        LiveData<List<Tasks>> liveData = this.tasksLiveData;
        if (liveData != null) {
            liveData.removeObserver(this.tasksObserver);
        }
    }

    @Override
    public final void onResumed() {
        LiveData<List<Tasks>> liveData = this.tasksLiveData;
        if (liveData != null) {
            liveData.observeForever(this.tasksObserver);
        }
    }
}
