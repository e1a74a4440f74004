package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of view_badge_list (no data binding): its root with the badge grid and the title,
 * looked up by the view that inflates it. kind is the layout's number in the code that builds it.
 */
public final class ViewBadgeListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View firstChild;
    public final View secondChild;
    public final int kind;

    public ViewBadgeListBinding(ConstraintLayout root, View firstChild, View secondChild, int kind) {
        this.root = root;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
        this.kind = kind;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
