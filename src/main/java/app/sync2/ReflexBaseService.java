package app.sync2;

import caldabex.reflex.Reflex;

public abstract class ReflexBaseService extends l2.b_2 implements zi.b_2 {

    public final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {});

    @Override
    public final Object b() {
        return componentManager.b();
    }

    @Override
    public void onCreate() {
        AppInjector injector = (AppInjector) componentManager.b();
        // The concrete service must be Reflex, or this cast throws before injection.
        Reflex reflex = (Reflex) this;
        // Injection runs before super.onCreate(), so fields are set before the base class starts.
        injector.inject();
        super.onCreate();
    }
}
