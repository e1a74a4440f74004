/*
 * Sorts elements by each one's name as a Contact after lowercasing, and lets
 * CommonUtils.compareNullable decide the order of the two lowered names. Every element must be a
 * Contact with a non-null name, or compare throws.
 */
package app.callbacks;

import app.adapters.Contact;
import app.sync.CommonUtils;

import java.util.Comparator;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class CaseInsensitiveComparator2<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        String str = ((Contact) first).name;
        // Lowering with Locale.ROOT keeps the keys the same whatever the device locale is.
        Locale locale = Locale.ROOT;
        String lowerCase = str.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        String lowerCase2 = ((Contact) second).name.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        return CommonUtils.compareNullable(lowerCase, lowerCase2);
    }
}
