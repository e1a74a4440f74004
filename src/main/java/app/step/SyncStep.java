package app.step;

/**
 * The activity component as Hilt's runtime and ActivityInjector take it: what the activity
 * component builder hands out, and the injection run once an activity has its context.
 */
public interface SyncStep extends dagger.hilt.android.components.ActivityComponent, app.ui.ActivityComponent {
}
