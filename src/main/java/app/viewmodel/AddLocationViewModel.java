/*
 * Posts a new location to the server: addLocation hands the AddLocationRequest to
 * sessionApiService, starts the resulting call on the single addLocationResult and returns that
 * ResourceCall's LiveData. destroy calls cancelCall on the same call when ON_DESTROY arrives.
 */
package app.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import app.datasave.ApiClient;
import app.datasave.Resource;
import app.datasave.ResourceCall;

import caldabex.reflex.api.model.AddLocationRequest;

public final class AddLocationViewModel extends ViewModel {
    public final ResourceCall<com.google.gson.JsonObject> addLocationResult = new ResourceCall<>();

    public final LiveData<Resource<com.google.gson.JsonObject>> addLocation(AddLocationRequest request) {
        return addLocationResult.fetch(ApiClient.sessionApiService.addLocation(request));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        addLocationResult.cancelCall();
    }
}
