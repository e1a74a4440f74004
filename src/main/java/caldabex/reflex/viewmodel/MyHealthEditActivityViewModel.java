/*
 * A view model with no state or behaviour beyond BaseAndroidViewModel; it only checks that app is
 * non-null.
 */
package caldabex.reflex.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

public final class MyHealthEditActivityViewModel extends BaseAndroidViewModel {
    public MyHealthEditActivityViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
    }
}
