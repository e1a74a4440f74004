/*
 * This is a fixed-size list view over a shared array that reads every second slot, starting at
 * offset, for length elements.
 */
package app.annotations;

import app.util.AppUtils;
import java.util.Objects;

public final class ImmutableArrayList extends ImmutableList {
  public final transient Object[] elements;
  public final transient int offset;
  public final transient int length;

  public ImmutableArrayList(Object[] array, int offset, int numElements) {
    this.elements = array;
    this.offset = offset;
    this.length = numElements;
  }

  @Override public final Object get(int index) {
    AppUtils.checkElementIndex(index, length);
    // Access is strided by two. For example, with offset 1, index 2 reads elements[5]. A null slot
    // throws NullPointerException.
    Object result = elements[index + index + offset];
    return Objects.requireNonNull(result);
  }

  @Override public final int size() {
    return length;
  }
}
