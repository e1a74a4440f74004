/*
 * Blocks any insertion that contains a surrogate character and otherwise accepts the text as
 * typed; one shared instance is exposed.
 */
package app.sync2;

import android.text.InputFilter;
import android.text.Spanned;

public final class UnprintableCharFilter implements InputFilter {

    public static final UnprintableCharFilter instance = new UnprintableCharFilter();

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int filterMode = TextFilters.mode;
        int i = start;
        CharSequence filtered = null;
        while (true) {
            if (i >= end) {
                break;
            } else if (Character.getType(source.charAt(i)) == 19) {
                // Type 19 is Character.SURROGATE: reject the whole input.
                filtered = "";
                break;
            } else {
                i++;
            }
        }
        // Returning null keeps the source as typed and returning an empty string drops it, so an
        // emoji stored as a surrogate pair inserts nothing.
        return filtered;
    }
}
