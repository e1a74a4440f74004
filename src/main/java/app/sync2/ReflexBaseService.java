/*
 * Serves as the application base that owns the Hilt component. componentManager builds
 * AppComponentImpl with an application context module when it is first requested, and onCreate
 * injects the app before normal startup.
 */
package app.sync2;

import androidx.multidex.MultiDexApplication;

import caldabex.reflex.Reflex;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ReflexBaseService extends MultiDexApplication implements GeneratedComponentManager<Object> {

    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponentImpl(new ApplicationContextModule(ReflexBaseService.this));
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        AppInjector injector = (AppInjector) componentManager.generatedComponent();
        // The cast requires the running application to be a Reflex; otherwise onCreate throws
        // ClassCastException.
        Reflex reflex = (Reflex) this;
        // Injection runs before super.onCreate, so injected state is in place before the rest of
        // startup.
        injector.inject();
        super.onCreate();
    }
}
