/*
 * Runs a Retrofit call asynchronously and reports it through MutableLiveData as Resource values:
 * LOADING first, then SUCCESS or ERROR. fetch posts LOADING, clones the given call, enqueues the
 * clone with a new ResourceCallback and returns that callback's LiveData. The clone is kept so
 * that cancelCall can stop it. On success the callback also saves any new access and refresh
 * tokens to SecurePrefs, which HeaderInterceptor reads on later requests. The other start methods
 * forward to fetch.
 */
package app.datasave;

import androidx.lifecycle.MutableLiveData;

import errors.ErrorParser;

import caldabex.reflex.api.ResourceError;

import app.dashboard.data.SecurePrefs;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResourceCall<T> {
    public Call<T> call;

    public static final class ResourceCallback<T> implements Callback<T> {
        public MutableLiveData<Resource<T>> liveData = new MutableLiveData<>();

        @Override
        public final void onFailure(Call<T> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            // A transport failure becomes ERROR with code 0 and a fixed message; headers and data
            // are null.
            this.liveData.postValue(new Resource<>(Resource.Status2.ERROR, null, null, new ResourceError(0, "", "Something went wrong. Try again."), null));
            t.printStackTrace();
        }

        @Override
        public final void onResponse(Call<T> call, Response<T> response) {
            Resource<T> resource;
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            if (response.isSuccessful()) {
                String accessToken = response.raw().headers().get("access-token");
                if (accessToken != null) {
                    // Tokens are stored before the result is posted, so an observer handling
                    // SUCCESS already finds them saved.
                    SecurePrefs.INSTANCE.setSessionToken(accessToken);
                }
                String refreshToken = response.raw().headers().get("refresh-token");
                if (refreshToken != null) {
                    SecurePrefs.INSTANCE.setRefreshToken(refreshToken);
                }
                resource = new Resource<>(Resource.Status2.SUCCESS, response.raw().headers(), response.body(), null, null);
            } else {
                // A 404 is reported as SUCCESS with null data and a parsed error, so observers
                // must null-check data. Any other failure, such as a 500, becomes ERROR.
                if (response.raw().code() == 404) {
                    resource = new Resource<>(Resource.Status2.SUCCESS, null, null, ErrorParser.parseError(response.errorBody()), null);
                } else {
                    resource = new Resource<>(Resource.Status2.ERROR, null, null, ErrorParser.parseError(response.errorBody()), null);
                }
            }
            this.liveData.postValue(resource);
        }
    }

    public final MutableLiveData<Resource<T>> fetch(Call<T> call) {
        Intrinsics.checkNotNullParameter(call, "call");
        this.call = call;
        ResourceCallback<T> resourceCallback = new ResourceCallback<>();
        MutableLiveData<Resource<T>> liveData = resourceCallback.liveData;
        // postValue hands values to the main thread. If the reply is posted before LOADING is
        // dispatched, observers see only the final value.
        liveData.postValue(new Resource<>(Resource.Status2.LOADING, null, null, null, null));
        Call<T> currentCall = this.call;
        if (currentCall == null) {
            Intrinsics.throwUninitializedPropertyAccessException("call");
            throw null;
        }
        // A Retrofit call runs only once, so the clone is enqueued, and the caller's call stays
        // unused and can be fetched again.
        Call<T> clonedCall = currentCall.clone();
        this.call = clonedCall;
        clonedCall.enqueue(resourceCallback);
        return resourceCallback.liveData;
    }

    // The callers start a fetch under these names too.
    public final MutableLiveData<Resource<T>> execute(Call<T> call) {
        return fetch(call);
    }

    public final MutableLiveData<Resource<T>> load(Call<T> call) {
        return fetch(call);
    }

    public final MutableLiveData<Resource<T>> request(Call<T> call) {
        return fetch(call);
    }

    public final MutableLiveData<Resource<T>> call(Call<T> call) {
        return fetch(call);
    }

    public final MutableLiveData<Resource<T>> toLiveData(Call<T> call) {
        return fetch(call);
    }

    /**
     * Cancels the clone from the latest fetch; before any fetch, call is null and nothing happens.
     */
    public final void cancelCall() {
        Call<T> currentCall = this.call;
        if (currentCall != null) {
            if (currentCall == null) {
                Intrinsics.throwUninitializedPropertyAccessException("call");
                throw null;
            }
            currentCall.cancel();
        }
    }
}
