/*
 * Abstract base binding that stores a single title TextView given by its subclass and registers no
 * observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleOnlyBinding extends ViewDataBinding {
	public final TextView titleView;

	public TitleOnlyBinding(Object _bindingComponent, View _root, TextView titleView) {
		super(_bindingComponent, _root, 0);
		this.titleView = titleView;
	}

}
