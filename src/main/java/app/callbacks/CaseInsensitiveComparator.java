package app.callbacks;

import app.adapters.Contact;
import app.sync.CommonUtils;
import java.util.Comparator;
import java.util.Locale;

/**
 * Comparator for sorting contacts in a case-insensitive manner.
 * This class implements the {@link Comparator} interface to compare
 * {@link Contact} objects based on their names without considering
 * case sensitivity. It uses the lowercase version of the contact names
 * for comparison.
 */
public final class CaseInsensitiveComparator<T> implements Comparator {
    @Override
    public final int compare(Object object1, Object object2) {
        // Locale.ROOT keeps lowercasing the same whatever the device locale. A null name or a
        // non-Contact argument throws here, before compareNullable is reached.
        String firstValue = ((Contact) object1).name.toLowerCase(Locale.ROOT);
        String anotherString = ((Contact) object2).name.toLowerCase(Locale.ROOT);
        return CommonUtils.compareNullable(firstValue, anotherString);
    }
}
