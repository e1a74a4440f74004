/*
 * Base binding that exposes a layout's close ImageButton; the 0 passed to the superclass means it
 * observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

public abstract class CloseButtonBinding extends ViewDataBinding {

    public final ImageButton closeButton;

    public CloseButtonBinding(Object _bindingComponent, View _root,
            ImageButton closeButton) {
        super(_bindingComponent, _root, 0);
        this.closeButton = closeButton;
    }

}
