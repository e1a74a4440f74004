package caldabex.reflex.sync;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.Date;
import java.util.List;

import api.request.MultiSport;
import androidx.lifecycle.ViewModelKt;
import app.model.TimeScale;
import app.storage.SessionDao;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import caldabex.reflex.db.AppDatabase;
import kotlin.jvm.internal.Intrinsics;

/**
 * Loads calendar sessions for a day, week or month. Each coroutine receives this view model, which
 * owns calendarLiveData and repository.
 */
public final class CalendarViewModel extends ViewModel {
    public final MutableLiveData<List<MultiSport>> calendarLiveData;
    public final SessionDao repository;

    public CalendarViewModel() {
        TimeScale timeScale = TimeScale.DAY;
        this.repository = AppDatabase.Companion.getInstance().activityDao();
        this.calendarLiveData = new MutableLiveData<>();
    }

    public final void loadData(TimeScale timeScale, Date date) {
        Intrinsics.checkNotNullParameter(timeScale, "calendarViewType");
        // Each time scale launches its own coroutine in this view model's scope. Any other
        // TimeScale value launches nothing.
        switch (timeScale) {
            case DAY:
                BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DayDataFetch(this, date, null));
                break;
            case WEEK:
                BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WeekDataCoroutine(this, date, null));
                break;
            case MONTH:
                BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MonthDataCoroutine(this, date, null));
                break;
            default:
                break;
        }
    }
}
