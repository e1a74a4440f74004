/*
 * Presents the entries of a BackingMap as a Set. When delegateOrNull returns a map, contains,
 * iterator and remove are handed to that map's entrySet. Otherwise they work directly on the map's
 * hash table and its parallel entry, key and value arrays. clear and size always go straight to
 * BackingMap.
 */
package app.barcode2;

import app.util.ObjectsUtil;
import app.vision.ImageUtils;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class EntrySetView extends AbstractSet {
    public final BackingMap backingMap;

    public EntrySetView(BackingMap backingMap) {
        this.backingMap = backingMap;
    }

    @Override
    public final boolean contains(Object obj) {
        // Only Map.Entry objects match: the key must be present and the stored value must equal
        // the entry's value. An entry with the right key but a different value is not found.
        Map c = backingMap.delegateOrNull();
        if (c != null) {
            return c.entrySet().contains(obj);
        }
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            int h = backingMap.indexOf(entry.getKey());
            if (h != -1 && ObjectsUtil.equal(BackingMap.valueAt(backingMap, h), entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void clear() {
        backingMap.clear();
    }

    @Override
    public final Iterator iterator() {
        BackingMap backingMap = this.backingMap;
        Map c = backingMap.delegateOrNull();
        return c != null ? c.entrySet().iterator() : new EntryIterator(backingMap);
    }

    @Override
    public final boolean remove(Object obj) {
        Map c = backingMap.delegateOrNull();
        if (c != null) {
            return c.entrySet().remove(obj);
        }
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            BackingMap backingMap = this.backingMap;
            if (backingMap.needsAllocArrays()) {
                return false;
            }
            int g = backingMap.hashTableMask();
            Object key = entry.getKey();
            Object value = entry.getValue();
            BackingMap backingMap2 = this.backingMap;
            Object obj2 = backingMap2.table;
            Objects.requireNonNull(obj2);
            int[] iArr = this.backingMap.entries;
            Objects.requireNonNull(iArr);
            Object[] objArr = this.backingMap.keyArray;
            Objects.requireNonNull(objArr);
            Object[] objArr2 = backingMap2.valueArray;
            Objects.requireNonNull(objArr2);
            // hashFind searches for an entry matching both key and value, using the mask from
            // hashTableMask. It returns that entry's index, or -1 when no such pair exists, in
            // which case the map is left unchanged.
            int hashFind = ImageUtils.hashFind(key, value, g, obj2, iArr, objArr, objArr2);
            if (hashFind != -1) {
                // moveLastEntry receives the found index and the mask while entryCount still
                // includes the removed entry. Only afterwards is the count lowered and the mod
                // count raised, which makes open iterators throw ConcurrentModificationException
                // on their next step.
                this.backingMap.moveLastEntry(hashFind, g);
                BackingMap backingMap3 = this.backingMap;
                backingMap3.entryCount--;
                backingMap3.incrementModCount();
                return true;
            }
        }
        return false;
    }

    @Override
    public final int size() {
        return backingMap.size();
    }
}
