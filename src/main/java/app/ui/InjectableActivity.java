/*
 * Base activity that wires up Hilt injection: the constructor registers an ActivityInjector, which
 * obtains the component from generatedComponent and injects once the context is available. The
 * component manager is built on first request and reused, and the view-model factory is swapped
 * for Hilt's.
 */
package app.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager
     * published by another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by ActivityInjector before injecting, so later context callbacks skip injection.
     */
    public boolean injected = false;

    public InjectableActivity() {
        this.addOnContextAvailableListener(new ActivityInjector(this));
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory ret = super.getDefaultViewModelProviderFactory();
        // Hilt's factory for this activity: its own view models, the others through ret.
        return DefaultViewModelFactories.getActivityFactory(this, ret);

    }
}
