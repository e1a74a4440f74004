/*
 * Queries one month of health data per kind from the server, with one method per endpoint. Each
 * method builds the same scope MONTH and date parameters and starts the request on a fresh
 * ResourceCall kept in pendingStatsResults. Because of this, several months or kinds can be in
 * flight at once, each with its own LiveData. The getter names do not match the endpoints they
 * call; the comment on each getter names its endpoint. The user, settings, image and weather-key
 * calls are single public ResourceCalls, and destroy calls cancelCall on them along with both
 * lists.
 */
package app.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import app.datasave.ApiClient;
import app.datasave.Resource;
import app.datasave.ResourceCall;
import app.util2.CommonUtils;

import caldabex.reflex.api.model.ImageResponse;
import caldabex.reflex.api.model.UserResponse;
import caldabex.reflex.api.model.WeatherKeyResponse;
import caldabex.reflex.servermodel.ServerSettingsModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class MonthlyStatsViewModel extends ViewModel {

    public final ResourceCall<UserResponse> userResult = new ResourceCall<>();
    public final ResourceCall<ServerSettingsModel> settingsResult = new ResourceCall<>();
    public final ResourceCall<ImageResponse> imageResult = new ResourceCall<>();
    public final ResourceCall<WeatherKeyResponse> weatherKeyResult = new ResourceCall<>();
    /**
     * Each month query appends its new ResourceCall here before starting it, so destroy can reach
     * calls made by any getter.
     */
    public final ArrayList<ResourceCall<com.google.gson.JsonArray>> pendingStatsResults = new ArrayList<>();
    /**
     * No method of this class fills this list; getPendingJsonResults hands it out, and destroy
     * calls cancelCall on whatever it holds.
     */
    public final ArrayList<ResourceCall<com.google.gson.JsonObject>> pendingJsonResults = new ArrayList<>();


    /**
     * Calls the blood pressure endpoint with scope MONTH and the formatted date;
     * fetchMonthlyTotals forwards here.
     */
    public final LiveData<Resource<com.google.gson.JsonArray>> getSummary(Date date) {
        // A fresh map is built on each call, so concurrent requests never share parameters.
        Map<String, String> params = new HashMap<>();
        params.put("scope", "MONTH");
        // CommonUtils supplies the ISO date text, and every getter below builds these same two
        // parameters the same way.
        String iso = CommonUtils.isoDateFormat().format(date);
        params.put("date", iso);
        // A new ResourceCall per request, rather than a shared field, lets several months or kinds
        // run at once, each with its own LiveData.
        ResourceCall<com.google.gson.JsonArray> call = new ResourceCall<>();
        pendingStatsResults.add(call);
        return call.fetch(ApiClient.sessionApiService.getBloodPressure(params));
    }

    /**
     * Calls the heart rate endpoint; fetchMonthlyStats forwards here.
     */
    public final LiveData<Resource<com.google.gson.JsonArray>> getDetails(Date date) {
        Map<String, String> params = new HashMap<>();
        params.put("scope", "MONTH");
        String iso = CommonUtils.isoDateFormat().format(date);
        params.put("date", iso);
        ResourceCall<com.google.gson.JsonArray> call = new ResourceCall<>();
        pendingStatsResults.add(call);
        return call.fetch(ApiClient.sessionApiService.getHeartRates(params));
    }

    /**
     * Calls the multi-sport endpoint, the only kind with no fetchMonthly alias below.
     */
    public final LiveData<Resource<com.google.gson.JsonArray>> getTrend(Date date) {
        Map<String, String> params = new HashMap<>();
        params.put("scope", "MONTH");
        String iso = CommonUtils.isoDateFormat().format(date);
        params.put("date", iso);
        ResourceCall<com.google.gson.JsonArray> call = new ResourceCall<>();
        pendingStatsResults.add(call);
        return call.fetch(ApiClient.sessionApiService.getMultiSports(params));
    }

    /**
     * Calls the sleep endpoint; fetchMonthlyLogs forwards here.
     */
    public final LiveData<Resource<com.google.gson.JsonArray>> getHistory(Date date) {
        Map<String, String> params = new HashMap<>();
        params.put("scope", "MONTH");
        String iso = CommonUtils.isoDateFormat().format(date);
        params.put("date", iso);
        ResourceCall<com.google.gson.JsonArray> call = new ResourceCall<>();
        pendingStatsResults.add(call);
        return call.fetch(ApiClient.sessionApiService.getSleep(params));
    }

    /**
     * Calls the SpO2 endpoint; fetchMonthlyEntries forwards here.
     */
    public final LiveData<Resource<com.google.gson.JsonArray>> getCalendar(Date date) {
        Map<String, String> params = new HashMap<>();
        params.put("scope", "MONTH");
        String iso = CommonUtils.isoDateFormat().format(date);
        params.put("date", iso);
        ResourceCall<com.google.gson.JsonArray> call = new ResourceCall<>();
        pendingStatsResults.add(call);
        return call.fetch(ApiClient.sessionApiService.getSpo2(params));
    }

    /**
     * Calls the steps endpoint; fetchMonthlyRecords forwards here.
     */
    public final LiveData<Resource<com.google.gson.JsonArray>> getDailyLog(Date date) {
        Map<String, String> params = new HashMap<>();
        params.put("scope", "MONTH");
        String iso = CommonUtils.isoDateFormat().format(date);
        params.put("date", iso);
        ResourceCall<com.google.gson.JsonArray> call = new ResourceCall<>();
        pendingStatsResults.add(call);
        return call.fetch(ApiClient.sessionApiService.getSteps(params));
    }

    /**
     * Calls the stress endpoint; fetchMonthlyReadings forwards here.
     */
    public final LiveData<Resource<com.google.gson.JsonArray>> getWeeklyTotals(Date date) {
        Map<String, String> params = new HashMap<>();
        params.put("scope", "MONTH");
        String iso = CommonUtils.isoDateFormat().format(date);
        params.put("date", iso);
        ResourceCall<com.google.gson.JsonArray> call = new ResourceCall<>();
        pendingStatsResults.add(call);
        return call.fetch(ApiClient.sessionApiService.getStress(params));
    }

    /**
     * Calls the temperature endpoint; fetchMonthlyHistory forwards here.
     */
    public final LiveData<Resource<com.google.gson.JsonArray>> getMonthlyBreakdown(Date date) {
        Map<String, String> params = new HashMap<>();
        params.put("scope", "MONTH");
        String iso = CommonUtils.isoDateFormat().format(date);
        params.put("date", iso);
        ResourceCall<com.google.gson.JsonArray> call = new ResourceCall<>();
        pendingStatsResults.add(call);
        return call.fetch(ApiClient.sessionApiService.getTemperatures(params));
    }

    // The data sync asks for the same months under these names; DataSyncResultCallback's modes
    // save the kind that each getter above queries (0 sleep, 1 SpO2, 2 temperatures, 3 steps,
    // 4 blood pressure, 5 heart rates, 7 stress).
    public final LiveData<Resource<com.google.gson.JsonArray>> fetchMonthlyLogs(Date date) { return getHistory(date); }
    /**
     * Reaches the SpO2 endpoint through getCalendar.
     */
    public final LiveData<Resource<com.google.gson.JsonArray>> fetchMonthlyEntries(Date date) { return getCalendar(date); }
    /**
     * Reaches the temperature endpoint through getMonthlyBreakdown.
     */
    public final LiveData<Resource<com.google.gson.JsonArray>> fetchMonthlyHistory(Date date) { return getMonthlyBreakdown(date); }
    /**
     * Reaches the steps endpoint through getDailyLog.
     */
    public final LiveData<Resource<com.google.gson.JsonArray>> fetchMonthlyRecords(Date date) { return getDailyLog(date); }
    /**
     * Reaches the blood pressure endpoint through getSummary.
     */
    public final LiveData<Resource<com.google.gson.JsonArray>> fetchMonthlyTotals(Date date) { return getSummary(date); }
    /**
     * Reaches the heart rate endpoint through getDetails.
     */
    public final LiveData<Resource<com.google.gson.JsonArray>> fetchMonthlyStats(Date date) { return getDetails(date); }
    /**
     * Reaches the stress endpoint through getWeeklyTotals.
     */
    public final LiveData<Resource<com.google.gson.JsonArray>> fetchMonthlyReadings(Date date) { return getWeeklyTotals(date); }

    /**
     * These accessors return the fields as they are, without starting any request.
     */
    public final ResourceCall<UserResponse> getUserResult() { return userResult; }
    public final ResourceCall<ServerSettingsModel> getServerSettingsResult() { return settingsResult; }
    public final ResourceCall<WeatherKeyResponse> getWeatherKeyRequest() { return weatherKeyResult; }
    public final ArrayList<ResourceCall<com.google.gson.JsonObject>> getPendingJsonResults() { return pendingJsonResults; }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        this.userResult.cancelCall();
        this.settingsResult.cancelCall();
        this.imageResult.cancelCall();
        this.weatherKeyResult.cancelCall();
        // Every tracked month call is cancelled too, whichever getter created it; the raw cast
        // only drops the type argument.
        Iterator<ResourceCall<com.google.gson.JsonArray>> it = this.pendingStatsResults.iterator();
        while (it.hasNext()) {
            ((ResourceCall) it.next()).cancelCall();
        }
        Iterator<ResourceCall<com.google.gson.JsonObject>> it2 = this.pendingJsonResults.iterator();
        while (it2.hasNext()) {
            ((ResourceCall) it2.next()).cancelCall();
        }
    }
}
