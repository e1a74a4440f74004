/*
 * Abstract binding holder for a bar with a left and a right Button inside a ConstraintLayout
 * container, each kept in a final field. It has no variables or binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {

    // views
    public final Button leftButton;
    public final ConstraintLayout container;
    public final Button rightButton;
    // values
    public static final int includeId = 0;

    /**
     * The 0 local field count means nothing observable triggers rebinds.
     */
    public ButtonBarBinding(Object component, View root, Button leftButton, ConstraintLayout container, Button rightButton) {
        super(component, root, 0);
        this.leftButton = leftButton;
        this.container = container;
        this.rightButton = rightButton;
    }
}
