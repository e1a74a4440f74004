package app.datasave;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import app.util2.i0_2;

import api.request.ApiCountSyncCoroutine;

import caldabex.reflex.Reflex;
import caldabex.reflex.activity.TitanDashboardActivity;

import java.net.URI;
import java.net.URISyntaxException;

import kn.l0;

import app.camera2.ReflexTask;

import text.StringBuilders;

import un.c0_2;
import un.s_2;
import un.x_2;

/**
 * Retries failed responses and counts calls per endpoint. Any exception thrown by the chain passes
 * out with no retry.
 */
public final class RetryInterceptor implements s_2 {
    public static final RetryInterceptor INSTANCE = new RetryInterceptor();

    @Override
    public final c0_2 a(s_2.a_2 chain) {
        ApiClient client = ApiClient.INSTANCE;
        zn.f_2 realChain = (zn.f_2) chain;
        x_2 request = realChain.f;
        c0_2 response = realChain.c(request);
        // The query is dropped so calls that differ only in parameters share one key. For example,
        // .../health/hr?from=1 and ?from=2 both become .../health/hr.
        String url = request.b.j;
        try {
            // drop the query part of the url
            URI uri = new URI(url);
            url = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment()).toString();
        } catch (URISyntaxException e) {
            // keep the url as it is
        }
        String urlKey = url + "-" + request.c;
        a0.l_2.f(urlKey, "url");
        // The count is started once per request, after the first attempt. Retries are not counted.
        i0_2.Z(com.google.gson.internal.d_2.a(l0.c), null, new ApiCountSyncCoroutine(urlKey, null), 3);
        int attempt = 0;
        // retry up to two times while the response is neither successful nor 404
        for (; !response.b() && response.C != 404 && attempt < 2; response = realChain.c(request)) {
            String message = StringBuilders.of("Response: ").append(response.C).append(" & ").append(response.b()).toString();
            System.out.println(message);
            Log.d("intercept", "Request is not successful - " + attempt);
            attempt++;
            response.close();
        }
        // For codes below zero it posts the failure task on the main thread, then opens the
        // dashboard. NEW_TASK is needed because this starts from the application context.
        if (response.C < 0) {
            Context applicationContext = Reflex.Companion.getInstance().getApplicationContext();
            new Handler(applicationContext.getMainLooper()).post(ReflexTask.ON_REQUEST_FAILED);
            Intent intent = new Intent(applicationContext, TitanDashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            applicationContext.startActivity(intent);
        }
        return response;
    }
}
