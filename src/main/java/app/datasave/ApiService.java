/*
 * Declares the Retrofit interface through which the app reaches its backend. Each abstract method
 * maps one HTTP verb and path to a method, and Retrofit builds the request from the annotated
 * arguments. Calls come back unstarted, and callers hand them to ResourceCall, which clones and
 * enqueues them and reports the reply as a LiveData Resource. Health metrics follow one pattern: a
 * GET with a query map returns a raw JsonArray, and a PUT sends a list of typed models. The
 * default methods at the end give existing endpoints extra names without adding any new route.
 */
package app.datasave;

import caldabex.reflex.api.model.AddLocationRequest;
import caldabex.reflex.api.model.AllMusicResponse;
import caldabex.reflex.api.model.AllWatchfaces;
import caldabex.reflex.api.model.ArticleTimeRequest;
import caldabex.reflex.api.model.BannerConfiguration;
import caldabex.reflex.api.model.BookmarkedWatchFaceResponse;
import caldabex.reflex.api.model.GameConcludedStatsResponse;
import caldabex.reflex.api.model.GetAvgPeriodLengthAndCycleLengthModel;
import caldabex.reflex.api.model.GetPeriodLogsModel;
import caldabex.reflex.api.model.GetPeriodTrackCommonModel;
import caldabex.reflex.api.model.ImageResponse;
import caldabex.reflex.api.model.LeaderBoardResponse;
import caldabex.reflex.api.model.PhoneInfo;
import caldabex.reflex.api.model.PlaylistMusicResponse;
import caldabex.reflex.api.model.RenewTokenRequest;
import caldabex.reflex.api.model.ReviewRequest;
import caldabex.reflex.api.model.ReviewResponse;
import caldabex.reflex.api.model.SaveAndUpdatePeriodTrackingModel;
import caldabex.reflex.api.model.SavePeriodLogsModel;
import caldabex.reflex.api.model.SaveServerBloodPressureModel;
import caldabex.reflex.api.model.SaveServerHeartRateModel;
import caldabex.reflex.api.model.SaveServerMultiSportModel;
import caldabex.reflex.api.model.SaveServerSleepModel;
import caldabex.reflex.api.model.SaveServerSpo2Model;
import caldabex.reflex.api.model.SaveServerStepsModel;
import caldabex.reflex.api.model.SaveServerTemperatureModel;
import caldabex.reflex.api.model.SaveStressModel;
import caldabex.reflex.api.model.ServerClickStreamModel;
import caldabex.reflex.api.model.ServerDailyPointsModel;
import caldabex.reflex.api.model.ServerGameEventDetails;
import caldabex.reflex.api.model.ServerGameEvents;
import caldabex.reflex.api.model.ServerTasksModel;
import caldabex.reflex.api.model.ServerWeatherModel;
import caldabex.reflex.api.model.WatchFaceInfo;
import caldabex.reflex.api.model.WatchFacePackage;
import caldabex.reflex.api.model.WatchFaceRecentResponse;
import caldabex.reflex.api.model.WatchFaceResponse;
import caldabex.reflex.api.model.WatchfaceCategoryResponse;
import caldabex.reflex.api.model.WeatherKeyResponse;
import caldabex.reflex.servermodel.ServerSettingsModel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Paths have no leading slash, so Retrofit appends them to the base URL, which Retrofit requires
 * to end in a slash.
 */
public interface ApiService {
    /**
     * The reply body is read as Void, so only the status and headers matter; ResourceCall stores
     * any access-token and refresh-token header from a successful response.
     */
    @POST("registry/users/mobiles")
    Call<Void> loginMobile(@Body caldabex.reflex.api.model.LoginRequest loginRequest);

    /**
     * A successful renewal is useful for the new token headers that ResourceCall saves, since the
     * body is ignored.
     */
    @POST("registry/users/renew")
    Call<Void> renewToken(@Body RenewTokenRequest renewTokenRequest);

