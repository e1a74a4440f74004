/*
 * Fetches server configurations for a category through one shared ResourceCall. fetchProducts is a
 * second entry that reuses getConfigurations, and destroy calls cancelCall on that call.
 */
package app.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.datasave.ApiClient;
import app.datasave.Resource;
import app.datasave.ResourceCall;

import caldabex.reflex.api.model.ConfigurationsResponse;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class ConfigurationViewModel extends ViewModel {
    public final ResourceCall<ConfigurationsResponse> configurationResult = new ResourceCall<>();

    public final MutableLiveData<Resource<ConfigurationsResponse>> getConfigurations(int category) {
        // Besides the category, every request carries the fixed second argument 9 and a one-entry
        // map, built by Kotlin's mapOf, with os set to ANDROID.
        return configurationResult.fetch(ApiClient.sessionApiService.getConfigurations(category, 9, MapsKt.mapOf(new Pair<>("os", "ANDROID"))));
    }

    /** The configurations (products) for the app's version code, as the daily optimizer asks. */
    public final MutableLiveData<Resource<ConfigurationsResponse>> fetchProducts(int versionCode) {
        // The version code goes in as the category argument, so a version code of 42 asks for
        // category 42.
        return getConfigurations(versionCode);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        configurationResult.cancelCall();
    }
}
