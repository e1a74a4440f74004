package app.ui;

/**
 * Runs injection at most once per activity; later calls return immediately.
 */
public final class ActivityInjector implements e.b_2 {
  public final InjectableActivity activity;

  public ActivityInjector(InjectableActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a() {
    if (activity.injected){
      return;
    }
    activity.injected = true;
    ActivityComponent component = (ActivityComponent) activity.b();
    BaseActivity2 target = (BaseActivity2) activity;
    component.inject();
  }
}
