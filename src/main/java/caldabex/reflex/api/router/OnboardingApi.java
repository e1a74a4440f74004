/*
 * Submits onboarding settings over the network and cancels its calls when an observed lifecycle
 * owner is destroyed. submitOnboarding passes the given body to the updateSettings endpoint
 * through onboardingResult and returns that call's LiveData. As it implements both observer
 * interfaces, the lifecycle library calls the DefaultLifecycleObserver method for an event and
 * then onStateChanged.
 */
package caldabex.reflex.api.router;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;

import app.datasave.ApiClient;
import app.datasave.Resource;
import app.datasave.ResourceCall;

public final class OnboardingApi extends ViewModel implements LifecycleEventObserver, DefaultLifecycleObserver {
   /**
    * No method in this class starts a fetch on this call; only onDestroy touches it.
    */
   public final ResourceCall<Void> loadResult = new ResourceCall<>();
   public final ResourceCall<Void> onboardingResult = new ResourceCall<>();

   /**
    * The body is passed to updateSettings as given. The result goes to onboardingResult.
    */
   public final LiveData<Resource<Void>> submitOnboarding(JsonObject body) {
      return this.onboardingResult.fetch(ApiClient.ApiEndpoints.updateSettings(body));
   }

   @Override
   public final void onCreate(LifecycleOwner owner) {
   }

   @Override
   public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      event.ordinal();
   }

   @Override
   public final void onDestroy(LifecycleOwner owner) {
      // Both calls are cancelled, so a submit still running when the owner goes away is cancelled
      // too.
      this.loadResult.cancelCall();
      this.onboardingResult.cancelCall();
   }

   @Override
   public final void onPause(LifecycleOwner owner) {
   }

   @Override
   public final void onResume(LifecycleOwner owner) {
   }

   @Override
   public final void onStart(LifecycleOwner owner) {
   }

   @Override
   public final void onStop(LifecycleOwner owner) {
   }
}
