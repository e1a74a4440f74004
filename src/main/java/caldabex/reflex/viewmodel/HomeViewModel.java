/*
 * Gathers the home dashboard's data. The constructor takes nine DAOs from the shared AppDatabase
 * instance, reads the stored band's product code into userName, and then launches ten fetch
 * coroutines in the view model scope, each handed this model. The screen reads two
 * DashboardDataStore flows, which getHealthData and getSummaryData turn into LiveData.
 * createHealthRecord builds a placeholder card record stamped with the current time.
 */
package caldabex.reflex.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.FlowLiveDataConversions;

import androidx.lifecycle.ViewModelKt;
import app.dashboard.data.DashboardDataStore;
import app.dashboard.data.ReflexPreferences;
import app.fitness.DashboardMyHealth;
import app.fitness.HealthTileList;
import app.storage.BloodPressureDao;
import app.storage.EntryDao;
import app.storage.HistoryDao;
import app.storage.RecordDao;
import app.storage.SessionDao;
import app.storage.SportRecordDao;
import app.storage.StressDao;
import app.storage.UsageSessionDao;
import app.storage.WomenHealthDao;
import app.sync2.WearableDevice;
import app.util2.CommonUtils;

import caldabex.reflex.db.AppDatabase;
import caldabex.reflex.sync.GetLastSleepCoroutine;
import caldabex.reflex.sync.GetLastSpo2Coroutine;
import caldabex.reflex.sync.GetLastStressCoroutine;
import caldabex.reflex.sync.HomeLastBpJobKt;
import caldabex.reflex.sync.HomeLastHrJobKt;
import caldabex.reflex.sync.HomeLastMultisportJobKt;
import caldabex.reflex.sync.LastTemperatureFetch;
import caldabex.reflex.sync.TodayMultiSportFetch;
import caldabex.reflex.sync.TodaySleepFetch;
import caldabex.reflex.sync.TodayStepsFetch;

import java.util.Calendar;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.coroutines.Continuation;

public final class HomeViewModel extends BaseAndroidViewModel {
    /**
     * Each DAO field holds what the constructor assigns, and the field name does not predict it.
     * For example, bloodPressureDao comes from musicAnalyticsDao() and heartRateDao from
     * stressDao(), so check the constructor before using one.
     */
    public final HistoryDao bloodPressureDao;
    public final BloodPressureDao heartRateDao;
    public final SessionDao glucoseDao;
    public final SportRecordDao healthRecordDao;
    public final EntryDao stepsDao;
    public final StressDao weightDao;
    public final RecordDao sleepDao;
    public final UsageSessionDao activityDao;
    public final WomenHealthDao deviceDao;
    /**
     * Holds the stored band's productCode, or an empty string when no band is stored or its code
     * is null. It is read once, so this instance does not see a band paired later.
     */
    public final String userName;

    public HomeViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        // Every DAO comes from the same AppDatabase singleton, so they all work on one database.
        this.healthRecordDao = AppDatabase.Companion.getInstance().stepDao();
        this.sleepDao = AppDatabase.Companion.getInstance().womenHealthDao();
        this.heartRateDao = AppDatabase.Companion.getInstance().stressDao();
        this.stepsDao = AppDatabase.Companion.getInstance().dataDao();
        this.weightDao = AppDatabase.Companion.getInstance().spo2Dao();
        this.bloodPressureDao = AppDatabase.Companion.getInstance().musicAnalyticsDao();
        this.glucoseDao = AppDatabase.Companion.getInstance().activityDao();
        this.activityDao = AppDatabase.Companion.getInstance().taskDao();
        this.deviceDao = AppDatabase.Companion.getInstance().badgeDao();
        WearableDevice reflexBand = ReflexPreferences.INSTANCE.getReflexBand();
        this.userName = reflexBand != null && reflexBand.productCode != null ? reflexBand.productCode : "";
        // Runs last so that every final field, userName included, is assigned before the fetch
        // coroutines receive this model.
        loadInitialData();
    }

    /**
     * Each call builds a new LiveData over the store's sleep flow, and that LiveData collects the
     * flow only while it has active observers, so callers should keep one instance rather than
     * call this per observer.
     */
    public final LiveData<DashboardMyHealth> getHealthData() {
        return FlowLiveDataConversions.asLiveData(DashboardDataStore.Companion.getInstance().getSleepFlow());
    }

    /**
     * Wraps the selected-tiles flow the same way getHealthData wraps the sleep flow.
     */
    public final LiveData<HealthTileList> getSummaryData() {
        return FlowLiveDataConversions.asLiveData(DashboardDataStore.Companion.getInstance().getSelectedTilesFlow());
    }

    /**
     * Launches all ten jobs and returns without waiting for any of them. They belong to the view
     * model scope, so clearing the model cancels any still running. A second call starts a second
     * set alongside the first.
     */
    public final void loadInitialData() {
        // The fetches are launched independently in the view model scope and may finish in
        // any order. The steps fetch passes no dispatcher, while the sleep and multi-sport fetches
        // run on Dispatchers.getIO().
        CommonUtils.startCoroutine(ViewModelKt.getViewModelScope(this), null, new TodayStepsFetch(this, null), 3);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        CommonUtils.startCoroutine(scope, dispatcher, new TodaySleepFetch(this, null), 2);

        CommonUtils.startCoroutine(ViewModelKt.getViewModelScope(this), dispatcher, new TodayMultiSportFetch(this, null), 2);
        // The last night's sleep becomes the sleep card that getHealthData shows.
        CommonUtils.startCoroutine(scope, dispatcher, (s, c) -> new GetLastSleepCoroutine(this).GetLastSleepCoroutine((Continuation) c), 2);
        // So do the other cards' last readings (heart rate, SpO2, stress, temperature, sport and
        // blood pressure), each into its card's store.
        CommonUtils.startCoroutine(scope, dispatcher, (s, c) -> HomeLastHrJobKt.HomeLastHrJob(this, (Continuation) c), 2);
        CommonUtils.startCoroutine(scope, dispatcher, (s, c) -> new GetLastSpo2Coroutine(this).GetLastSpo2Coroutine((Continuation) c), 2);
        CommonUtils.startCoroutine(scope, dispatcher, (s, c) -> new GetLastStressCoroutine(this).GetLastStressCoroutine((Continuation) c), 2);
        CommonUtils.startCoroutine(scope, dispatcher, (s, c) -> new LastTemperatureFetch().invoke(this, (Continuation) c), 2);
        CommonUtils.startCoroutine(scope, dispatcher, (s, c) -> HomeLastMultisportJobKt.HomeLastMultisportJob(this, (Continuation) c), 2);
        CommonUtils.startCoroutine(scope, dispatcher, (s, c) -> HomeLastBpJobKt.HomeLastBpJob(this, (Continuation) c), 2);
    }

    /**
     * Sets only the timestamp (current time in epoch milliseconds), the health type and the source
     * string "-1"; every other field keeps the builder's default.
     */
    public final DashboardMyHealth createHealthRecord(DashboardMyHealth.HealthType healthType) {
        Intrinsics.checkNotNullParameter(healthType, "healthType");
        DashboardMyHealth.Builder record = DashboardMyHealth.newBuilder();
        record.setTimestamp(Calendar.getInstance().getTimeInMillis());
        record.setHealthType(healthType);
        record.setSource("-1");
        return record.build();
    }

}
