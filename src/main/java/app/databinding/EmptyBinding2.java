/*
 * Abstract binding base with no views or variables; it passes 0 to ViewDataBinding as its
 * observed-field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding2 extends ViewDataBinding {

    public EmptyBinding2(Object bindingComponent, View root) {
        super(bindingComponent, root, defaultLayoutId);
    }

    public static final int defaultLayoutId = 0;

}
