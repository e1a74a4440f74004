/*
 * Abstract base binding for a ConstraintLayout holding a RecyclerView list and a TextView named
 * emptyView, which a subclass passes in and which are stored as given. DEFAULT_FLAGS is 0, and no
 * observable fields are registered.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerContainerBinding extends ViewDataBinding {
	public static final int DEFAULT_FLAGS;

	public final ConstraintLayout container;

	public final RecyclerView list;

	public final TextView emptyView;

	static {
		DEFAULT_FLAGS = 0;
	}

	public RecyclerContainerBinding(Object _bindingComponent, View _root, ConstraintLayout container,
			RecyclerView list, TextView emptyView) {
		super(_bindingComponent, _root, 0);
		this.container = container;
		this.list = list;
		this.emptyView = emptyView;
	}

}
