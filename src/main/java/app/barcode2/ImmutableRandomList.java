/*
 * Marks an ImmutableListBase as RandomAccess and passes every constructor argument to the
 * superclass unchanged.
 */
package app.barcode2;

import java.util.List;
import java.util.RandomAccess;

public final class ImmutableRandomList extends ImmutableListBase implements RandomAccess {
    public ImmutableRandomList(Multimap multimap, Object obj, List list, ListHolder listHolder) {
        super(multimap, obj, list, listHolder);
    }
}