    /**
     * Success or failure of the OTP check is read from the status code alone.
     */
    @POST("registry/otp")
    Call<Void> validateOtp(@Body caldabex.reflex.api.model.ValidateOTPRequest validateOTPRequest);

    /**
     * Takes a raw JsonObject, so the field names sent are whatever the caller builds; nothing here
     * checks them.
     */
    @POST("users/mobiles")
    Call<Void> registerMobile(@Body JsonObject requestBody);

    /**
     * Also raw JSON; the reply has no body to read.
     */
    @POST("users/otp/new")
    Call<Void> requestNewOtp(@Body JsonObject requestBody);

    //    get server stress data
    @GET("health/stress")
    Call<JsonArray> getStress(@QueryMap Map<String, String> params);

    //    save server stress data
    @PUT("health/stress")
    Call<Void> updateStress(@Body List<SaveStressModel> models);

    //    get server spo2 data
    @GET("health/spo2")
    Call<JsonArray> getSpo2(@QueryMap Map<String, String> params);

    //    save server spo2 data
    @PUT("health/spo2")
    Call<Void> updateSpo2(@Body List<SaveServerSpo2Model> models);

    //    get heart rate data
    @GET("health/hr")
    Call<JsonArray> getHeartRates(@QueryMap Map<String, String> params);

    //    save heart rate data
    @PUT("health/hr")
    Call<Void> updateHeartRates(@Body List<SaveServerHeartRateModel> saveServerHeartRateModels);

    //    get sleep data
    @GET("health/sleep")
    Call<JsonArray> getSleep(@QueryMap Map<String, String> params);

    //    save sleep data
    @PUT("health/sleep")
    Call<Void> updateSleep(@Body List<SaveServerSleepModel> models);

    //    get blood pressure data
    @GET("health/bp")
    Call<JsonArray> getBloodPressure(@QueryMap Map<String, String> params);

    //    save server blood pressure data
    @PUT("health/bp")
    Call<Void> updateBloodPressure(@Body List<SaveServerBloodPressureModel> models);

    //    get temperature data
    @GET("health/temperatures")
    Call<JsonArray> getTemperatures(@QueryMap Map<String, String> params);

    //    save server temperature data
    @PUT("health/temperatures")
    Call<Void> updateTemperatures(@Body List<SaveServerTemperatureModel> models);

    /**
     * The whole PhoneInfo object is serialised as the body on each call.
     */
    @PUT("users/devices/info")
    Call<Void> updateDeviceInfo(@Body PhoneInfo phoneInfo);

    /**
     * Sends one multipart part, and the caller builds it, including its form field name and file
     * name.
     */
    @Multipart
    @POST("users/logs")
    Call<Void> uploadLogs(@Part MultipartBody.Part logFiles);

    /**
     * The date goes out as the single "date" query parameter; Retrofit leaves the parameter out
     * when the value is null.
     */
    @GET("tasks")
    Call<ServerTasksModel> getTasks(@Query("date") String date);

    /**
     * Tasks are written back as a raw JsonArray but read by getTasks as ServerTasksModel, so
     * callers must keep the two shapes in step.
     */
    @PUT("tasks")
    Call<Void> updateTasks(@Body JsonArray tasks);

    /**
     * Settings are written as raw JSON with POST and read back typed through getSettings.
     */
    @POST("users/settings")
    Call<Void> updateSettings(@Body JsonObject appSettings);

    //    get weather key
    @GET("users/keys")
    Call<WeatherKeyResponse> getWeatherKey();

    @GET("users/settings")
    Call<ServerSettingsModel> getSettings();

    @GET("weather/v2")
    Call<ServerWeatherModel> getWeather(@QueryMap Map<String, String> params);


    /**
     * Reading, deleting and uploading the user image share one path and differ only by verb.
     */
    @GET("users/images")
    Call<ImageResponse> getUserImages();

    /**
     * The DELETE carries no id, so it acts on the same users/images resource that the GET reads.
     */
    @DELETE("users/images")
    Call<Void> deleteUserImage();

