/*
 * Keeps one DailyOptimizer per day for the last seven days and publishes the one for the selected
 * day. The constructor seeds dayCache with factory entries, then retrieveDataFromDB launches
 * RetrieveDataCoroutine. When a band is stored in preferences, that coroutine points optimizerData
 * at the DAO's entries for the device and attaches dataObserver; otherwise it publishes the
 * selected day at once. publishSelected reads dayCache by selectedCalendar's time and posts a hit
 * to selectedDay, which the screen observes.
 */
package caldabex.reflex.viewmodel;

import kotlin.jvm.functions.Function2;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.camera2.ScreenObserver;

import app.storage.ReadingDao;

import app.chart.ChartStyler;

import api.request.DailyOptimizer;
import api.request.DailyOptimizerFactory;
import api.request.DataType2;

import caldabex.reflex.db.AppDatabase;

import app.sync2.WearableDevice;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import androidx.lifecycle.ViewModelKt;

import app.dashboard.data.ReflexPreferences;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.util2.CommonUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DailyOptimizerViewModel extends BaseAndroidViewModel {
    /**
     * Replaced on every database load; removeObservers detaches dataObserver from the current
     * source.
     */
    public LiveData<List<DailyOptimizer>> optimizerData;
    public final ReadingDao optimizerDao;
    public final ScreenObserver dataObserver;
    public DataType2 filter = DataType2.ALL;
    public final MutableLiveData<DailyOptimizer> selectedDay = new MutableLiveData<>();
    public Calendar selectedCalendar = CommonUtils.today();
    /**
     * Keys are exact Date instants produced by CommonUtils.today(), so a lookup hits only when the
     * selected time matches one of them to the millisecond.
     */
    public final HashMap<Date, DailyOptimizer> dayCache = new HashMap<>();

    // Observes the last week's entries of the connected device, or publishes the cached day without one
    public final class RetrieveDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        public RetrieveDataCoroutine(Continuation<? super RetrieveDataCoroutine> continuation) {
            super(2, (Continuation) continuation);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new RetrieveDataCoroutine((Continuation) continuation);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ChartStyler.throwIfFailure(obj);
            // The stored band's productCode is used as the device id for the query; no band, or a
            // null code, falls through to publishSelected.
            WearableDevice device = ReflexPreferences.INSTANCE.getReflexBand();
            String deviceId;
            if (device != null) {
                deviceId = device.productCode;
            } else {
                deviceId = null;
            }
            if (deviceId != null) {
                DailyOptimizerViewModel model = DailyOptimizerViewModel.this;
                ReadingDao dao = model.optimizerDao;
                // The range starts at the start of the day seven days back and ends at the end of
                // today. Example: today being 10 May gives 3 May 00:00 through the end of 10 May.
                Calendar calendar = CommonUtils.today();
                calendar.add(Calendar.DAY_OF_YEAR, -7);
                Date time = calendar.getTime();
                Date date = CommonUtils.startOfDay(time);
                Date today = CommonUtils.today().getTime();
                // The previous source is detached before it is replaced, so one observer is never
                // fed by two queries.
                model.removeObservers();
                model.optimizerData = dao.observeBetween(date, CommonUtils.endOfDay(today), deviceId);
                DailyOptimizerViewModel model1 = DailyOptimizerViewModel.this;
                LiveData<List<DailyOptimizer>> data = model1.optimizerData;
                if (data != null) {
                    data.observeForever(model1.dataObserver);
                }
            } else {
                DailyOptimizerViewModel.this.publishSelected();
            }
            return Unit.INSTANCE;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((RetrieveDataCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    public DailyOptimizerViewModel(Application app) {
        super(app);
        this.optimizerDao = AppDatabase.Companion.getInstance().sleepDao();
        // One entry for each of the last seven days
        Calendar today = CommonUtils.today();
        // Keys run from today back through six days ago, and each value comes from
        // DailyOptimizerFactory for that date.
        for (int i = 0; i < 7; i++) {
            Date time = today.getTime();
            Date time2 = today.getTime();
            this.dayCache.put(time, DailyOptimizerFactory.createDailyOptimizer(time2));
            today.add(Calendar.DAY_OF_YEAR, -1);
        }
        retrieveDataFromDB();
        this.dataObserver = new ScreenObserver(this, 26);
    }

    /**
     * viewModelScope cancels the coroutine when the ViewModel is cleared.
     */
    public final void retrieveDataFromDB() {
        // Each call assigns a new optimizerData and attaches dataObserver to it. Any earlier source
        // has dataObserver detached first.
        CommonUtils.startCoroutine(ViewModelKt.getViewModelScope(this), kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher, new RetrieveDataCoroutine(null), 2);
    }

    @Override // caldabex.reflex.viewmodel.BaseAndroidViewModel
    public final void removeObservers() {
        LiveData<List<DailyOptimizer>> liveData = this.optimizerData;
        if (liveData != null) {
            liveData.removeObserver(this.dataObserver);
        }
    }

    /** The day shown (selectedCalendar), under the name the daily optimizer screen uses. */
    public final Calendar getDailyOptimizerCalender() {
        return this.selectedCalendar;
    }

    /**
     * Setting the calendar alone publishes nothing; loadDay then posts the matching entry.
     */
    public final void setDailyOptimizerCalender(Calendar calendar) {
        this.selectedCalendar = calendar;
    }

    /** The kind of data shown (filter). */
    public final DataType2 getSelectedType() {
        return this.filter;
    }

    /** The shown day's entry, as the screen's graph and details observe it. */
    public final MutableLiveData<DailyOptimizer> getDailyData() {
        return this.selectedDay;
    }

    public final LiveData<List<DailyOptimizer>> getPointsData() {
        return this.optimizerData;
    }

    public final ScreenObserver getPointsObserver() {
        return this.dataObserver;
    }

    /** Reloads the week from the database. */
    public final void refresh() {
        retrieveDataFromDB();
    }

    /** Publishes the entry of the shown day. */
    public final void loadDay() {
        publishSelected();
    }

    /**
     * A miss, such as a selected day outside the seven seeded keys, leaves selectedDay unchanged
     * rather than posting null.
     */
    public final void publishSelected() {
        DailyOptimizer dailyOptimizer = this.dayCache.get(this.selectedCalendar.getTime());
        if (dailyOptimizer != null) {
            // setValue requires the main thread; the coroutine reaches this method on the main
            // dispatcher.
            this.selectedDay.setValue(dailyOptimizer);
        }
    }
}
