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

import java.util.List;
import java.util.Map;

import xo.o_2;
import xo.p_2;
import xo.q_2;
import xo.s_2;
import xo.t_2;
import xo.u_2;
import xo.y_2;

/**
 * Endpoint declarations relative to the client's base address. Several paths are shared by a read,
 * a write or a delete; keep those pairs in step when a path changes.
 */
public interface ApiService {
    /**
     * First step of mobile login. The reply has no body, so only status and headers carry the
     * result.
     */
    @o_2("registry/users/mobiles")
    vo.b_2<Void> loginMobile(@xo.a_2 caldabex.reflex.api.model.LoginRequest loginRequest);

    /**
     * Sends the stored refresh data to get new tokens. Like the other calls, any new tokens come
     * back in the response headers.
     */
    @o_2("registry/users/renew")
    vo.b_2<Void> renewToken(@xo.a_2 RenewTokenRequest renewTokenRequest);

    /**
     * Completes login with the one-time code. The reply has no body.
     */
    @o_2("registry/otp")
    vo.b_2<Void> validateOtp(@xo.a_2 caldabex.reflex.api.model.ValidateOTPRequest validateOTPRequest);

    /**
     * Body is a JSON object the caller builds, not a typed model.
     */
    @o_2("users/mobiles")
    vo.b_2<Void> registerMobile(@xo.a_2 com.google.gson.j_2 requestBody);

    /**
     * Body is a caller-built JSON object, as for registerMobile.
     */
    @o_2("users/otp/new")
    vo.b_2<Void> requestNewOtp(@xo.a_2 com.google.gson.j_2 requestBody);

    //    get server stress data
    @xo.f_2("health/stress")
    vo.b_2<com.google.gson.e_2> getStress(@u_2 Map<String, String> params);

    //    save server stress data
    @p_2("health/stress")
    vo.b_2<Void> updateStress(@xo.a_2 List<SaveStressModel> models);

    //    get server spo2 data
    @xo.f_2("health/spo2")
    vo.b_2<com.google.gson.e_2> getSpo2(@u_2 Map<String, String> params);

    //    save server spo2 data
    @p_2("health/spo2")
    vo.b_2<Void> updateSpo2(@xo.a_2 List<SaveServerSpo2Model> models);

    //    get heart rate data
    @xo.f_2("health/hr")
    vo.b_2<com.google.gson.e_2> getHeartRates(@u_2 Map<String, String> params);

    //    save heart rate data
    @p_2("health/hr")
    vo.b_2<Void> updateHeartRates(@xo.a_2 List<SaveServerHeartRateModel> saveServerHeartRateModels);

    //    get sleep data
    @xo.f_2("health/sleep")
    vo.b_2<com.google.gson.e_2> getSleep(@u_2 Map<String, String> params);

    //    save sleep data
    @p_2("health/sleep")
    vo.b_2<Void> updateSleep(@xo.a_2 List<SaveServerSleepModel> models);

    //    get blood pressure data
    @xo.f_2("health/bp")
    vo.b_2<com.google.gson.e_2> getBloodPressure(@u_2 Map<String, String> params);

    //    save server blood pressure data
    @p_2("health/bp")
    vo.b_2<Void> updateBloodPressure(@xo.a_2 List<SaveServerBloodPressureModel> models);

    //    get temperature data
    @xo.f_2("health/temperatures")
    vo.b_2<com.google.gson.e_2> getTemperatures(@u_2 Map<String, String> params);

    //    save server temperature data
    @p_2("health/temperatures")
    vo.b_2<Void> updateTemperatures(@xo.a_2 List<SaveServerTemperatureModel> models);

    /**
     * Sends the phone details for the signed-in user.
     */
    @p_2("users/devices/info")
    vo.b_2<Void> updateDeviceInfo(@xo.a_2 PhoneInfo phoneInfo);

    /**
     * Log files are sent as one part argument, not as a JSON body.
     */
    @xo.l_2
    @o_2("users/logs")
    vo.b_2<Void> uploadLogs(@q_2 un.u_2.c_2 logFiles);

    /**
     * The date string goes into the query unchanged; its format is set by the caller.
     */
    @xo.f_2("tasks")
    vo.b_2<ServerTasksModel> getTasks(@t_2("date") String date);

    /**
     * Same path as getTasks. The tasks are sent as a raw JSON array.
     */
    @p_2("tasks")
    vo.b_2<Void> updateTasks(@xo.a_2 com.google.gson.e_2 tasks);

    /**
     * Same path as getSettings, but this sends a caller-built JSON object rather than
     * ServerSettingsModel.
     */
    @o_2("users/settings")
    vo.b_2<Void> updateSettings(@xo.a_2 com.google.gson.j_2 appSettings);

    //    get weather key
    @xo.f_2("users/keys")
    vo.b_2<WeatherKeyResponse> getWeatherKey();

    @xo.f_2("users/settings")
    vo.b_2<ServerSettingsModel> getSettings();

    /**
     * All weather inputs come from the caller's map; none are fixed here.
     */
    @xo.f_2("weather/v2")
    vo.b_2<ServerWeatherModel> getWeather(@u_2 Map<String, String> params);


