/*
 * AbstractSet base that sends removeAll to ParcelUtils.removeAll and checks retainAll's argument
 * before the inherited logic runs.
 */
package app.barcode2;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Objects;

public abstract class FilteredSetBase<E> extends AbstractSet<E> {
    @Override
    public boolean removeAll(Collection<?> c) {
        return app.response.ParcelUtils.removeAll(this, c);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean retainAll(Collection<?> c) {
        // A null c throws NullPointerException here, before any element is visited, even when the
        // set is empty.
        Objects.requireNonNull(c);
        return super.retainAll(c);
    }
}
