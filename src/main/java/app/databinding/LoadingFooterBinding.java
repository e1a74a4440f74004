/*
 * Abstract binding for a footer that holds a close button, a loading row with its icon, and an
 * action button; the concrete subclass supplies the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.LoadingIcon;

public abstract class LoadingFooterBinding extends ViewDataBinding {
    public final ImageButton closeButton;
    public final ConstraintLayout rootLayout;
    public final LinearLayout container;
    public final LoadingIcon loadingIcon;
    public final Button actionButton;
    // The loading row under the name the lift-to-view sheet reads.
    public final LinearLayout loadingContainer;
    public static final int NO_TAG = 0;




    /**
     * loadingContainer is assigned the same LinearLayout as container, so both names refer to one
     * view. The super call passes 0 local fields.
     */
    public LoadingFooterBinding(Object _bindingComponent, View _root
        , ImageButton closeButton, ConstraintLayout rootLayout, LinearLayout container, LoadingIcon loadingIcon, Button actionButton) {
        super(_bindingComponent, _root, 0);
        this.closeButton = closeButton;
        this.rootLayout = rootLayout;
        this.container = container;
        this.loadingIcon = loadingIcon;
        this.actionButton = actionButton;
        this.loadingContainer = container;
    }


}
