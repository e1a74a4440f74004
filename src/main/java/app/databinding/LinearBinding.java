/*
 * Abstract base binding that keeps a single LinearLayout as root and watches no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearBinding extends ViewDataBinding {
	public final LinearLayout root;

	public LinearBinding(Object _bindingComponent, View _root, LinearLayout root) {
		super(_bindingComponent, _root, 0);
		this.root = root;
	}

}
