/*
 * Abstract base binding with one title TextView and a CalendarItemModel viewModel field.
 * Subclasses implement setViewModel to take a new item, and no observable fields are registered.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.adapters.CalendarItemModel;

public abstract class ViewModelTextBinding2 extends ViewDataBinding {
	public final TextView titleView;

	public CalendarItemModel viewModel;

	public ViewModelTextBinding2(Object _bindingComponent, View _root, TextView titleView) {
		super(_bindingComponent, _root, 0);
		this.titleView = titleView;
	}

	public abstract void setViewModel(CalendarItemModel item);
}
