/*
 * Keeps, for data binding, the search bar's root, two LinearLayouts, the search icon, its TextView
 * and a plain View named viewLine, each stored once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that SearchBarBinding2 binds, as its constructor hands them on.
 */
public abstract class SearchBarBindingBase extends ViewDataBinding {
    public final LinearLayout bandFaceLayout;
    public final ConstraintLayout rootLayout;
    public final ImageView searchIcon;
    public final LinearLayout searchLl;
    public final TextView tvSearch;
    public final View viewLine;

    public SearchBarBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout bandFaceLayout, ConstraintLayout rootLayout, ImageView searchIcon, LinearLayout searchLl, TextView tvSearch, View viewLine) {
        // Unlike the sibling bases that pass 0, the count of observable local fields comes from
        // the subclass, which sets how many the base class can watch.
        super(bindingComponent, root, localFieldCount);
        this.bandFaceLayout = bandFaceLayout;
        this.rootLayout = rootLayout;
        this.searchIcon = searchIcon;
        this.searchLl = searchLl;
        this.tvSearch = tvSearch;
        this.viewLine = viewLine;
    }
}
