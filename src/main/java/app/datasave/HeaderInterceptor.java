package app.datasave;

import app.sync2.WearableDevice;

import app.dashboard.data.ReflexPreferences;
import app.dashboard.data.SecurePrefs;

import un.c0_2;
import un.s_2;
import un.x_2;

/**
 * Adds fixed context headers to every request. When authenticated, it also adds the stored session
 * token.
 */
public final class HeaderInterceptor implements s_2 {

    public final String accept;

    public final boolean authenticated;

    public HeaderInterceptor(String accept, boolean authenticated) {
        this.accept = accept;
        this.authenticated = authenticated;
    }

    @Override
    public final c0_2 a(s_2.a_2 chain) {
        String string = this.accept;
        boolean authenticated = this.authenticated;
        a0.l_2.f(string, "$accept");
        zn.f_2 realChain = (zn.f_2) chain;
        x_2 request = realChain.f;
        x_2.a_2 builder = new x_2.a_2(request);
        builder.b("Accept", string);
        builder.b("titan-context-group-code", "TITAN_SMART_WORLD");
        builder.b("titan-version", "1.3");
        // With no stored token, the request goes out without access-token instead of failing.
        if (authenticated) {
            String sessionToken = ((SecurePrefs) SecurePrefs.INSTANCE).getSessionToken();
            if (sessionToken != null) {
                builder.b("access-token", sessionToken);
            }
        }
        // With no paired band, the product-code header is left out.
        WearableDevice reflexBand = ReflexPreferences.INSTANCE.getReflexBand();
        if (reflexBand != null) {
            String productCode = reflexBand.productCode;
            // This one code is sent as REFLEX_CURV. All other codes pass through unchanged.
            if (a0.l_2.b(productCode, "TITAN_SMART_PRO_2")) {
                productCode = "REFLEX_CURV";
            }
            builder.b("titan-context-product-code", productCode);
        }
        builder.c(request.c, request.e);
        return realChain.c(builder.a());
    }
}