    /**
     * The caller supplies the image as one multipart part.
     */
    @Multipart
    @PUT("users/images")
    Call<Void> uploadUserImage(@Part MultipartBody.Part file);

    /**
     * Also reachable as bookmarkedWatchFaces.
     */
    @GET("watchfaces/bookmarks")
    Call<BookmarkedWatchFaceResponse> getBookmarkWatchFaces();


    /**
     * The int id is written into the path in decimal, so 42 gives users/articles/42/views.
     */
    @POST("users/articles/{articleId}/views")
    Call<Void> recordArticleView(@Path("articleId") int articleId);


    //    Bookmarks
    @POST("users/articles/{articleId}/bookmarks")
    Call<Void> bookmarkArticle(
            @Path("articleId") int id,
            @Body ArticleTimeRequest request
    );

    //    Bookmarks
    @DELETE("users/articles/{articleId}/bookmarks")
    Call<Void> removeArticleBookmark(@Path("articleId") int id);

    //    Articles
    @GET("users/articles/bookmarks")
    Call<JsonArray> getBookmarkedArticles(@QueryMap Map<String, String> params);

    @GET("users")
    Call<caldabex.reflex.api.model.UserResponse> getUser();

    /**
     * Also reached through updateUserInfo.
     */
    @PUT("users")
    Call<Void> updateUser(@Body caldabex.reflex.api.model.UserRequest userResponse);

    //    get user configurations
    @GET("users/configurations")
    Call<caldabex.reflex.api.model.ConfigurationsResponse> getConfigurations(
            @Query("version") int version,
            @Query("build") int build,
            @QueryMap Map<String, String> params
    );

    //    get fota package details
    @GET("ota")
    Call<caldabex.reflex.api.model.FOTAPackage> getFotaPackage(@QueryMap Map<String, String> params);

    //    Articles
    @GET("users/articles")
    Call<JsonArray> getArticles();

    /**
     * Shares its path with getAllWatchFaces; a null tags value drops the query parameter, and the
     * two then send the same request.
     */
    @GET("watchfaces/v2")
    Call<AllWatchfaces> getWatchFacesByTags(@Query("tags") String tags);

    /**
     * Retrofit URL-encodes the id when placing it in the path, so an id with reserved characters
     * still forms one path segment.
     */
    @GET("watchfaces/packages/{watchFaceId}/v2")
    Call<WatchFacePackage> getWatchFacePackage(@Path("watchFaceId") String id);

    /**
     * Also reached as getDailyPoints.
     */
    @GET("users/gamingprofiles")
    Call<ServerDailyPointsModel> getGamingProfile();

    /**
     * This PUT carries only query parameters, so Retrofit sends an empty body with it.
     */
    @PUT("users/games/enroll")
    Call<Void> enrollGame(@QueryMap Map<String, String> params);

    /**
     * The server filters games by whatever query parameters the caller passes.
     */
    @GET("users/games")
    Call<ServerGameEvents> getGames(@QueryMap Map<String, String> params);

    /**
     * Levels come back as a raw JsonArray and badges as a raw JsonObject, and callers parse them.
     */
    @GET("levels")
    Call<JsonArray> getLevels();

    @GET("badges")
    Call<JsonObject> getBadges();

    //    users/games/statistics
    @GET("users/games/statistics")
    Call<GameConcludedStatsResponse> getGameStatistics();

    /**
     * Also reached as getEventDetails.
     */
    @GET("users/games/events")
    Call<ServerGameEventDetails> getGameEvents(@QueryMap Map<String, String> params);

    //    get leaderboards
    @GET("leaderboards/global/all")
    Call<LeaderBoardResponse> getGlobalLeaderboard();

    //    get geo leaderboards
    @GET("leaderboards/geo/all")
    Call<LeaderBoardResponse> getGeoLeaderboard();

