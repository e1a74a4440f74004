/*
 * Holds public ResourceCalls for the user record and a user image, neither started in this class,
 * and calls cancelCall on both from the ON_DESTROY handler.
 */
package app.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import app.datasave.ResourceCall;

import caldabex.reflex.api.model.ImageResponse;
import caldabex.reflex.api.model.UserResponse;

public final class UserImageViewModel extends ViewModel {
    public final ResourceCall<UserResponse> userResult = new ResourceCall<>();
    public final ResourceCall<ImageResponse> imageResult = new ResourceCall<>();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        userResult.cancelCall();
        imageResult.cancelCall();
    }
}
