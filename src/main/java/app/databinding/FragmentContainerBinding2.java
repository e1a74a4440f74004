/*
 * Holds a layout's root ConstraintLayout and the FragmentContainerView inside it as final fields
 * set once in the constructor; it observes no local fields and writes nothing to either view.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBinding2 extends ViewDataBinding {

    public static final int DEFAULT_FLAGS;

    public final ConstraintLayout rootLayout;
    public final FragmentContainerView fragmentContainer;

    static {
        DEFAULT_FLAGS = 0;
    }

    public FragmentContainerBinding2(Object _bindingComponent, View _root, ConstraintLayout rootLayout,
            FragmentContainerView fragmentContainer) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.fragmentContainer = fragmentContainer;
    }
}
