/*
 * Abstract binding for a layout whose only named view is a ConstraintLayout, kept under two names.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseSingleLayoutBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final ConstraintLayout rootLayout;
    /** The root under the name the screens anchor their dialogs to. */
    public final ConstraintLayout container;

    static {
        DEFAULT_VALUE = 0;
    }

    public BaseSingleLayoutBinding(Object _bindingComponent, View _root,
        ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        // container is the same object as rootLayout, so either name reaches one view.
        this.container = rootLayout;
    }
}
