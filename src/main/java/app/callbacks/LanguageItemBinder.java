/*
 * Static helper that gives a TextView a CategorySection click listener built from the fragment and
 * the item index. It then returns that fragment's binding.
 */
package app.callbacks;

import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import caldabex.reflex.fragment.LanguageFragment;

public final class LanguageItemBinder {
    public static ViewDataBinding bindClickListener(final LanguageFragment fragment, final int index, TextView component) {
        component.setOnClickListener(new CategorySection(fragment, index));
        return fragment.getBinding();
    }
}
