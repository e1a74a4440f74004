/*
 * Walks a BackingMap's entries by array index, from 0 up to entryCount - 1, and leaves subclasses
 * to turn an index into the element they return. A snapshot of the map's metadata is compared on
 * each next and remove call. Any change to the map that does not go through this iterator
 * therefore makes the next step throw ConcurrentModificationException.
 */
package app.barcode2;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import app.sync.SyncCodecUtils;

public abstract class HashIterator implements Iterator {
    public final BackingMap map;
    public int expectedModCount;
    public int nextIndex;
    public int lastReturned;

    public HashIterator(BackingMap backingMap) {
        this.map = backingMap;
        expectedModCount = backingMap.metadata;
        nextIndex = backingMap.isEmpty() ? -1 : 0;
        lastReturned = -1;
    }

    public abstract Object elementAt(int i);

    @Override
    public final boolean hasNext() {
        return nextIndex >= 0;
    }

    @Override
    public final Object next() {
        if (map.metadata != expectedModCount) {
            throw new ConcurrentModificationException();
        } else if (!hasNext()) {
            throw new NoSuchElementException();
        } else {
            int i = nextIndex;
            lastReturned = i;
            Object obj = elementAt(i);
            int i3 = nextIndex;
            BackingMap backingMap = map;
            int i4 = i3 + 1;
            // Past the last index, nextIndex becomes -1 and hasNext turns false. For example, with
            // entryCount 3 the indices 0, 1 and 2 are returned, then -1.
            if (i4 >= backingMap.entryCount) {
                i4 = -1;
            }
            nextIndex = i4;
            return obj;
        }
    }

    @Override
    public final void remove() {
        if (map.metadata != expectedModCount) {
            throw new ConcurrentModificationException();
        }
        SyncCodecUtils.checkState(lastReturned >= 0, "no calls to next() since the last call to remove()");
        // The map's remove must raise metadata by exactly 32 for this iterator to stay usable, so
        // the expected count is raised by the same amount beforehand.
        expectedModCount += 32;
        BackingMap backingMap = map;
        backingMap.remove(BackingMap.keyAt(backingMap, lastReturned));
        // Stepping back one makes the next call read the removed entry's index again. At the end,
        // -1 becomes -2 and hasNext stays false.
        nextIndex--;
        lastReturned = -1;
    }
}
