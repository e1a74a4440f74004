/*
 * Provides an OkHttp interceptor that sends each request, reports it for API counting and retries
 * failed replies. The count key is the URL without its query, plus the method. The key goes to
 * ApiCountSyncCoroutine on an IO coroutine, and the interceptor does not wait for it. A reply that
 * is neither successful nor 404 is closed and the request is sent again, up to two more times.
 */
package app.datasave;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import api.request.ApiCountSyncCoroutine;

import caldabex.reflex.Reflex;
import caldabex.reflex.activity.TitanDashboardActivity;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import kotlinx.coroutines.Dispatchers;

import app.camera2.ReflexTask;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

import kotlin.jvm.internal.Intrinsics;

public final class RetryInterceptor implements Interceptor {
    /**
     * Holds no state, so one shared instance serves every client.
     */
    public static final RetryInterceptor INSTANCE = new RetryInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        ApiClient client = ApiClient.INSTANCE;
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        Response response = realChain.proceed(request);
        String url = request.url().toString();
        try {
            // drop the query part of the url
            URI uri = new URI(url);
            // Dropping the query lets requests that differ only in parameters share a key: a GET
            // to health/hr with date parameters gives a key ending in health/hr-GET. If parsing
            // fails, the full URL is kept.
            url = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment()).toString();
        } catch (URISyntaxException e) {
            // keep the url as it is
        }
        String urlKey = url + "-" + request.method();
        Intrinsics.checkNotNullParameter(urlKey, "url");
        // The request is counted once per intercept, before any retry, so retries add no counts.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApiCountSyncCoroutine(urlKey, null));
        int attempt = 0;
        // retry up to two times while the response is neither successful nor 404
        for (; !response.isSuccessful() && response.code() != 404 && attempt < 2; response = realChain.proceed(request)) {
            String message = new StringBuilder("Response: ").append(response.code()).append(" & ").append(response.isSuccessful()).toString();
            System.out.println(message);
            Log.d("intercept", "Request is not successful - " + attempt);
            attempt++;
            response.close();
        }
        // A negative status posts ReflexTask.ERROR_TASK to the main thread and opens the
        // dashboard. The activity needs the new-task flag because it is started from the
        // application context.
        if (response.code() < 0) {
            Context applicationContext = Reflex.companion.getApplication().getApplicationContext();
            new Handler(applicationContext.getMainLooper()).post(ReflexTask.ERROR_TASK);
            Intent intent = new Intent(applicationContext, TitanDashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            applicationContext.startActivity(intent);
        }
        return response;
    }
}
