/*
 * Abstract root component type that joins Hilt's retained-component builder entry point, the
 * GeneratedComponent marker and AppInjector; AppComponentImpl extends it.
 */
package app.sync2;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AppComponentBase implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent, AppInjector {
}
