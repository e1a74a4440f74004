/*
 * Abstract binding that exposes only the root ConstraintLayout and tracks no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RootLayoutBinding extends ViewDataBinding  {

    public final ConstraintLayout rootLayout;

    public RootLayoutBinding(Object _bindingComponent, View _root,
        ConstraintLayout rootLayout) {
        // DEFAULT_FLAG, which is 0, serves as the count of observable local fields.
        super(_bindingComponent, _root, DEFAULT_FLAG);
        this.rootLayout = rootLayout;
    }

    public final static int DEFAULT_FLAG = 0;
}