    /**
     * Liking posts an ArticleTimeRequest to the same path that unlikeArticle deletes, as the
     * article bookmark pair does.
     */
    @POST("users/articles/{articleId}/likes")
    Call<Void> likeArticle(
            @Path("articleId") int articleId,
            @Body ArticleTimeRequest requestBody
    );

    /**
     * The DELETE sends no body, only the id in the path.
     */
    @DELETE("users/articles/{articleId}/likes")
    Call<Void> unlikeArticle(@Path("articleId") int articleId);

    //    user playlist
    @PUT("users/playlist")
    Call<Void> updatePlaylist(@Body List<String> musicIds);

    //    user playlist
    @POST("users/playlist")
    Call<Void> addToPlaylist(@Body List<String> musicIds);

    //    delete from playlist
    @DELETE("users/playlist/{musicId}")
    Call<Void> removeFromPlaylist(@Path("musicId") String musicId);

    /**
     * This is the full music catalogue; the user's own list comes from getUserPlaylist.
     */
    @GET("music")
    Call<AllMusicResponse> getAllMusic();

    @GET("users/playlist")
    Call<PlaylistMusicResponse> getUserPlaylist();

    // PERIOD TRACKING APIS

    @GET("health/pt/tracker")
    Call<List<GetPeriodTrackCommonModel>> getPeriodTracker();

    /**
     * Logs are sent with PUT as a list, while tracking entries are posted one at a time.
     */
    @PUT("health/pt/logs")
    Call<Void> updatePeriodLogs(@Body List<SavePeriodLogsModel> models);

    /**
     * Also reached as getAvgPeriodLengthAndCycleLength.
     */
    @GET("health/pt/avgs")
    Call<GetAvgPeriodLengthAndCycleLengthModel> getAveragePeriodLengths();

    /**
     * Create and update both POST the same model type; only the id in the path marks an update.
     */
    @POST("health/pt/v2")
    Call<Void> createPeriodTracking(@Body SaveAndUpdatePeriodTrackingModel models);

    @POST("health/pt/{id}/v2")
    Call<Void> updatePeriodTracking(
            @Path("id") String id,
            @Body SaveAndUpdatePeriodTrackingModel models
    );

    /**
     * Returns the logs of one tracking entry, chosen by its id in the path.
     */
    @GET("health/pt/{id}/logs")
    Call<List<GetPeriodLogsModel>> getPeriodLogs(@Path("id") String id);

    @GET("users/appreviews/next")
    Call<ReviewResponse> getNextReview(@QueryMap Map<String, String> map);

    @POST("users/appreviews")
    Call<Void> submitReview(@Body ReviewRequest reviewRequest);

    @GET("")
    Call<BannerConfiguration> getBannerConfiguration(@Url String url);

    /**
     * Adding and removing a watch-face bookmark share this path through PUT and DELETE.
     */
    @PUT("watchfaces/bookmarks/{id}/v2")
    Call<Void> addWatchFaceBookmark(@Path("id") String id);

    @GET("watchfaces/categories/{id}/v2")
    Call<WatchfaceCategoryResponse> getWatchfaceCategory(@Path("id") String id);

    /**
     * Recent watch faces are read as WatchFaceResponse but written back as
     * WatchFaceRecentResponse.
     */
    @GET("users/watchfaces")
    Call<List<WatchFaceResponse>> getRecentWatchFaces();

    @PUT("users/watchfaces")
    Call<Void> updateRecentWatchFaces(@Body List<WatchFaceRecentResponse> watchFaceResponse);

    @DELETE("watchfaces/bookmarks/{id}/v2")
    Call<Void> removeWatchFaceBookmark(@Path("id") String id);

    /**
     * Steps follow the same PUT-list and GET-query-map pattern as the other health metrics.
     */
    @PUT("health/steps")
    Call<Void> updateSteps(@Body List<SaveServerStepsModel> saveServerStepsModels);

    @GET("health/steps")
    Call<JsonArray> getSteps(@QueryMap Map<String, String> params);

