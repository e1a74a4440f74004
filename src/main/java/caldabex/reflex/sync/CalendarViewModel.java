/*
 * Holds calendar data for a screen and, on request, starts one background job per time scale to
 * fetch it. loadData picks the job class by scale and hands it this view model and the date, so
 * each job can reach repository and calendarLiveData through that reference.
 */
package caldabex.reflex.sync;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.Date;
import java.util.List;

import api.request.MultiSport;
import app.annotations.NavigationHelper;
import app.model.TimeScale;
import app.storage.SessionDao;
import app.util2.CommonUtils;
import caldabex.reflex.db.AppDatabase;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarViewModel extends ViewModel {
    public final MutableLiveData<List<MultiSport>> calendarLiveData;
    public final SessionDao repository;

    public CalendarViewModel() {
        TimeScale timeScale = TimeScale.DAY;
        // The DAO comes from the shared AppDatabase instance and is read once per view model.
        this.repository = AppDatabase.Companion.getInstance().activityDao();
        this.calendarLiveData = new MutableLiveData<>();
    }

    public final void loadData(TimeScale timeScale, Date date) {
        Intrinsics.checkNotNullParameter(timeScale, "calendarViewType");
        // Scales other than DAY, WEEK and MONTH start nothing, and a null scale is rejected by the
        // check above.
        switch (timeScale) {
            case DAY:
                CommonUtils.startCoroutine(NavigationHelper.getScope(this), null, new DayDataFetch(this, date, null), 3);
                break;
            case WEEK:
                CommonUtils.startCoroutine(NavigationHelper.getScope(this), null, new WeekDataCoroutine(this, date, null), 3);
                break;
            case MONTH:
                CommonUtils.startCoroutine(NavigationHelper.getScope(this), null, new MonthDataCoroutine(this, date, null), 3);
                break;
            default:
                break;
        }
    }
}
