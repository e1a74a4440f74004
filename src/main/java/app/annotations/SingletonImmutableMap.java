/*
 * This is a one-entry map that holds its key in pair[0] and its value in pair[1].
 */
package app.annotations;

import java.util.Objects;

public final class SingletonImmutableMap extends ImmutableMap {
  public final transient Object[] pair;

  public SingletonImmutableMap(Object[] pair) {
    this.pair = pair;
  }

  @Override public final Object get(Object theArrayInstance) {
    final Object value;
    Object[] newArray0 = pair;
    // A null key returns null without reading pair. Otherwise, for pair {"a", 7}, get("a") returns
    // 7 and get("b") returns null.
    Object result = (theArrayInstance == null) ? null : Objects.requireNonNull(newArray0[0]);
    if (!(result == null) && Objects.requireNonNull(result).equals(theArrayInstance)) {
      value = Objects.requireNonNull(newArray0[1]);
    } else {
      value = null;
    }
    return value == null ? null : value;
  }

  @Override public final int size() {
    return 1;
  }
}
