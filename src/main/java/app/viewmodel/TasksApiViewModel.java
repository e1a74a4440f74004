/*
 * Reads today's tasks and marks tasks complete through sessionApiService, each on its own reused
 * ResourceCall. The points, profile, settings and raw JSON calls are public fields that this class
 * never starts. getTodayTasks is only a second name for getTasks, and getDailyPointsRequest hands
 * out the daily points call without starting it.
 */
package app.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.datasave.ApiClient;
import app.datasave.Resource;
import app.datasave.ResourceCall;
import app.util2.CommonUtils;

import caldabex.reflex.api.model.ServerDailyPointsModel;
import caldabex.reflex.api.model.ServerPointsModel;
import caldabex.reflex.api.model.ServerTasksModel;
import caldabex.reflex.servermodel.ServerSettingsModel;

import java.util.Date;
import java.util.List;

public final class TasksApiViewModel extends ViewModel {

    /**
     * This class has no fetch method for these two JSON calls; here only destroy touches them.
     */
    public final ResourceCall<com.google.gson.JsonObject> jsonResult = new ResourceCall<>();
    public final ResourceCall<com.google.gson.JsonArray> jsonArrayResult = new ResourceCall<>();
    public final ResourceCall<ServerTasksModel> tasksResult = new ResourceCall<>();
    public final ResourceCall<Void> completeResult = new ResourceCall<>();
    public final ResourceCall<ServerDailyPointsModel> dailyPointsResult = new ResourceCall<>();
    public final ResourceCall<ServerPointsModel> pointsResult = new ResourceCall<>();

    /** The gaming profile and settings calls the daily optimizer screen starts once a day. */
    public final ResourceCall<ServerDailyPointsModel> profileRequest = new ResourceCall<>();
    public final ResourceCall<ServerSettingsModel> settingsRequest = new ResourceCall<>();

    /** The daily points call under the name the daily optimizer screen starts it by. */
    public final ResourceCall<ServerDailyPointsModel> getDailyPointsRequest() {
        return dailyPointsResult;
    }

    public final MutableLiveData<Resource<ServerTasksModel>> getTodayTasks() {
        return getTasks();
    }

    public final MutableLiveData<Resource<ServerTasksModel>> getTasks() {
        // The day is the device clock's date at the moment of the call, turned into CommonUtils'
        // ISO text, so calls made on either side of midnight ask for different days.
        return tasksResult.fetch(ApiClient.sessionApiService.getTasks(CommonUtils.isoDateFormat().format(new Date())));
    }

    public final MutableLiveData<Resource<Void>> completeTasks(List<String> taskIds) {
        // Each id becomes one object, so ["a", "b"] is sent as [{"scheduledTaskId":"a"},
        // {"scheduledTaskId":"b"}]. An empty list sends an empty array, and a null list throws
        // NullPointerException in the loop.
        com.google.gson.JsonArray tasksArray = new com.google.gson.JsonArray();
        for (String taskId : taskIds) {
            com.google.gson.JsonObject completeTaskParam = new com.google.gson.JsonObject();
            completeTaskParam.addProperty("scheduledTaskId", taskId);
            tasksArray.add(completeTaskParam);
        }

        // All ids travel in a single request, whose result is reported through completeResult.
        return completeResult.fetch(ApiClient.sessionApiService.updateTasks(tasksArray));
    }

    /**
     * Cancels all eight calls; only runs for a registered Lifecycle observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        this.jsonResult.cancelCall();
        this.jsonArrayResult.cancelCall();
        this.tasksResult.cancelCall();
        this.dailyPointsResult.cancelCall();
        this.pointsResult.cancelCall();
        this.completeResult.cancelCall();
        this.profileRequest.cancelCall();
        this.settingsRequest.cancelCall();
    }
}
