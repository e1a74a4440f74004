/*
 * Sets a DialPadClickListener built from the fragment and index on the given text view, then
 * returns that fragment's binding.
 */
package app.callbacks;

import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import caldabex.reflex.fragment.SelectFavouriteContactsFragment;

public final class FavouriteContactClickBinder {

	public static ViewDataBinding bindClickListener(SelectFavouriteContactsFragment fragment, int i, TextView textView) {
		textView.setOnClickListener(new DialPadClickListener(fragment, i));
		return fragment.getBinding();
	}
}
