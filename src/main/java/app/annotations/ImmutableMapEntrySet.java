/*
 * This is a read-only entry-set view of an ImmutableMap whose size is the stored count. Iteration
 * and array copying go through a Scheduler list built from this set and cached in the inherited
 * cachedList field.
 */
package app.annotations;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableMapEntrySet extends ImmutableSet {
  public final transient ImmutableMap map;
  public final transient Object[] entries;
  public final transient int count;

  public ImmutableMapEntrySet(ImmutableMap map, Object[] entries, int count) {
    this.map = map;
    this.entries = entries;
    this.count = count;
  }

  public final ImmutableList asList() {
    // A fresh list is built on each call. Only copyIntoArray and iterator store it for reuse.
    return new Scheduler(this);
  }

  @Override public final int copyIntoArray(Object[] dst) {
    ImmutableList list = cachedList;
    if (list == null) {
      list = new Scheduler(this);
      cachedList = list;
    }
    return list.copyIntoArray(dst);
  }

  @Override public final boolean contains(Object object) {
    if (object instanceof Map.Entry) {
      Map.Entry<?,?> entry = (Map.Entry<?,?>) object;
      Object key = entry.getKey();
      Object value = entry.getValue();
      // An entry whose value is null never matches, so it yields false. Otherwise the value must
      // equal what map.get returns for the key.
      if (value != null) {
        return value.equals(map.get(key));
      }
    }
    return false;
  }

  @Override public final Iterator iterator() {
    ImmutableList list = cachedList;
    if (list == null) {
      list = asList();
      cachedList = list;
    }
    return list.listIterator(0);
  }

  @Override public final int size() {
    return count;
  }
}