    /**
     * pno carries the page number, so page 2 of a category adds pno=2 to the query.
     */
    @GET("watchfaces/{categoryId}/next/v2")
    Call<List<WatchFaceInfo>> getNextWatchFaces(
            @Path("categoryId") String categoryId,
            @Query("pno") int pageNo
    );

    @GET("watchfaces/v2")
    Call<AllWatchfaces> getAllWatchFaces();

    /**
     * Unlike the other health saves, multi-sport data is posted as one model rather than a list.
     */
    @POST("health/sports")
    Call<Void> saveMultiSports(
            @Body SaveServerMultiSportModel saveServerMultiSportModel
    );

    @GET("health/sports")
    Call<JsonArray> getMultiSports(@QueryMap Map<String, String> params);

    /**
     * The reply to adding a location is parsed only as raw JSON.
     */
    @POST("locations")
    Call<JsonObject> addLocation(@Body AddLocationRequest request);

    /**
     * Daily and monthly task views both read this path; see getTaskData and getMonthlySummary.
     */
    @GET("tasks/history")
    Call<JsonObject> getTasksHistory(@QueryMap Map<String, String> params);

    /**
     * Click-stream events go in batches, one list per call.
     */
    @POST("users/clickstream")
    Call<Void> postClickStream(@Body List<ServerClickStreamModel> serverClickStreamModels);

