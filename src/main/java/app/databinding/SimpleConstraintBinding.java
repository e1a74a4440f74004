/*
 * Abstract binding shared by layouts whose common view is a root ConstraintLayout. Its three
 * constructors accept different view lists (a nine-view form, a title-and-list form and a
 * root-only form), and each keeps only rootLayout. Every constructor passes 0 local fields to
 * super.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SimpleConstraintBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;





    public SimpleConstraintBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, TextView titleView, Guideline guideline, TextView descriptionView, ConstraintLayout contentLayout
        , TextView statusView, ImageView badgeView, TextView subtitleView, TextView infoView) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }
    /**
     * rootLayout is the second view argument here, after titleView, unlike in the other two
     * constructors.
     */
    public SimpleConstraintBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView, ConstraintLayout rootLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }
    public SimpleConstraintBinding(Object _bindingComponent, View _root
        , ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }


}
