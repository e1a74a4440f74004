/*
 * This is a read-only view backed by a map and a list. Membership queries the map, while iteration
 * and copying use the list.
 */
package app.annotations;

import java.util.Iterator;
import java.util.Objects;

public final class ImmutableMapValues extends ImmutableSet {
  public final transient ImmutableMap map;
  public final transient ImmutableList list;

  public ImmutableMapValues(ImmutableMap map, ImmutableList list) {
    this.map = map;
    this.list = list;
  }

  @Override public final boolean contains(Object theLoggerContext) {
    // This returns true only when map.get gives a non-null result for the argument.
    return map.get(theLoggerContext) != null;
  }

  @Override public final int copyIntoArray(Object[] dst) {
    return list.copyIntoArray(dst);
  }

  @Override public final Iterator iterator() {
    return list.listIterator(0);
  }

  @Override public final int size() {
    // The cast makes size fail with ClassCastException unless map is a SingletonImmutableMap. Its
    // single entry gives the fixed 1.
    Objects.requireNonNull((SingletonImmutableMap) map);
    return 1;
  }
}
