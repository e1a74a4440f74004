/*
 * Read-only Map base whose views are built lazily over a ModuleMap's table; every view method
 * casts this to ModuleMap to reach that table, so subclasses must be ModuleMaps. The entry set,
 * key set and values are created on first use and cached. equals, hashCode, toString and
 * containsValue all reuse those caches. Subclasses implement get, which also decides containsKey
 * and getOrDefault. Every mutator throws UnsupportedOperationException.
 */
package app.barcode2;

import helpers.SafeParcelWriter;
import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import validation.ArgumentChecks;

public abstract class ImmutableMap implements Map, Serializable {
    /**
     * Lazy view caches; they are transient, so a deserialized map starts with them null and
     * rebuilds them on demand.
     */
    public transient ImmutableMapEntrySet entrySetCache;
    public transient MapValuesView keySetCache;
    public transient ImmutableMapValues valuesCache;

    @Override // java.util.Map
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * A key counts as present only when get returns non-null, so a key mapped to null reads as
     * absent.
     */
    @Override // java.util.Map
    public final boolean containsKey(Object obj) {
        return get(obj) != null;
    }

    @Override // java.util.Map
    public final boolean containsValue(Object obj) {
        // Reuses the cached values view that values() returns, creating it here if needed.
        ImmutableList immutableList = this.valuesCache;
        if (immutableList == null) {
            immutableList = this.valuesCache = new ImmutableMapValues(((ModuleMap) this).table, 1, 1);
        }
        return immutableList.contains(obj);
    }

    @Override // java.util.Map
    public final Set entrySet() {
        ImmutableMapEntrySet entrySet = this.entrySetCache;
        if (entrySet == null) {
            entrySet = new ImmutableMapEntrySet((ModuleMap) this, ((ModuleMap) this).table, 1);
            this.entrySetCache = entrySet;
        }
        return entrySet;
    }

    @Override // java.util.Map
    public final boolean equals(Object obj) {
        // Equality is by entry sets, so any Map with the same mappings compares equal whatever its
        // class.
        return this == obj || ((obj instanceof Map) && entrySet().equals(((Map) obj).entrySet()));
    }

    @Override // java.util.Map
    public abstract Object get(Object obj);

    @Override // java.util.Map
    public final Object getOrDefault(Object obj, Object obj2) {
        Object obj3 = get(obj);
        return obj3 != null ? obj3 : obj2;
    }

    @Override // java.util.Map
    public final int hashCode() {
        ImmutableMapEntrySet entrySet = this.entrySetCache;
        if (entrySet == null) {
            entrySet = new ImmutableMapEntrySet((ModuleMap) this, ((ModuleMap) this).table, 1);
            this.entrySetCache = entrySet;
        }
        // The hash comes from the cached entry set through SafeParcelWriter.hashCodeOfSet.
        return SafeParcelWriter.hashCodeOfSet(entrySet);
    }

    @Override // java.util.Map
    public final boolean isEmpty() {
        // Every instance reports itself non-empty.
        return false;
    }

    @Override // java.util.Map
    public final Set keySet() {
        MapValuesView set = this.keySetCache;
        if (set != null) {
            return set;
        }
        // The key set wraps its own ImmutableMapValues over the table, built with 0 where values()
        // passes 1.
        MapValuesView mapValuesView = new MapValuesView((ModuleMap) this, new ImmutableMapValues(((ModuleMap) this).table, 0, 1));
        this.keySetCache = mapValuesView;
        return mapValuesView;
    }

    @Override // java.util.Map
    @Deprecated
    public final Object put(Object obj, Object obj2) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map
    @Deprecated
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map
    @Deprecated
    public final Object remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map
    public final String toString() {
        // The initial capacity is min(1 * 8, 2^30) = 8 chars and grows as needed; the output looks
        // like {a=1, b=2}.
        ArgumentChecks.checkNonNegative(1, "size");
        StringBuilder appendTo = new StringBuilder((int) Math.min(1 * 8L, 1073741824L)).append('{');
        boolean z = true;
        ImmutableMapEntrySet entrySet = (ImmutableMapEntrySet) entrySet();
        Iterator it = entrySet.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // The flag z suppresses the separator before the first entry only.
            if (!z) {
                appendTo.append(", ");
            }
            appendTo.append(entry.getKey());
            appendTo.append('=');
            appendTo.append(entry.getValue());
            z = false;
        }
        appendTo.append('}');
        return appendTo.toString();
    }

    @Override // java.util.Map
    public final Collection values() {
        ImmutableMapValues immutableMapValues = this.valuesCache;
        if (immutableMapValues != null) {
            return immutableMapValues;
        }
        ImmutableMapValues immutableMapValues2 = new ImmutableMapValues(((ModuleMap) this).table, 1, 1);
        this.valuesCache = immutableMapValues2;
        return immutableMapValues2;
    }
}
