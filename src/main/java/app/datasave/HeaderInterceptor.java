/*
 * Provides an OkHttp interceptor that copies each outgoing request, adds headers, then passes it
 * on. The Accept value and whether to attach the session token are set in the constructor. The
 * token is read from SecurePrefs on every request, the same store where ResourceCall saves new
 * tokens. The product code comes from the paired band in ReflexPreferences.
 */
package app.datasave;

import app.sync2.WearableDevice;

import app.dashboard.data.ReflexPreferences;
import app.dashboard.data.SecurePrefs;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class HeaderInterceptor implements Interceptor {

    public final String accept;

    public final boolean authenticated;

    public HeaderInterceptor(String accept, boolean authenticated) {
        this.accept = accept;
        this.authenticated = authenticated;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        String string = this.accept;
        boolean authenticated = this.authenticated;
        Intrinsics.checkNotNullParameter(string, "$accept");
        // The cast assumes OkHttp's own chain class; any other Chain fails with
        // ClassCastException.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        Request.Builder builder = request.newBuilder();
        // header() replaces an existing value of the same name rather than adding a second one.
        builder.header("Accept", string);
        builder.header("titan-context-group-code", "TITAN_SMART_WORLD");
        builder.header("titan-version", "1.3");
        // With no stored token the header is simply left out.
        if (authenticated) {
            String sessionToken = ((SecurePrefs) SecurePrefs.INSTANCE).getSessionToken();
            if (sessionToken != null) {
                builder.header("access-token", sessionToken);
            }
        }
        WearableDevice reflexBand = ReflexPreferences.INSTANCE.getReflexBand();
        if (reflexBand != null) {
            String productCode = reflexBand.productCode;
            // One stored product code is sent as a different code; all others pass through
            // unchanged.
            if (Intrinsics.areEqual(productCode, "TITAN_SMART_PRO_2")) {
                productCode = "REFLEX_CURV";
            }
            builder.header("titan-context-product-code", productCode);
        }
        builder.method(request.method(), request.body());
        return realChain.proceed(builder.build());
    }
}
