/*
 * Serves get and size from a private copy of the given values, and leaves add, set and remove to
 * AbstractList, which refuses them.
 */
package app.annotations;

import java.util.AbstractList;

/** An unchangeable list of the values given. */
public class ImmutableList extends AbstractList<Object> {
    private final Object[] values;

    public ImmutableList(Object... values) {
        // Cloning keeps later writes to the caller's array from changing this list.
        this.values = values.clone();
    }

    @Override
    public Object get(int index) {
        return values[index];
    }

    @Override
    public int size() {
        return values.length;
    }
}
