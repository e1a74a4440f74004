/*
 * Observer attached to a monthly request's LiveData. It hands each emitted Resource to
 * DataSaveHelper and then resets the view model's loaded date. queryType picks the payload: 0 is
 * the multi-sport JsonArray from MonthlyMultiSportLoader and 1 is the array from
 * MonthlyStepsLoader. Any other value means a JsonObject of tasks, which is logged and then
 * followed by a MonthlyTasksCollect run on the model's IO context.
 */
package caldabex.reflex.sync;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import androidx.lifecycle.Observer;

import app.datasave.DataSaveHelper;
import app.datasave.Resource;
import app.logging.Logger2;
import app.model.TimeScale;
import app.util.Builders;
import app.util2.CommonUtils;
import caldabex.reflex.viewmodel.DailyTasksViewModel;

import java.util.Date;

public final class DailyTasksObserver implements Observer {
    public final int queryType;
    public final DailyTasksViewModel viewModel;
    public final Date date;

    @Override
    public final void onChanged(Object o) {
        switch (queryType) {
            case 0:
                Resource<com.google.gson.JsonArray> dailyActivitiesResource = (Resource<com.google.gson.JsonArray>) o;
                // This runs on every emission, so the loading flag is raised again each time the
                // LiveData changes.
                viewModel.loadingLiveData.setValue(Boolean.TRUE);
                viewModel.completedLiveData.setValue(Boolean.FALSE);
                DataSaveHelper.INSTANCE.processMultiSportData(dailyActivitiesResource.data, date, TimeScale.MONTH, null);
                // The loaders set this to the month start before requesting, and it is cleared
                // here once a value arrives.
                viewModel.loadedDate = null;
                break;
            case 1:
                Resource<com.google.gson.JsonArray> moodResource = (Resource<com.google.gson.JsonArray>) o;
                viewModel.loadingLiveData.setValue(Boolean.TRUE);
                viewModel.completedLiveData.setValue(Boolean.FALSE);
                DataSaveHelper.INSTANCE.processFitnessData(moodResource.data, date, TimeScale.MONTH, null);
                viewModel.loadedDate = null;
                break;
            default:
                Resource<JsonObject> tasksResource = (Resource<JsonObject>) o;
                // An error takes precedence over data in the log, but a non-null data object is
                // still saved below either way.
                if (tasksResource.error != null) {
                    StringBuilder builder = Builders.newBuilder("Tasks History Error: ");
                    builder.append(new Gson().toJson(tasksResource.error));
                    Logger2.log(builder.toString(), null, 6);
                } else if (tasksResource.data != null) {
                    StringBuilder builder2 = Builders.newBuilder("Tasks History Data: ");
                    builder2.append(new Gson().toJson(tasksResource.data));
                    Logger2.log(builder2.toString(), null, 6);
                }
                JsonObject data = tasksResource.data;
                if (data != null) {
                    viewModel.loadingLiveData.setValue(Boolean.TRUE);
                    viewModel.completedLiveData.setValue(Boolean.FALSE);
                    DataSaveHelper.INSTANCE.saveCycleEvents(data, date, TimeScale.MONTH, null);
                }
                // Runs for every tasks emission, whether data, an error or neither was present.
                CommonUtils.startCoroutine(viewModel.ioContext, null, new MonthlyTasksCollect(viewModel, date, null), 3);
                viewModel.loadedDate = null;
                break;
        }
    }

    public DailyTasksObserver(DailyTasksViewModel dailyTasksViewModel, Date date, int function) {
        this.queryType = function;
        this.viewModel = dailyTasksViewModel;
        this.date = date;
    }
}
