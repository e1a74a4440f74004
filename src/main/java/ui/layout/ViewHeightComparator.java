package ui.layout;

import java.util.Comparator;

/**
 * Raw Comparator: both arguments must be ViewEntry or the cast throws ClassCastException.
 */
public final class ViewHeightComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        // Sorts tallest first; equal heights compare as 0.
        return ((ViewEntry) obj).getEffectiveHeight() > ((ViewEntry) obj2).getEffectiveHeight() ? -1 : ((ViewEntry) obj).getEffectiveHeight() < ((ViewEntry) obj2).getEffectiveHeight() ? 1 : 0;
    }
}
