/*
 * Base binding with four constructors. Each passes the binding component and root to
 * ViewDataBinding with zero observed local fields, then stores one view as rootView: the
 * LinearLayout, the Button or the ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseLayoutBinding extends ViewDataBinding {
    public final View rootView;

    public BaseLayoutBinding(Object bindingComponent, View root, LinearLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.rootView = rootLayout;
    }

    public BaseLayoutBinding(Object bindingComponent, View root, Button button) {
        super(bindingComponent, root, 0);
        this.rootView = button;
    }

    /**
     * Of these arguments only rootLayout is stored. iconRes and the other views are not kept by
     * this class.
     */
    public BaseLayoutBinding(Object bindingComponent, View root, int iconRes, LinearLayout nextButton,
            ConstraintLayout rootLayout, ImageView header, LinearLayout icon, TextView label, View arrowView) {
        super(bindingComponent, root, 0);
        this.rootView = rootLayout;
    }

    public BaseLayoutBinding(Object bindingComponent, View root, ConstraintLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.rootView = rootLayout;
    }
}
