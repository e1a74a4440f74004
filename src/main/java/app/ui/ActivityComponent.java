package app.ui;

/**
 * What ActivityInjector asks of the activity component that Hilt builds for a BaseActivity2:
 * its injection, run once when the activity gets its context.
 */
public interface ActivityComponent {
    void inject();
}
