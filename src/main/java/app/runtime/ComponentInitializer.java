package app.runtime;

import android.content.Context;

/** Makes the shared runtime for the app's context the first time it is asked. */
public final class ComponentInitializer {
    private ComponentInitializer() {
    }

    public static ComponentRuntime initialize(Context context) {
        return ComponentRuntime.initialize(context);
    }
}
