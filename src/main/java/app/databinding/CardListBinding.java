/*
 * Abstract base binding that keeps a card view and its content LinearLayout for subclasses. It
 * passes a local field count of 0, so no observable fields are watched.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardListBinding extends ViewDataBinding {
	public final CardView card;

	public final LinearLayout content;

	public CardListBinding(Object _bindingComponent, View _root, CardView card, LinearLayout content) {
		super(_bindingComponent, _root, 0);
		this.card = card;
		this.content = content;
	}

}
