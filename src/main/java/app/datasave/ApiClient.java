package app.datasave;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import app.auth.TokenAuthenticator;

import applog.LogSink;

import gsonconv.GsonBodyConverterFactory;

import http.HttpClient;
import http.WebUrl;

import httputil.Timeouts;

import logging.LoggingInterceptor;

import rest.CallAdapterBase;
import rest.CallbackAdapterFactory;
import rest.ExtraCallAdapterFactory;
import rest.ExtraConverterFactory;
import rest.RestClient;
import rest.RuntimePlatform;
import rest.StandardConverters;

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
    public static final RestClient sessionRestClient;

    static {
        // Mask 6 sets bits 2 and 4 (JSON content type, logging on); bit 1 is clear, so the session
        // argument is kept as given.
        Object service = getRetrofit(INSTANCE, false, 6).createService();
        api = (ApiService) service;
        Object sessionService = getRetrofit(INSTANCE, true, 6).createService();
        sessionApi = (ApiService) sessionService;
        // Mask 2 keeps the JSON content type but leaves bit 4 clear, so this client logs nothing.
        Object quietService = getRetrofit(INSTANCE, true, 2).createService();
        sessionApiWithoutLogging = (ApiService) quietService;
        // Each getRetrofit call builds a new RestClient, so this is a separate instance from the
        // one behind sessionApi.
        sessionRestClient = getRetrofit(INSTANCE, true, 6);
    }

    /**
     * Builds a configured REST client.
     *
     * @param session  true if this is a session flow
     * @param defaults bit mask of arguments left at their default values
     *                 (1: session, 2: JSON content type, 4: logging enabled)
     */
    public static RestClient getRetrofit(ApiClient client, boolean session, int defaults) {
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
        HttpClient.Builder builder = new HttpClient.Builder();
        builder.connectTimeoutMillis = Timeouts.defaultMillis();
        builder.readTimeoutMillis = Timeouts.defaultMillis();
        builder.writeTimeoutMillis = Timeouts.defaultMillis();
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor(new LogSink(logging, 2));
        LoggingInterceptor.Level level;
        if (logging) {
            level = LoggingInterceptor.Level.BODY;
        } else {
            level = LoggingInterceptor.Level.NONE;
        }
        loggingInterceptor.level = level;
        // Interceptors run in the order added: CommonInterceptor, then logging, then headers.
        builder.interceptors.add(CommonInterceptor.INSTANCE);
        builder.interceptors.add(loggingInterceptor);
        HeaderInterceptor headerInterceptor = new HeaderInterceptor(contentType, session);
        builder.interceptors.add(headerInterceptor);
        builder.authenticator = new TokenAuthenticator();
        builder.retryOnConnectionFailure = true;
        RuntimePlatform platform = RuntimePlatform.current;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        WebUrl.Builder urlBuilder = new WebUrl.Builder();
        urlBuilder.parse(null, "https://api.example/svc/");
        WebUrl baseUrl = urlBuilder.build();
        List<String> pathSegments = baseUrl.pathSegments;
        // The last path segment is empty only when the URL ends in "/". For ".../svc/" the
        // segments are "svc" and "", so the check passes.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        Gson gson = new Gson();
        converterFactories.add(new GsonBodyConverterFactory(gson));
        HttpClient httpClient = new HttpClient(builder);
        Executor executor = platform.defaultCallbackExecutor();
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        CallbackAdapterFactory defaultAdapterFactory = new CallbackAdapterFactory(executor);
        // On extended platforms ExtraCallAdapterFactory is placed ahead of the callback-executor
        // default.
        adapterFactories.addAll(platform.extendedTypes
                ? Arrays.asList(new CallAdapterBase.Factory[]{ExtraCallAdapterFactory.INSTANCE, defaultAdapterFactory})
                : Collections.singletonList(defaultAdapterFactory));
        // Capacity is user factories, plus StandardConverters, plus one more when extendedTypes is
        // set. With Gson only, that is 1 + 1 + 1 = 3.
        ArrayList converters = new ArrayList<>(converterFactories.size() + 1 + (platform.extendedTypes ? 1 : 0));
        converters.add(new StandardConverters());
        converters.addAll(converterFactories);
        converters.addAll(platform.extendedTypes
                ? Collections.singletonList(ExtraConverterFactory.INSTANCE)
                : Collections.emptyList());
        // Both lists are wrapped unmodifiable, so the client's converter and adapter order cannot
        // change later.
        return new RestClient(httpClient, baseUrl, Collections.unmodifiableList(converters),
                Collections.unmodifiableList(adapterFactories));
    }
}
