/*
 * Keeps the root ConstraintLayout and one guideline as final fields, set once the base binding is
 * built with no observed fields.
 */
package app.databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that ActivityViewAllBindingImpl binds, as its constructor hands them on.
 */
public abstract class ActivityViewAllBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final Guideline guidelineH94;

    public ActivityViewAllBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, Guideline guidelineH94) {
        // The 0 is the count of observable fields this binding tracks.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.guidelineH94 = guidelineH94;
    }
}
