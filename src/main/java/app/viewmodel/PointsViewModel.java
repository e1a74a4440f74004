/*
 * Holds four public ResourceCall fields for points data (a raw JSON object, a JSON array,
 * ServerDailyPointsModel and ServerPointsModel), none of them started in this class. destroy calls
 * cancelCall on each of the four.
 */
package app.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import app.datasave.ResourceCall;

import caldabex.reflex.api.model.ServerDailyPointsModel;
import caldabex.reflex.api.model.ServerPointsModel;

public final class PointsViewModel extends ViewModel {
    public final ResourceCall<com.google.gson.JsonObject> jsonResult = new ResourceCall<>();
    public final ResourceCall<com.google.gson.JsonArray> arrayResult = new ResourceCall<>();
    public final ResourceCall<ServerDailyPointsModel> dailyPointsResult = new ResourceCall<>();
    public final ResourceCall<ServerPointsModel> pointsResult = new ResourceCall<>();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        jsonResult.cancelCall();
        arrayResult.cancelCall();
        dailyPointsResult.cancelCall();
        pointsResult.cancelCall();
    }
}