    // The callers reach several endpoints above under these names too; each one calls the
    // declaration it stands for, so a path is written once.
    default Call<Void> addMusic(List<String> musicIds) { return addToPlaylist(musicIds); }
    /**
     * Each default method returns a new Call from the proxy, which a caller can enqueue once or
     * hand to ResourceCall to clone.
     */
    default Call<Void> removeMusic(String musicId) { return removeFromPlaylist(musicId); }
    /**
     * Reordering uses PUT on the playlist path, while addMusic uses POST on the same path.
     */
    default Call<Void> reorderPlaylist(List<String> musicIds) { return updatePlaylist(musicIds); }
    default Call<PlaylistMusicResponse> getPlaylistMusic() { return getUserPlaylist(); }
    default Call<Void> bookmarkWatchface(String id) { return addWatchFaceBookmark(id); }
    default Call<Void> unbookmarkWatchface(String id) { return removeWatchFaceBookmark(id); }
    default Call<BookmarkedWatchFaceResponse> bookmarkedWatchFaces() { return getBookmarkWatchFaces(); }
    default Call<WatchfaceCategoryResponse> getCategoryWatchfaces(String id) { return getWatchfaceCategory(id); }
    default Call<List<WatchFaceResponse>> watchFaces() { return getRecentWatchFaces(); }
    default Call<AllWatchfaces> watchFacesByTag(String tags) { return getWatchFacesByTags(tags); }
    default Call<List<WatchFaceInfo>> watchFacesByCategory(String categoryId, int pageNo) { return getNextWatchFaces(categoryId, pageNo); }
    /**
     * saveRecentWatchFaces and saveWatchFaces send the identical PUT.
     */
    default Call<Void> saveRecentWatchFaces(List<WatchFaceRecentResponse> watchFaces) { return updateRecentWatchFaces(watchFaces); }
    default Call<Void> saveWatchFaces(List<WatchFaceRecentResponse> watchFaces) { return updateRecentWatchFaces(watchFaces); }
    default Call<GetAvgPeriodLengthAndCycleLengthModel> getAvgPeriodLengthAndCycleLength() { return getAveragePeriodLengths(); }
    default Call<List<GetPeriodTrackCommonModel>> getPeriodTrackData() { return getPeriodTracker(); }
    /**
     * savePeriodTrack creates an entry, and updatePeriodTrack changes the entry named by id.
     */
    default Call<Void> savePeriodTrack(SaveAndUpdatePeriodTrackingModel model) { return createPeriodTracking(model); }
    default Call<Void> updatePeriodTrack(String id, SaveAndUpdatePeriodTrackingModel model) { return updatePeriodTracking(id, model); }
    default Call<Void> savePeriodLogs(List<SavePeriodLogsModel> models) { return updatePeriodLogs(models); }
    default Call<GameConcludedStatsResponse> getConcludedStats() { return getGameStatistics(); }
    default Call<ServerDailyPointsModel> getDailyPoints() { return getGamingProfile(); }
    default Call<ServerGameEventDetails> getEventDetails(Map<String, String> params) { return getGameEvents(params); }
    default Call<LeaderBoardResponse> getGlobalLeaderBoard() { return getGlobalLeaderboard(); }
    default Call<JsonArray> getSavedArticles(Map<String, String> params) { return getBookmarkedArticles(params); }
    default Call<caldabex.reflex.api.model.FOTAPackage> getOtaDetails(Map<String, String> params) { return getFotaPackage(params); }
    default Call<Void> updateUserInfo(caldabex.reflex.api.model.UserRequest request) { return updateUser(request); }
    default Call<Void> saveSettings(JsonObject appSettings) { return updateSettings(appSettings); }
    default Call<Void> saveClickStream(List<ServerClickStreamModel> models) { return postClickStream(models); }
    default Call<JsonArray> getStressData(Map<String, String> params) { return getStress(params); }
    default Call<Void> saveStress(List<SaveStressModel> models) { return updateStress(models); }
    default Call<JsonArray> getSpo2Data(Map<String, String> params) { return getSpo2(params); }
    default Call<Void> saveSpo2(List<SaveServerSpo2Model> models) { return updateSpo2(models); }
    default Call<JsonArray> getHeartRateData(Map<String, String> params) { return getHeartRates(params); }
    /**
     * The monthly name differs from getHeartRateData only in the params the caller passes; both
     * send the same GET.
     */
    default Call<JsonArray> getMonthlyHeartRate(Map<String, String> params) { return getHeartRates(params); }
    default Call<Void> saveHeartRates(List<SaveServerHeartRateModel> models) { return updateHeartRates(models); }
    default Call<JsonArray> getSleepData(Map<String, String> params) { return getSleep(params); }
    /**
     * Same as getSleepData; the params alone set the range.
     */
    default Call<JsonArray> monthlySleep(Map<String, String> params) { return getSleep(params); }
    default Call<Void> saveSleep(List<SaveServerSleepModel> models) { return updateSleep(models); }
    default Call<JsonArray> getBloodPressureData(Map<String, String> params) { return getBloodPressure(params); }
    default Call<Void> saveBloodPressure(List<SaveServerBloodPressureModel> models) { return updateBloodPressure(models); }
    default Call<JsonArray> getTemperature(Map<String, String> params) { return getTemperatures(params); }
    /**
     * getTemperature and getTemperatureData are identical.
     */
    default Call<JsonArray> getTemperatureData(Map<String, String> params) { return getTemperatures(params); }
    default Call<Void> saveTemperature(List<SaveServerTemperatureModel> models) { return updateTemperatures(models); }
    default Call<JsonArray> getStepsData(Map<String, String> params) { return getSteps(params); }
    /**
     * Same as getStepsData; the params alone set the range.
     */
    default Call<JsonArray> monthlySteps(Map<String, String> params) { return getSteps(params); }
    default Call<Void> saveSteps(List<SaveServerStepsModel> models) { return updateSteps(models); }
    default Call<JsonArray> getMultiSportData(Map<String, String> params) { return getMultiSports(params); }
    /**
     * Same as getMultiSportData; the params alone set the range.
     */
    default Call<JsonArray> monthlyMultiSport(Map<String, String> params) { return getMultiSports(params); }
    default Call<Void> saveMultiSport(SaveServerMultiSportModel model) { return saveMultiSports(model); }
    /**
     * Daily and monthly task summaries both read tasks/history, and the params choose the range.
     */
    default Call<JsonObject> getTaskData(Map<String, String> params) { return getTasksHistory(params); }
    default Call<JsonObject> getMonthlySummary(Map<String, String> params) { return getTasksHistory(params); }
}
