/*
 * Runs injection for an InjectableActivity when its context becomes available; the activity's
 * injected flag makes repeat calls return early, so inject runs at most once per instance.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityInjector implements OnContextAvailableListener {
  public final InjectableActivity activity;

  public ActivityInjector(InjectableActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    if (activity.injected){
      return;
    }
    activity.injected = true;
    ActivityComponent component = (ActivityComponent) activity.generatedComponent();
    BaseActivity2 target = (BaseActivity2) activity;
    component.inject();
  }
}
