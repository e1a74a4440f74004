/*
 * Holds no state of its own; it only passes the application to BaseAndroidViewModel.
 */
package caldabex.reflex.viewmodel;

import android.app.Application;

public final class StressViewModel extends BaseAndroidViewModel {
    public StressViewModel(Application app) {
        super(app);
    }
}
