/*
 * Exposes the values of a FrozenMap through a FrozenList that holds them. Copying and iteration
 * are delegated to the list, while contains asks the map.
 */
package app.barcode2;

import java.util.Iterator;
import java.util.Objects;

public final class MapValuesView extends FrozenCollection {
    public final transient FrozenMap map;
    public final transient FrozenList list;

    public MapValuesView(FrozenMap frozenMap, FrozenList frozenList) {
        this.map = frozenMap;
        this.list = frozenList;
    }

    @Override
    public final int copyInto(Object[] objArr, int i) {
        return this.list.copyInto(objArr, i);
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.get(obj) != null;
    }

    @Override
    public final SnapshotListIterator listIterator() {
        return this.list.listIterator(0);
    }

    @Override
    public final Iterator iterator() {
        return this.list.listIterator(0);
    }

    @Override
    public final int size() {
        // The cast throws ClassCastException unless map is a ModuleMap, and the reported size is
        // fixed at one.
        Objects.requireNonNull((ModuleMap) this.map);
        return 1;
    }
}
