/*
 * Exposes the keys of a MultiValueMap's backing map as a collection. Lookups and equality go
 * straight to the map's own keySet. Every removal, whether made here or through the KeySetIterator
 * this view returns, clears the value collection and lowers the multimap's total size.
 */
package app.barcode2;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Key set view of a {@link MultiValueMap}, backed by its map of keys to value collections.
 *
 */
public final class KeySetView extends AbstractMapView {

    public final MultiValueMap multimap;

    public KeySetView(MultiValueMap multimap, Map map) {
        super(map);
        this.multimap = multimap;
    }

    @Override
    public boolean containsAll(Collection collection) {
        return map.keySet().containsAll(collection);
    }

    /** @return an iterator over the keys */
    public Iterator iterator() {
        // Wraps the entry iterator, not the key iterator, so KeySetIterator.remove can reach the
        // value collection and clear it.
        return new KeySetIterator(this, map.entrySet().iterator());
    }

    @Override
    public boolean equals(Object o) {
        return (this == o) || map.keySet().equals(o);
    }

    @Override
    public int hashCode() {
        return map.keySet().hashCode();
    }

    public void clear() {
        // Each key is removed through the iterator, so every value collection is cleared and the
        // total size drops by its size.
        for (Iterator it = iterator(); it.hasNext();) {
            it.next();
            it.remove();
        }
    }

    @SuppressWarnings("unchecked")
    public boolean remove(Object key) {
        final Collection collection = (Collection) map.remove(key);
        if (collection != null) {
            // The size is read before clear empties the collection: a key with 3 values lowers the
            // total by 3 and returns true.
            final int oldSize = collection.size();
            collection.clear();
            MultiValueMap.decrementTotalSize(multimap, oldSize);
            // A key whose collection is empty is still removed from the map, yet this method
            // returns false.
            return oldSize > 0;
        }
        return false;
    }

}
