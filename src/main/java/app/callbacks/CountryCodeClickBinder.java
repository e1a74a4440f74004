/*
 * Static helpers that wire a click listener onto a country-code row and build a string by
 * appending a number and a suffix to a builder.
 */
package app.callbacks;

import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import caldabex.reflex.fragment.CountryCodeFragment;

public final class CountryCodeClickBinder {
    public static ViewDataBinding bindCountryCodeClick(CountryCodeFragment fragment, int index, TextView textView) {
        // The listener is created with this row's index, so each row reports its own position when
        // tapped.
        textView.setOnClickListener(new CountryCodeClickListener(fragment, index));
        return fragment.getBinding();
    }

    /**
     * Mutates the passed builder as well as returning its text, so reusing one builder
     * accumulates; for example "Level " with 3 and "!" gives "Level 3!".
     */
    public static String appendAndBuild(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** appendAndBuild under the name the badge and appreciation screens call it by. */
    public static String appendAndJoin(StringBuilder builder, int value, String suffix) {
        return appendAndBuild(builder, value, suffix);
    }
}
