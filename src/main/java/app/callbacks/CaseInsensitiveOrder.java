/*
 * Comparator that orders Contact objects by name, ignoring case. Both names are lowercased with
 * Locale.ROOT and then compared with compareValues. An element that is not a Contact fails the
 * cast with ClassCastException.
 */
package app.callbacks;

import app.adapters.Contact;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CaseInsensitiveOrder<T> implements Comparator
{
    @Override
    public final int compare(final Object o, final Object o2) {
        final String name = ((Contact)o).name;
        // Locale.ROOT keeps the order the same whatever the device locale is. Because both names
        // are lowercased first, "alice" sorts before "Bob".
        final Locale root = Locale.ROOT;
        final String lowerName = name.toLowerCase(root);
        Intrinsics.checkNotNullExpressionValue((Object)lowerName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        final String otherLowerName = ((Contact)o2).name.toLowerCase(root);
        Intrinsics.checkNotNullExpressionValue((Object)otherLowerName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        return ComparisonsKt.compareValues(lowerName, otherLowerName);
    }
}
