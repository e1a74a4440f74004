/*
 * Abstract base binding that holds a close button and left and right buttons, each set once by the
 * constructor. It passes an observed-field count of 0 to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeButtonBinding extends ViewDataBinding {

    public final ImageButton closeButton;
    public final Button leftButton;
    public final Button rightButton;
    /**
     * Parameters run left, close, right, unlike the field order, so subclasses must pass views in
     * this order.
     */
    public ThreeButtonBinding(Object _bindingComponent, View _root
        , android.widget.Button leftButton
        , android.widget.ImageButton closeButton
        , android.widget.Button rightButton
        ) {
        super(_bindingComponent, _root, ThreeButtonBinding.DEFAULT_FLAGS);
        this.leftButton = leftButton;
        this.closeButton = closeButton;
        this.rightButton = rightButton;
    }
    public static final int DEFAULT_FLAGS = 0;
}