    @xo.f_2("users/images")
    vo.b_2<ImageResponse> getUserImages();

    /**
     * Takes no id, so it acts on the image at this user path.
     */
    @xo.b_2("users/images")
    vo.b_2<Void> deleteUserImage();

    /**
     * Same path as getUserImages and deleteUserImage. The file goes as a part.
     */
    @xo.l_2
    @p_2("users/images")
    vo.b_2<Void> uploadUserImage(@q_2 un.u_2.c_2 file);

    @xo.f_2("watchfaces/bookmarks")
    vo.b_2<BookmarkedWatchFaceResponse> getBookmarkWatchFaces();


    /**
     * Records a view on the article. The only input is the id in the path.
     */
    @o_2("users/articles/{articleId}/views")
    vo.b_2<Void> recordArticleView(@s_2("articleId") int articleId);


    //    Bookmarks
    @o_2("users/articles/{articleId}/bookmarks")
    vo.b_2<Void> bookmarkArticle(
            @s_2("articleId") int id,
            @xo.a_2 ArticleTimeRequest request
    );

    //    Bookmarks
    @xo.b_2("users/articles/{articleId}/bookmarks")
    vo.b_2<Void> removeArticleBookmark(@s_2("articleId") int id);

    //    Articles
    @xo.f_2("users/articles/bookmarks")
    vo.b_2<com.google.gson.e_2> getBookmarkedArticles(@u_2 Map<String, String> params);

    /**
     * Same path as updateUser. Reads use UserResponse and writes use UserRequest.
     */
    @xo.f_2("users")
    vo.b_2<caldabex.reflex.api.model.UserResponse> getUser();

    @p_2("users")
    vo.b_2<Void> updateUser(@xo.a_2 caldabex.reflex.api.model.UserRequest userResponse);

    //    get user configurations
    @xo.f_2("users/configurations")
    vo.b_2<caldabex.reflex.api.model.ConfigurationsResponse> getConfigurations(
            @t_2("version") int version,
            @t_2("build") int build,
            @u_2 Map<String, String> params
    );

    //    get fota package details
    @xo.f_2("ota")
    vo.b_2<caldabex.reflex.api.model.FOTAPackage> getFotaPackage(@u_2 Map<String, String> params);

    //    Articles
    @xo.f_2("users/articles")
    vo.b_2<com.google.gson.e_2> getArticles();

    /**
     * Same path as getAllWatchFaces, narrowed by the tags query.
     */
    @xo.f_2("watchfaces/v2")
    vo.b_2<AllWatchfaces> getWatchFacesByTags(@t_2("tags") String tags);

    /**
     * The id is inserted into the path as given.
     */
    @xo.f_2("watchfaces/packages/{watchFaceId}/v2")
    vo.b_2<WatchFacePackage> getWatchFacePackage(@s_2("watchFaceId") String id);

    @xo.f_2("users/gamingprofiles")
    vo.b_2<ServerDailyPointsModel> getGamingProfile();

    /**
     * Parameters go in the query and no body is sent.
     */
    @p_2("users/games/enroll")
    vo.b_2<Void> enrollGame(@u_2 Map<String, String> params);

    @xo.f_2("users/games")
    vo.b_2<ServerGameEvents> getGames(@u_2 Map<String, String> params);

    @xo.f_2("levels")
    vo.b_2<com.google.gson.e_2> getLevels();

    @xo.f_2("badges")
    vo.b_2<com.google.gson.j_2> getBadges();

    //    users/games/statistics
    @xo.f_2("users/games/statistics")
    vo.b_2<GameConcludedStatsResponse> getGameStatistics();

    /**
     * Filters come only from the caller's map.
     */
    @xo.f_2("users/games/events")
    vo.b_2<ServerGameEventDetails> getGameEvents(@u_2 Map<String, String> params);

    //    get leaderboards
    @xo.f_2("leaderboards/global/all")
    vo.b_2<LeaderBoardResponse> getGlobalLeaderboard();

    //    get geo leaderboards
    @xo.f_2("leaderboards/geo/all")
    vo.b_2<LeaderBoardResponse> getGeoLeaderboard();

    /**
     * Same path as unlikeArticle. A like carries the time data in its body.
     */
    @o_2("users/articles/{articleId}/likes")
    vo.b_2<Void> likeArticle(
            @s_2("articleId") int articleId,
            @xo.a_2 ArticleTimeRequest requestBody
    );

    /**
     * Removes the like. No body is sent.
     */
    @xo.b_2("users/articles/{articleId}/likes")
    vo.b_2<Void> unlikeArticle(@s_2("articleId") int articleId);

    //    user playlist
    @p_2("users/playlist")
    vo.b_2<Void> updatePlaylist(@xo.a_2 List<String> musicIds);

    //    user playlist
    @o_2("users/playlist")
    vo.b_2<Void> addToPlaylist(@xo.a_2 List<String> musicIds);

    //    delete from playlist
    @xo.b_2("users/playlist/{musicId}")
    vo.b_2<Void> removeFromPlaylist(@s_2("musicId") String musicId);

