package ap;

import android.app.Application;
import android.content.Context;

/**
 * The running Application, stored by caldabex.reflex.Reflex.onCreate before anything else reads
 * it. The preference files and databases open through it.
 */
public final class CoreApp {
    public static Application application;
    public static Context context;

    private CoreApp() {
    }
}
