/*
 * Presents the entries of a DataStoreProperties map as a set view whose removals write through to
 * a parent GroupedMap. contains asks the backing map's entry set. iterator hands out an
 * EntryIterator over the same backing object. remove checks contains first, then deletes the key
 * from the parent's map and lowers the parent's totalSize by the size of the removed collection.
 */
package app.barcode2;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class EntrySetView2 extends CalendarEventType {
    public final DataStoreProperties backingMap;

    public EntrySetView2(DataStoreProperties dataStoreProperties) {
        this.backingMap = dataStoreProperties;
    }

    @Override
    public final boolean contains(Object obj) {
        Collection collectionEntrySet = this.backingMap.map.entrySet();
        Objects.requireNonNull(collectionEntrySet);
        try {
            return collectionEntrySet.contains(obj);
        } catch (ClassCastException | NullPointerException e) {
            // A lookup that the entry set rejects by type or null counts as absent instead of
            // propagating the exception.
            return false;
        }
    }

    @Override
    public final Iterator iterator() {
        return new EntryIterator(this.backingMap);
    }

    @Override
    public final boolean remove(Object obj) {
        // A false result here leaves the parent map and its total untouched, and the cast below
        // only runs on an object already found in the entry set.
        if (!contains(obj)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Objects.requireNonNull(entry);
        GroupedMap parentMap = this.backingMap.parent;
        Object key = entry.getKey();
        // Removal goes to the parent's map, not to the map that contains checked.
        Map map = parentMap.map;
        Objects.requireNonNull(map);
        Object obj2 = null;
        try {
            obj2 = map.remove(key);
        } catch (ClassCastException | NullPointerException e) {
        }
        // Drop the removed values from the parent's running total.
        Collection collection = (Collection) obj2;
        // For example, if the key held a 3-element collection, that collection is emptied and
        // totalSize drops by 3. If the lookup returned null, totalSize stays as it was, yet remove
        // still reports true.
        if (collection != null) {
            int iSize = collection.size();
            collection.clear();
            parentMap.totalSize -= iSize;
        }
        return true;
    }
}
