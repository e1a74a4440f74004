package app.datasave;

import com.google.gson.Gson;

import java.util.List;

import app.auth.TokenAuthenticator;

import applog.LogSink;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;
import okhttp3.HttpUrl;

import httputil.Timeouts;

import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

/**
 * ApiClient - builds the REST clients and the service instances used by the app.
 */
public final class ApiClient {
    /**
     * Declared before the static block so INSTANCE is already set when that block passes it to
     * getRetrofit.
     */
    public static final ApiClient INSTANCE = new ApiClient();
    public static final ApiService api;
    public static final ApiService sessionApi;
    public static final ApiService sessionApiWithoutLogging;
    public static final Retrofit sessionRestClient;

    static {
        // Mask 6 sets bits 2 and 4 (JSON content type, logging on); bit 1 is clear, so the session
        // argument is kept as given.
        Object service = getRetrofit(INSTANCE, false, 6).create(ApiService.class);
        api = (ApiService) service;
        Object sessionService = getRetrofit(INSTANCE, true, 6).create(ApiService.class);
        sessionApi = (ApiService) sessionService;
        // Mask 2 keeps the JSON content type but leaves bit 4 clear, so this client logs nothing.
        Object quietService = getRetrofit(INSTANCE, true, 2).create(ApiService.class);
        sessionApiWithoutLogging = (ApiService) quietService;
        // Each getRetrofit call builds a new Retrofit, so this is a separate instance from the
        // one behind sessionApi.
        sessionRestClient = getRetrofit(INSTANCE, true, 6);
    }

    // The callers reach the same three services under these names as well.
    public static final ApiService apiService = api;
    public static final ApiService sessionApiService = sessionApi;
    public static final ApiService service = sessionApi;
    public static final ApiService ApiEndpoints = sessionApi;
    public static final ApiService cachedApiService = sessionApi;
    public static final ApiService endpoints = sessionApiWithoutLogging;

    /** The session service, for the callers that ask for it as a call. */
    public static ApiService sessionApiService() {
        return sessionApi;
    }

    /**
     * Builds a configured REST client.
     *
     * @param session  true if this is a session flow
     * @param defaults bit mask of arguments left at their default values
     *                 (1: session, 2: JSON content type, 4: logging enabled)
     */
    public static Retrofit getRetrofit(ApiClient client, boolean session, int defaults) {
        // Bit 1 forces session to false whatever was passed in.
        if ((defaults & 1) != 0) {
            session = false;
        }
        // With bit 2 clear, HeaderInterceptor receives a null content type.
        String contentType = (defaults & 2) != 0 ? "application/json" : null;
        boolean logging;
        // Logging comes only from bit 4; there is no separate logging argument.
        if ((defaults & 4) != 0) {
            logging = true;
        } else {
            logging = false;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(Timeouts.defaultMillis(), TimeUnit.MILLISECONDS);
        builder.readTimeout(Timeouts.defaultMillis(), TimeUnit.MILLISECONDS);
        builder.writeTimeout(Timeouts.defaultMillis(), TimeUnit.MILLISECONDS);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new LogSink(logging, 2));
        HttpLoggingInterceptor.Level level;
        if (logging) {
            level = HttpLoggingInterceptor.Level.BODY;
        } else {
            level = HttpLoggingInterceptor.Level.NONE;
        }
        loggingInterceptor.level(level);
        // Interceptors run in the order added: CommonInterceptor, then logging, then headers.
        builder.interceptors().add(RetryInterceptor.INSTANCE);
        builder.interceptors().add(loggingInterceptor);
        HeaderInterceptor headerInterceptor = new HeaderInterceptor(contentType, session);
        builder.interceptors().add(headerInterceptor);
        builder.authenticator(new TokenAuthenticator());
        builder.retryOnConnectionFailure(true);
        // The server address is one setting, "reflex.api.url", so a run can point the app at another
        // server; without it the app's own address is used.
        HttpUrl baseUrl = HttpUrl.get(System.getProperty("reflex.api.url", "https://api.example/svc/"));
        List<String> pathSegments = baseUrl.pathSegments();
        // The last path segment is empty only when the URL ends in "/". For ".../svc/" the
        // segments are "svc" and "", so the check passes.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        Gson gson = new Gson();
        OkHttpClient httpClient = builder.build();
        // Retrofit.Builder puts the platform's built-in converters before Gson and its default call
        // adapters last, and wraps both lists unmodifiable, so their order cannot change later.
        return new Retrofit.Builder().client(httpClient).baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
    }
}
