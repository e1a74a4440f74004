/*
 * Read-only, random-access List base: subclasses supply size() and get(i), and all queries,
 * equality, hashing and iteration here are built on those two calls. Every mutator throws
 * UnsupportedOperationException. Empty results share DetectorHolder.EMPTY_LIST and EMPTY_ITERATOR.
 * Sub-ranges are ImmutableSubList objects built from this list, an offset and a length.
 */
package app.barcode2;

import base.ObjectsUtil;
import checks.Preconditions;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import text.Messages;

public abstract class ImmutableList extends SnapshotCollection implements List, RandomAccess {
    /**
     * Shared iterator at position 0 over the empty list; listIterator returns it for every empty
     * list instead of allocating one.
     */
    public static final ListItr EMPTY_ITERATOR = new ListItr(DetectorHolder.EMPTY_LIST, 0);

    /**
     * Rejects null in either slot before building, e.g. pairOf("a", null) throws
     * NullPointerException for index 1.
     */
    public static ImmutableList pairOf(Object first, Object second) {
        Object[] objArr = new Object[2];
        objArr[0] = first;
        objArr[1] = second;
        for (int i = 0; i < 2; i++) {
            if (objArr[i] == null) {
                throw new NullPointerException(Messages.concat(20, "at index ", i));
            }
        }
        return createFromArray(objArr, 2);
    }

    /**
     * A count of 0 returns the shared empty list. Otherwise the array and count go to
     * DetectorHolder unchecked for nulls; pairOf checks them before calling.
     */
    public static ImmutableList createFromArray(Object[] objArr, int i) {
        if (i == 0) {
            return DetectorHolder.EMPTY_LIST;
        }
        return new DetectorHolder(objArr, i);
    }

    @Override // java.util.List
    @Deprecated
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    @Deprecated
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    /**
     * Copies elements into objArr starting at offset i and returns the next free offset, e.g.
     * three elements at offset 2 fill slots 2 to 4 and return 5; objArr needs that much room.
     */
    @Override
    public int copyElements(Object[] objArr, int i) {
        int size = size();
        for (int i2 = 0; i2 < size; i2++) {
            objArr[i + i2] = get(i2);
        }
        return i + size;
    }

    @Override // java.util.Collection, java.util.List
    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override // java.util.Collection, java.util.List
    public final boolean equals(Object obj) {
        // Sizes are compared first, so the element loops only run on lists of equal length.
        if (obj != this) {
            if (!(obj instanceof List)) {
                return false;
            }
            List list = (List) obj;
            int size = size();
            if (size != list.size()) {
                return false;
            }
            // Indexed access is used when the other list is RandomAccess; otherwise both lists are
            // walked with iterators.
            if (list instanceof RandomAccess) {
                for (int i = 0; i < size; i++) {
                    if (!ObjectsUtil.equal(get(i), list.get(i))) {
                        return false;
                    }
                }
                return true;
            }
            SnapshotListIterator listIterator = listIterator(0);
            Iterator it = list.iterator();
            while (listIterator.hasNext()) {
                if (!it.hasNext() || !ObjectsUtil.equal(listIterator.next(), it.next())) {
                    return false;
                }
            }
            // Once this list runs out, the other iterator must be exhausted too for the lists to
            // be equal.
            if (!it.hasNext()) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override // java.util.List
    public final SnapshotListIterator listIterator(int i) {
        int size = size();
        // The position may equal size, which puts the iterator after the last element.
        if (i < 0 || i > size) {
            throw new IndexOutOfBoundsException(Preconditions.positionMessage(i, size, "index"));
        } else if (isEmpty()) {
            return EMPTY_ITERATOR;
        } else {
            return new ListItr(this, i);
        }
    }

    @Override // java.util.Collection, java.util.List
    public final int hashCode() {
        // Uses the same 31-based formula as List.hashCode, so equal lists of other classes hash
        // alike, e.g. [x] gives 31 + x.hashCode(); get must not return null here.
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            i = (i * 31) + get(i2).hashCode();
        }
        return i;
    }

    @Override // java.util.Collection, java.util.List
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        // Null never matches and returns -1 without scanning; matching calls the argument's equals
        // on each element.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override // java.util.List
    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        // Scans from the end so the highest matching index is returned.
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    /**
     * SnapshotCollection's iteration hook, always starting at position 0.
     */
    @Override // app.barcode2.SnapshotCollection
    public final SnapshotListIterator newIterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    @Deprecated
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    @Deprecated
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public ImmutableList subList(int i, int i2) {
        // After the range check: subList(0, size()) returns this, an empty range returns the
        // shared empty list, and subList(1, 3) on five elements gives ImmutableSubList(this, 1,
        // 2), i.e. offset 1 and length 2.
        Preconditions.checkBoundedRange(i, i2, size());
        int i3 = i2 - i;
        if (i3 == size()) {
            return this;
        }
        if (i3 == 0) {
            return DetectorHolder.EMPTY_LIST;
        }
        return new ImmutableSubList(this, i, i3);
    }
}