    /**
     * Full music catalogue. The user's own list comes from getUserPlaylist.
     */
    @xo.f_2("music")
    vo.b_2<AllMusicResponse> getAllMusic();

    /**
     * Same path as updatePlaylist and addToPlaylist. Those two send only ids; this returns full
     * entries.
     */
    @xo.f_2("users/playlist")
    vo.b_2<PlaylistMusicResponse> getUserPlaylist();

    // PERIOD TRACKING APIS

    @xo.f_2("health/pt/tracker")
    vo.b_2<List<GetPeriodTrackCommonModel>> getPeriodTracker();

    /**
     * Sends the whole list in one request.
     */
    @p_2("health/pt/logs")
    vo.b_2<Void> updatePeriodLogs(@xo.a_2 List<SavePeriodLogsModel> models);

    @xo.f_2("health/pt/avgs")
    vo.b_2<GetAvgPeriodLengthAndCycleLengthModel> getAveragePeriodLengths();

    /**
     * Creates a tracking entry. updatePeriodTracking sends the same model for an existing id.
     */
    @o_2("health/pt/v2")
    vo.b_2<Void> createPeriodTracking(@xo.a_2 SaveAndUpdatePeriodTrackingModel models);

    @o_2("health/pt/{id}/v2")
    vo.b_2<Void> updatePeriodTracking(
            @s_2("id") String id,
            @xo.a_2 SaveAndUpdatePeriodTrackingModel models
    );

    /**
     * Logs for one tracking entry, chosen by the id in the path.
     */
    @xo.f_2("health/pt/{id}/logs")
    vo.b_2<List<GetPeriodLogsModel>> getPeriodLogs(@s_2("id") String id);

    /**
     * Query values come entirely from the caller's map.
     */
    @xo.f_2("users/appreviews/next")
    vo.b_2<ReviewResponse> getNextReview(@u_2 Map<String, String> map);

    @o_2("users/appreviews")
    vo.b_2<Void> submitReview(@xo.a_2 ReviewRequest reviewRequest);

    /**
     * The path is empty, so the url argument is the only per-call input for this request.
     */
    @xo.f_2("")
    vo.b_2<BannerConfiguration> getBannerConfiguration(@y_2 String url);

    /**
     * Same path as removeWatchFaceBookmark. Only the id is sent.
     */
    @p_2("watchfaces/bookmarks/{id}/v2")
    vo.b_2<Void> addWatchFaceBookmark(@s_2("id") String id);

    @xo.f_2("watchfaces/categories/{id}/v2")
    vo.b_2<WatchfaceCategoryResponse> getWatchfaceCategory(@s_2("id") String id);

    /**
     * Same path as updateRecentWatchFaces. Reads give WatchFaceResponse, while writes take
     * WatchFaceRecentResponse.
     */
    @xo.f_2("users/watchfaces")
    vo.b_2<List<WatchFaceResponse>> getRecentWatchFaces();

    @p_2("users/watchfaces")
    vo.b_2<Void> updateRecentWatchFaces(@xo.a_2 List<WatchFaceRecentResponse> watchFaceResponse);

    @xo.b_2("watchfaces/bookmarks/{id}/v2")
    vo.b_2<Void> removeWatchFaceBookmark(@s_2("id") String id);

    /**
     * Same path as getSteps. Samples are sent as a list, like the other health writes.
     */
    @p_2("health/steps")
    vo.b_2<Void> updateSteps(@xo.a_2 List<SaveServerStepsModel> saveServerStepsModels);

    @xo.f_2("health/steps")
    vo.b_2<com.google.gson.e_2> getSteps(@u_2 Map<String, String> params);

    /**
     * Paged by pno within one category.
     */
    @xo.f_2("watchfaces/{categoryId}/next/v2")
    vo.b_2<List<WatchFaceInfo>> getNextWatchFaces(
            @s_2("categoryId") String categoryId,
            @t_2("pno") int pageNo
    );

    /**
     * Same path as getWatchFacesByTags, with no filter.
     */
    @xo.f_2("watchfaces/v2")
    vo.b_2<AllWatchfaces> getAllWatchFaces();

    /**
     * Unlike the other health writes, this sends one model instead of a list.
     */
    @o_2("health/sports")
    vo.b_2<Void> saveMultiSports(
            @xo.a_2 SaveServerMultiSportModel saveServerMultiSportModel
    );

    @xo.f_2("health/sports")
    vo.b_2<com.google.gson.e_2> getMultiSports(@u_2 Map<String, String> params);

    /**
     * Returns the server's reply as raw JSON.
     */
    @o_2("locations")
    vo.b_2<com.google.gson.j_2> addLocation(@xo.a_2 AddLocationRequest request);

    @xo.f_2("tasks/history")
    vo.b_2<com.google.gson.j_2> getTasksHistory(@u_2 Map<String, String> params);

    /**
     * Sends a batch of click events in one request.
     */
    @o_2("users/clickstream")
    vo.b_2<Void> postClickStream(@xo.a_2 List<ServerClickStreamModel> serverClickStreamModels);
}
