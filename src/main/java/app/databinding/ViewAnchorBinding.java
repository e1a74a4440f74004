/*
 * Abstract binding whose single view field, anchorView, is stored as a plain View.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ViewAnchorBinding extends ViewDataBinding  {

    public final View anchorView;

    /**
     * This constructor and the next accept a TextView or a ConstraintLayout. Both store it in the
     * same View-typed field, so callers must cast it back to use type-specific methods.
     */
    public ViewAnchorBinding(Object _bindingComponent, View _root, TextView anchorView) {
        super(_bindingComponent, _root, 0);
        this.anchorView = anchorView;
    }

    public ViewAnchorBinding(Object _bindingComponent, View _root,
        ConstraintLayout anchorView) {
        super(_bindingComponent, _root, 0);
        this.anchorView = anchorView;
    }
}
