/*
 * Abstract binding that keeps one layout's icon, container and button as final fields, assigned
 * once by the constructor from views its concrete subclass passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionButtonBinding extends ViewDataBinding {

    /**
     * Set in the static block, so it is not a compile-time constant.
     */
    public static final int DEFAULT_VALUE;

    public final ImageView iconImage;

    public final ConstraintLayout containerLayout;

    public final MaterialButton actionButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public ActionButtonBinding(Object _bindingComponent, View _root,
        ImageView iconImage,
        ConstraintLayout containerLayout,
        MaterialButton actionButton) {
        // Local field count 0: no observable fields are watched.
        super(_bindingComponent, _root, 0);
        this.iconImage = iconImage;
        this.containerLayout = containerLayout;
        this.actionButton = actionButton;
    }
}
