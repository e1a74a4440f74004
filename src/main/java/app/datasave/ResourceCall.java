package app.datasave;

import androidx.lifecycle.h0_2;

import errors.ErrorParser;

import caldabex.reflex.api.ResourceError;

import app.dashboard.data.SecurePrefs;

import vo.y_2;

/**
 * Holds only the latest call. Each fetch replaces it, so cancel reaches just that one.
 */
public final class ResourceCall<T> {
    public vo.b_2<T> call;

    public static final class ResourceCallback<T> implements vo.d_2<T> {
        public h0_2<Resource<T>> liveData = new h0_2<>();

        @Override
        public final void a(vo.b_2<T> call, Throwable t) {
            a0.l_2.f(call, "call");
            a0.l_2.f(t, "t");
            // Every transport failure becomes the same generic error, with code 0 and an empty
            // field.
            this.liveData.m(new Resource<>(Resource.Status2.ERROR, null, null, new ResourceError(0, "", "Something went wrong. Try again."), null));
            t.printStackTrace();
        }

        @Override
        public final void b(vo.b_2<T> call, y_2<T> response) {
            Resource<T> resource;
            a0.l_2.f(call, "call");
            a0.l_2.f(response, "response");
            // Tokens from the headers are stored before the result is posted, so HeaderInterceptor
            // sends them on later calls.
            if (response.a()) {
                String accessToken = response.a.E.c("access-token");
                if (accessToken != null) {
                    SecurePrefs.INSTANCE.setSessionToken(accessToken);
                }
                String refreshToken = response.a.E.c("refresh-token");
                if (refreshToken != null) {
                    SecurePrefs.INSTANCE.setRefreshToken(refreshToken);
                }
                resource = new Resource<>(Resource.Status2.SUCCESS, response.a.E, response.b, null, null);
            } else {
                // 404 is reported as SUCCESS with no data but with a parsed error. Callers must
                // check data for null, not just status.
                if (response.a.C == 404) {
                    resource = new Resource<>(Resource.Status2.SUCCESS, null, null, ErrorParser.parseError(response.c), null);
                } else {
                    resource = new Resource<>(Resource.Status2.ERROR, null, null, ErrorParser.parseError(response.c), null);
                }
            }
            this.liveData.m(resource);
        }
    }

    public final h0_2<Resource<T>> fetch(vo.b_2<T> call) {
        a0.l_2.f(call, "call");
        this.call = call;
        ResourceCallback<T> resourceCallback = new ResourceCallback<>();
        h0_2<Resource<T>> liveData = resourceCallback.liveData;
        // LOADING is posted first. The outcome arrives later through resourceCallback.
        liveData.m(new Resource<>(Resource.Status2.LOADING, null, null, null, null));
        vo.b_2<T> currentCall = this.call;
        if (currentCall == null) {
            a0.l_2.p("call");
            throw null;
        }
        currentCall.I_2().k0(resourceCallback);
        return resourceCallback.liveData;
    }

    /**
     * Does nothing if fetch was never called.
     */
    public final void cancel() {
        vo.b_2<T> currentCall = this.call;
        if (currentCall != null) {
            if (currentCall == null) {
                a0.l_2.p("call");
                throw null;
            }
            currentCall.cancel();
        }
    }
}
