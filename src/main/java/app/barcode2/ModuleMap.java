package app.barcode2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** An unchangeable map made from keys and values given in turn (key, value, key, value, ...). */
public class ModuleMap {
    private final Map<Object, Object> entries;

    public ModuleMap(Object[] keysAndValues) {
        Map<Object, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        this.entries = Collections.unmodifiableMap(map);
    }

    public boolean containsKey(Object key) {
        return entries.containsKey(key);
    }

    public Object get(Object key) {
        return entries.get(key);
    }
}
