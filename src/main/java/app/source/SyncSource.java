package app.source;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Marks the activity component as a generated Hilt component, as the other components here are.
 */
public interface SyncSource extends GeneratedComponent {
}
