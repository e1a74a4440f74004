/*
 * Abstract binding holder that only keeps a final reference to a root ConstraintLayout. It
 * declares no variables and registers no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RootLayoutBinding2 extends ViewDataBinding {

    // views
    public final ConstraintLayout rootLayout;
    // values
    public static final int includeId = 0;

    public RootLayoutBinding2(Object component, View root, ConstraintLayout rootLayout) {
        super(component, root, 0);
        this.rootLayout = rootLayout;
    }
}
