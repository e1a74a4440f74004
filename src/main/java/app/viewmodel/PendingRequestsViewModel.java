/*
 * Fetches one month of one health data kind per call. Each public fetch method builds its Retrofit
 * call from sessionApiService with monthParams and passes it to fetchMonth, which starts it on a
 * fresh ResourceCall recorded in pendingJsonArrays. Because every request gets its own
 * ResourceCall, several kinds and months can run side by side. destroy walks the two lists and
 * calls cancelCall on every entry.
 */
package app.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import androidx.lifecycle.LiveData;

import app.datasave.ApiClient;
import app.datasave.Resource;
import app.datasave.ResourceCall;
import app.util2.CommonUtils;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import retrofit2.Call;

public final class PendingRequestsViewModel extends ViewModel {
    public final ArrayList<ResourceCall<com.google.gson.JsonArray>> pendingJsonArrays = new ArrayList<>();
    /**
     * No method here adds to this list; destroy still walks it, so calls placed in this public
     * field from outside are covered.
     */
    public final ArrayList<ResourceCall<com.google.gson.JsonObject>> pendingJsonObjects = new ArrayList<>();

    /*
     * One month of one kind from the server (scope MONTH, the month of date), for the calendar's
     * month sync; each call stays in pendingJsonArrays, so destroy cancels it.
     */
    public final LiveData<Resource<JsonArray>> fetchHeartRate(Date date) {
        return fetchMonth(ApiClient.sessionApiService.getHeartRateData(monthParams(date)));
    }

    public final LiveData<Resource<JsonArray>> fetchStress(Date date) {
        return fetchMonth(ApiClient.sessionApiService.getStressData(monthParams(date)));
    }

    public final LiveData<Resource<JsonArray>> fetchSleep(Date date) {
        return fetchMonth(ApiClient.sessionApiService.getSleepData(monthParams(date)));
    }

    public final LiveData<Resource<JsonArray>> fetchSteps(Date date) {
        return fetchMonth(ApiClient.sessionApiService.getStepsData(monthParams(date)));
    }

    public final LiveData<Resource<JsonArray>> fetchMultiSport(Date date) {
        return fetchMonth(ApiClient.sessionApiService.getMultiSportData(monthParams(date)));
    }

    public final LiveData<Resource<JsonArray>> fetchSpo2(Date date) {
        return fetchMonth(ApiClient.sessionApiService.getSpo2Data(monthParams(date)));
    }

    public final LiveData<Resource<JsonArray>> fetchTemperature(Date date) {
        return fetchMonth(ApiClient.sessionApiService.getTemperatureData(monthParams(date)));
    }

    public final LiveData<Resource<JsonArray>> fetchBloodPressure(Date date) {
        return fetchMonth(ApiClient.sessionApiService.getBloodPressureData(monthParams(date)));
    }

    /**
     * Builds a fresh map per request, holding scope MONTH and the date as CommonUtils' ISO text,
     * so concurrent requests never share one map.
     */
    private static HashMap<String, String> monthParams(Date date) {
        HashMap<String, String> params = new HashMap<>();
        params.put("scope", "MONTH");
        params.put("date", CommonUtils.isoDateFormat().format(date));
        return params;
    }

    /**
     * The ResourceCall goes into the list before the request starts, so destroy can reach it as
     * soon as fetch begins; the LiveData returned is the one fetch gives back.
     */
    private LiveData<Resource<JsonArray>> fetchMonth(Call<JsonArray> call) {
        ResourceCall<JsonArray> resourceCall = new ResourceCall<>();
        pendingJsonArrays.add(resourceCall);
        return resourceCall.fetch(call);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        // Covers both lists however many requests were made; with both lists empty, destroy does
        // nothing.
        Iterator<ResourceCall<com.google.gson.JsonArray>> it = this.pendingJsonArrays.iterator();
        while (it.hasNext()) {
            ((ResourceCall) it.next()).cancelCall();
        }
        Iterator<ResourceCall<com.google.gson.JsonObject>> it2 = this.pendingJsonObjects.iterator();
        while (it2.hasNext()) {
            ((ResourceCall) it2.next()).cancelCall();
        }
    }
}
