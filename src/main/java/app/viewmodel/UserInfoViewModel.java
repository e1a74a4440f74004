/*
 * Sends the user's profile to the server: updateUser copies a UserPersonalInfo into a UserRequest
 * and starts it on updateResult. The two other Void calls are public fields that this class never
 * starts, and destroy calls cancelCall on all three.
 */
package app.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import app.datasave.ApiClient;
import app.datasave.Resource;
import app.datasave.ResourceCall;

import caldabex.reflex.UnitSystem;
import caldabex.reflex.UserPersonalInfo;
import caldabex.reflex.api.model.UserRequest;

public final class UserInfoViewModel extends ViewModel {
    public final ResourceCall<Void> updateResult = new ResourceCall<>();
    public final ResourceCall<Void> secondUpdateResult = new ResourceCall<>();
    public final ResourceCall<Void> thirdUpdateResult = new ResourceCall<>();

    public final LiveData<Resource<Void>> updateUser(UserPersonalInfo personalInfo, boolean isMetric) {

        UserRequest request;
        // The arguments are positional, so their order must match UserRequest's constructor. The
        // overall unit system comes from isMetric, while height and weight keep their own unit
        // systems from personalInfo. A null gender or a null unit system throws
        // NullPointerException at its toString call.
        request = new UserRequest(
                personalInfo.getGender().toString(),
                personalInfo.getName(),
                personalInfo.getEmail(),
                personalInfo.getDateOfBirth(),
                personalInfo.getHeight(),
                personalInfo.getWeight(),
                (isMetric ? UnitSystem.METRIC : UnitSystem.IMPERIAL).toString(),
                personalInfo.getHeightUnitSystem().toString(),
                personalInfo.getWeightUnitSystem().toString());
        return updateResult.fetch(ApiClient.sessionApiService.updateUser(request));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        updateResult.cancelCall();
        secondUpdateResult.cancelCall();
        thirdUpdateResult.cancelCall();
    }
}
