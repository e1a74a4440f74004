package app.barcode2;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import util.Checks;

/**
 * Iterator over the keys of a {@link KeySetView}; removing a key also clears its values.
 */
public final class KeySetIterator implements Iterator {

    /**
     * The key set this iterator iterates over.
     */
    public final KeySetView keySet;
    public final Iterator delegate;
    public Map.Entry current = null;

    public KeySetIterator(KeySetView mapView, Iterator delegate) {
        this.keySet = mapView;
        this.delegate = delegate;
    }

    public boolean hasNext() {
        return delegate.hasNext();
    }

    public Object next() {
        // Only the most recent entry is kept, so remove() can reach its value collection after the
        // delegate has moved on.
        current = (Map.Entry) delegate.next();
        return current.getKey();
    }

    public void remove() {
        Checks.checkState(current != null,
                "no calls to next() since the last call to remove()");
        // The collection and its size are read before clear(), so that the total is lowered by the
        // real count rather than by zero.
        Collection value = (Collection) current.getValue();
        delegate.remove();
        MultiValueMap.decrementTotalSize(keySet.multimap, value.size());
        value.clear();
        // Clearing current allows only one remove() per next().
        current = null;
    }

}
