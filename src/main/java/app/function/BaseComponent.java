package app.function;

import java.util.HashMap;
import java.util.Map;

/** Makes one instance per key, the first time the key is asked for, and keeps it. */
public abstract class BaseComponent {
    public final int kind;
    private final Map<Object, Object> instances = new HashMap<>();

    protected BaseComponent(int kind) {
        this.kind = kind;
    }

    public abstract Object create(Object key);

    public Object get(Object key) {
        synchronized (instances) {
            if (!instances.containsKey(key)) {
                instances.put(key, create(key));
            }
            return instances.get(key);
        }
    }
}
