/*
 * Abstract binding base that holds a layout's root ConstraintLayout and its title TextView, both
 * passed in by a subclass after view mapping; it registers zero observable fields with
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseLayoutBinding2 extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final TextView titleView;

    public BaseLayoutBinding2(Object bindingComponent, View view, ConstraintLayout constraintLayout, TextView textView) {
        super(bindingComponent, view, 0);
        this.rootLayout = constraintLayout;
        this.titleView = textView;
    }
}
