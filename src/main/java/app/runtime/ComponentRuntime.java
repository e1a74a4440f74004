package app.runtime;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The ML Kit pieces' shared runtime: the application context and the components registered for
 * it (the shared ComponentContainer among them). Made once by ComponentInitializer.
 */
public final class ComponentRuntime {
    private static ComponentRuntime instance;

    private final Context context;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private ComponentRuntime(Context context) {
        this.context = context;
        components.put(ComponentContainer.class, new ComponentContainer(context));
    }

    static synchronized ComponentRuntime initialize(Context context) {
        if (instance == null) {
            instance = new ComponentRuntime(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public static synchronized ComponentRuntime getInstance() {
        if (instance == null) {
            throw new IllegalStateException("MlKitContext has not been initialized");
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public synchronized <T> T get(Class<T> type) {
        return type.cast(components.get(type));
    }
}
