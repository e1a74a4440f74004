/*
 * Walks a ReadOnlyList in both directions from a start index, using a cursor that sits between
 * elements and a size fixed when the iterator is created.
 */
package app.barcode2;

import java.util.NoSuchElementException;
import util.Checks;

/** List iterator over a {@link ReadOnlyList}, starting at a given index. */
public final class ListItr extends ListIteratorBase {
    public final ReadOnlyList list;
    public int cursor;
    public final int size;

    public ListItr(ReadOnlyList list, int index) {
        // The size is read once here, so the iterator later relies on this value rather than
        // asking the list again.
        this.size = list.size();
        // Valid start positions are 0 to size inclusive, so for a 3-element list index 3 starts
        // after the end: hasNext is false, and previous returns get(2).
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(Checks.badPositionIndex(index, size, "index"));
        }
        this.cursor = index;
        this.list = list;
    }

    @Override
    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        // Post-increment here and pre-decrement in previous mean that calling next and then
        // previous returns the same element.
        return list.get(this.cursor++);
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) throw new NoSuchElementException();
        return list.get(--this.cursor);
    }

    @Override
    public boolean hasNext() {
        return cursor < size;
    }

    @Override
    public boolean hasPrevious() {
        return cursor > 0;
    }

    @Override
    public int nextIndex() {
        return cursor;
    }

    @Override
    public int previousIndex() {
        return cursor - 1;
    }
}
