/*
 * Abstract binding holder for a ConstraintLayout container, a RecyclerView and a TextView named
 * emptyLabel. Each is kept in a final field, and no variables are bound.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding3 extends ViewDataBinding {

    // views
    public final ConstraintLayout container;
    public final RecyclerView list;
    public final TextView emptyLabel;
    // values
    public static final int includeId = 0;

    /**
     * container, list and emptyLabel must be passed in that order, and no observable local fields
     * are registered.
     */
    public RecyclerBinding3(Object component, View root, ConstraintLayout container, RecyclerView list, TextView emptyLabel) {
        super(component, root, 0);
        this.container = container;
        this.list = list;
        this.emptyLabel = emptyLabel;
    }
}
