/*
 * Observes the result of one monthly data fetch for DataSyncFragment and routes it by kind. Every
 * branch casts the value to Resource and reads its status. On SUCCESS the payload goes to the
 * matching DataSaveHelper method with TimeScale.MONTH and a completion listener built on the same
 * fragment, and on ERROR the fragment is told the fetch ended. Any other status is ignored, so a
 * later emission can still arrive. The date and fragment are shared by all branches and checked
 * for null before use.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import java.util.Date;

import app.datasave.DataSaveHelper;
import app.datasave.Resource;
import app.model.TimeScale;
import caldabex.reflex.fragment.DataSyncFragment;

/**
 * Handles one fetch result. kind picks the data: 0 sleep, 1 SpO2, 2 temperature, 3 steps, 4
 * blood pressure, 5 heart rate, 6 cycle events, 7 stress, and any other value multisport.
 */
public final class DataSyncResultCallback implements Observer {

    /**
     * Selects the data type handled in onChanged; all values outside 0 to 7 reach the multisport
     * branch.
     */
    public final int kind;
    /**
     * Date passed to DataSaveHelper along with the month scale; if it is null, the check in
     * onChanged throws.
     */
    public final Date date;
    /**
     * Fragment that receives error notifications and is wrapped by each completion listener.
     */
    public final DataSyncFragment fragment;

    public DataSyncResultCallback(Date date, DataSyncFragment fragment, int kind) {
        this.kind = kind;
        this.date = date;
        this.fragment = fragment;
    }

