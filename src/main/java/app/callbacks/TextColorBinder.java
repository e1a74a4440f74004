package app.callbacks;

import android.content.Context;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.sync2.AppHelpersKt;
import caldabex.reflex.fragment.LanguageFragment;

public final class TextColorBinder {
    // Applies the resolved color to the text view and returns the fragment's binding.
    public static ViewDataBinding bindTextColor(Context context, int themeColorAttr, TextView text, LanguageFragment fragment) {
        // The attribute id is resolved against the context's theme first, because setTextColor
        // needs a color value, not an attribute id.
        int textColor = AppHelpersKt.resolveThemeAttribute(context, themeColorAttr);
        text.setTextColor(textColor);
        return fragment.getBinding();
    }


}
