/*
 * Orders ViewEntry objects by effective height, tallest first; for example, 300 sorts before 120,
 * and equal heights compare as 0.
 */
package ui.layout;

import java.util.Comparator;

public final class ViewHeightComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return ((ViewEntry) first).getEffectiveHeight() > ((ViewEntry) second).getEffectiveHeight() ? -1 : ((ViewEntry) first).getEffectiveHeight() < ((ViewEntry) second).getEffectiveHeight() ? 1 : 0;
    }
}
