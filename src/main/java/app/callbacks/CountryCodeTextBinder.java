/*
 * Applies a theme-resolved text colour to a country-code view and returns the fragment's binding.
 */
package app.callbacks;

import android.content.Context;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.sync2.AppHelpersKt;
import caldabex.reflex.fragment.CountryCodeFragment;

public final class CountryCodeTextBinder {
    public static ViewDataBinding bindCountryCodeText(Context context, int attr, TextView textView, CountryCodeFragment fragment) {
        // The colour comes from resolving the theme attribute against the given context, so it
        // follows that context's theme.
        textView.setTextColor(AppHelpersKt.resolveThemeAttribute(context, attr));
        return fragment.getBinding();
    }
}
