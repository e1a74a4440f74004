package vision;

import java.util.HashMap;
import java.util.Map;

/** The cached ML Kit entries, cleared when their resource is released. */
public final class CacheHolder {
    public static final Map<Object, Object> entries = new HashMap<>();

    private CacheHolder() {
    }
}
