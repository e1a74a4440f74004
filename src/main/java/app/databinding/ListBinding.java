/*
 * Abstract binding holder for a back ImageButton, a ConstraintLayout container and a RecyclerView.
 * Each is stored in a final field, with no binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {

    // views
    public final ImageButton backButton;
    public final ConstraintLayout container;
    public final RecyclerView list;
    // values
    public static final int includeId = 0;

    /**
     * Arguments are positional, and the 0 passed up registers no observable local fields with
     * ViewDataBinding.
     */
    public ListBinding(Object component, View root, ImageButton backButton, ConstraintLayout container, RecyclerView list) {
        super(component, root, 0);
        this.backButton = backButton;
        this.container = container;
        this.list = list;
    }
}
