package app.listener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * The activity component's entry point for Hilt's view model factory
 * (DefaultViewModelFactories.getActivityFactory reads it through EntryPoints).
 */
public interface SyncListener extends DefaultViewModelFactories.ActivityEntryPoint {
}
