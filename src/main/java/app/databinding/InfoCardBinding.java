/*
 * Base binding for a card layout: it keeps the root ConstraintLayout and three text views for
 * title, subtitle and value, assigned once by a subclass through the constructor. No observable
 * fields are tracked, given the 0 passed to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class InfoCardBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final TextView titleView, subtitleView, valueView;

    public InfoCardBinding(Object _bindingComponent, View _root,
            ConstraintLayout rootLayout, TextView titleView, TextView subtitleView,
            TextView valueView) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }

}
