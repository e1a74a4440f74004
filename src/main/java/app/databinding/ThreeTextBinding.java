/*
 * Holds title, message and action TextViews for a layout with no observed fields. Subclasses must
 * provide the bind pass through the abstract executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding extends ViewDataBinding {

    public final TextView messageView;

    public final TextView titleView;

    public final TextView actionView;

    /**
     * Arguments arrive as title, message, action, which differs from the order the fields are
     * declared in.
     */
    public ThreeTextBinding(Object bindingComponent,
        View root,
        TextView titleView,
        TextView messageView,
        TextView actionView) {
        super(bindingComponent, root, BINDING_VERSION);
        this.titleView = titleView;
        this.messageView = messageView;
        this.actionView = actionView;
    }

    public abstract void executeBindings();


    public static final int BINDING_VERSION = 0;
}