    /**
     * Runs on each emission of the observed LiveData, so one observer instance can handle several
     * status updates for the same fetch.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                // The observed value is expected to be a Resource; any other value makes this cast
                // throw.
                Resource resource = (Resource) obj;
                Date date = this.date;
                DataSyncFragment fragment = this.fragment;
                int i = DataSyncFragment.STATE_IDLE;
                // Both checks run before the status is read, so a null date or fragment fails here
                // even for an ERROR result.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "$date");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                Resource.Status2 status = resource.status;
                switch (status) {
                    case SUCCESS:
                        // For this kind the success payload must be a JsonArray, and the cast
                        // throws on any other data type; DataSyncPauseListener wraps the fragment
                        // as the completion listener.
                        DataSaveHelper.INSTANCE.processSleepData((com.google.gson.JsonArray) resource.data, date, TimeScale.MONTH, new DataSyncPauseListener(fragment));
                        break;
                    case ERROR:
                        // A failed sleep fetch reports true to onMonthlyFetchFinished, the same
                        // value every other kind's error path uses except cycle events and
                        // multisport.
                        fragment.onMonthlyFetchFinished(true);
                        break;
                    // Statuses other than SUCCESS and ERROR leave the fragment untouched.
                    default:
                        break;
                }
                break;
            case 1:
                resource = (Resource) obj;
                date = this.date;
                fragment = this.fragment;
                i = DataSyncFragment.STATE_IDLE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "$date");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                status = resource.status;
                switch (status) {
                    case SUCCESS:
                        // SpO2 results follow the same pattern as sleep, with DataSyncStopListener
                        // as the completion listener.
                        DataSaveHelper.INSTANCE.processSpo2Data((com.google.gson.JsonArray) resource.data, date, TimeScale.MONTH, new DataSyncStopListener(fragment));
                        break;
                    case ERROR:
                        fragment.onMonthlyFetchFinished(true);
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                resource = (Resource) obj;
                date = this.date;
                fragment = this.fragment;
                i = DataSyncFragment.STATE_IDLE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "$date");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                status = resource.status;
                switch (status) {
                    case SUCCESS:
                        // Temperature data completes through DataSyncStartListener.
                        DataSaveHelper.INSTANCE.processTemperatureData((com.google.gson.JsonArray) resource.data, date, TimeScale.MONTH, new DataSyncStartListener(fragment));
                        break;
                    case ERROR:
                        fragment.onMonthlyFetchFinished(true);
                        break;
                    default:
                        break;
                }
                break;
            case 3:
                resource = (Resource) obj;
                date = this.date;
                fragment = this.fragment;
                i = DataSyncFragment.STATE_IDLE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "$date");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                status = resource.status;
                switch (status) {
                    case SUCCESS:
                        // Step counts go to processFitnessData and complete through
                        // DataSyncCallback.
                        DataSaveHelper.INSTANCE.processFitnessData((com.google.gson.JsonArray) resource.data, date, TimeScale.MONTH, new DataSyncCallback(fragment));
                        break;
                    case ERROR:
                        fragment.onMonthlyFetchFinished(true);
                        break;
                    default:
                        break;
                }
                break;
            case 4:
                resource = (Resource) obj;
                date = this.date;
                fragment = this.fragment;
                i = DataSyncFragment.STATE_IDLE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "$date");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                status = resource.status;
                switch (status) {
                    case SUCCESS:
                        // Blood pressure is saved rather than processed. Its
                        // DataSyncDismissCallback reports onMonthlyFetchFinished(false) when done,
                        // while the error path below passes true.
                        DataSaveHelper.INSTANCE.saveBloodPressure((com.google.gson.JsonArray) resource.data, date, TimeScale.MONTH, new DataSyncDismissCallback(fragment));
                        break;
                    case ERROR:
                        fragment.onMonthlyFetchFinished(true);
                        break;
                    default:
                        break;
                }
                break;
            case 5:
                resource = (Resource) obj;
                date = this.date;
                fragment = this.fragment;
                i = DataSyncFragment.STATE_IDLE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "$date");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                status = resource.status;
                switch (status) {
                    case SUCCESS:
                        // Heart rate data completes through DataSyncListener.
                        DataSaveHelper.INSTANCE.processHeartData((com.google.gson.JsonArray) resource.data, date, TimeScale.MONTH, new DataSyncListener(fragment));
                        break;
                    case ERROR:
                        fragment.onMonthlyFetchFinished(true);
                        break;
                    default:
                        break;
                }
                break;
            case 6:
                resource = (Resource) obj;
                date = this.date;
                fragment = this.fragment;
                i = DataSyncFragment.STATE_IDLE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "$date");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                status = resource.status;
                switch (status) {
                    case SUCCESS:
                        // Cycle events are the only kind whose payload is cast to JsonObject
                        // instead of JsonArray.
                        DataSaveHelper.INSTANCE.saveCycleEvents((com.google.gson.JsonObject) resource.data, date, TimeScale.MONTH, new CycleEventsSavedListener(fragment));
                        break;
                    case ERROR:
                        // Unlike the other monthly kinds, a failed cycle-event fetch passes false.
                        fragment.onMonthlyFetchFinished(false);
                        break;
                    default:
                        break;
                }
                break;
            case 7:
                resource = (Resource) obj;
                date = this.date;
                fragment = this.fragment;
                i = DataSyncFragment.STATE_IDLE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "$date");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                status = resource.status;
                switch (status) {
                    case SUCCESS:
                        // Stress data completes through DataSyncReloadCallback.
                        DataSaveHelper.INSTANCE.processStressData((com.google.gson.JsonArray) resource.data, date, TimeScale.MONTH, new DataSyncReloadCallback(fragment));
                        break;
                    case ERROR:
                        fragment.onMonthlyFetchFinished(true);
                        break;
                    default:
                        break;
                }
                break;
            default:
                resource = (Resource) obj;
                date = this.date;
                fragment = this.fragment;
                i = DataSyncFragment.STATE_IDLE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "$date");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                status = resource.status;
                switch (status) {
                    case SUCCESS:
                        // Multisport data completes through DataSyncFlagListener.
                        DataSaveHelper.INSTANCE.processMultiSportData((com.google.gson.JsonArray) resource.data, date, TimeScale.MONTH, new DataSyncFlagListener(fragment));
                        break;
                    case ERROR:
                        // The multisport error path calls onSingleFetchFinished rather than
                        // onMonthlyFetchFinished.
                        fragment.onSingleFetchFinished(true);
                        break;
                    default:
                        break;
                }
                break;
        }
    }
}
