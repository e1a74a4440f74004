/*
 * List iterator base that forbids changes: add, set and remove are final and always throw
 * UnsupportedOperationException, leaving navigation to subclasses.
 */
package app.barcode2;

import java.util.Iterator;
import java.util.ListIterator;

public abstract class SnapshotListIterator implements ListIterator<Object>, Iterator<Object> {
    @Deprecated
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
