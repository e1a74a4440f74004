/*
 * Loads a named banner configuration through one ResourceCall and calls cancelCall on it from
 * onCleared, the ViewModel clearing hook.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.datasave.ApiClient;
import app.datasave.Resource;
import app.datasave.ResourceCall;

import caldabex.reflex.api.model.BannerConfiguration;

public final class BannerApiViewModel extends ViewModel {
    public final ResourceCall<BannerConfiguration> bannerResult = new ResourceCall<>();

    public final LiveData<Resource<BannerConfiguration>> getBanner(String dynamicJsonName) {
        // The name gets a .json suffix, so "promo" requests "promo.json".
        return bannerResult.fetch(ApiClient.sessionApiService.getBannerConfiguration(dynamicJsonName + ".json"));
    }

    @Override
    public final void onCleared() {
        bannerResult.cancelCall();
    }
}
