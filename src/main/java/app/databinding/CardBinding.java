/*
 * Holds a card layout's icon, root and label for a subclass to fill, with no bound variables and
 * no binding work of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends ViewDataBinding {

    public final ImageView icon;

    public final ConstraintLayout root;

    public final TextView label;

    public CardBinding(Object _bindingComponent, View _root
        , ImageView icon
        , ConstraintLayout root
        , TextView label
    ) {
        // The 0 passed on is the count of observed local fields, so no field listeners exist.
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.root = root;
        this.label = label;
    }

}
