/*
 * Abstract binding base with no views or variables; it passes zero watched fields to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;

    public EmptyStateBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }

}
