package caldabex.reflex.viewmodel;

import a0.Intrinsics;

import android.app.Application;

/**
 * Adds nothing to BaseAndroidViewModel.
 */
public final class MyHealthEditActivityViewModel extends BaseAndroidViewModel {
    public MyHealthEditActivityViewModel(Application app) {
        super(app);
        Intrinsics.f(app, "app");
    }
}
