/*
 * Presents length elements of another ReadOnlyList, starting offset elements in, without copying
 * them; indexes and ranges are shifted by offset and forwarded to the source.
 */
package app.barcode2;

import util.Checks;

/**
 * View of a range of another {@link ReadOnlyList}.
 */
public final class ImmutableSubList extends ReadOnlyList {
    public final ReadOnlyList source;
    public final transient int offset;
    public final transient int length;
    
    public ImmutableSubList(final ReadOnlyList src, final int off, final int len) {
        this.source = src;
        this.offset = off;
        this.length = len;
    }
    
    @Override
    public int endIndex() {
        // With a source starting at 2, offset 3 and length 4, startIndex is 5 and endIndex is 9.
        return source.startIndex() + offset + length;
    }
    
    @Override
    public int startIndex() {
        return source.startIndex() + offset;
    }
    
    @Override
    public Object get(final int index) {
        // The index is bounded by length, not by the source size, so get(1) with offset 3 reads
        // source.get(4).
        Checks.checkElementIndex(index, length);
        return source.get(index + offset);
    }
    
    @Override
    public Object[] internalArray() {
        // Returns the source's array, not a slice, so callers must use startIndex and endIndex to
        // find this view's part of it.
        return source.internalArray();
    }
    
    @Override
    public ReadOnlyList subList(final int start, final int end) {
        Checks.checkBoundedRange(start, end, length);
        // Passes the shifted range to the source rather than wrapping this view again.
        return source.subList(start + offset, end + offset);
    }
    
    @Override
    public int size() {
        return length;
    }
}
