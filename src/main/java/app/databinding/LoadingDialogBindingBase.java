/*
 * Keeps, for data binding, the loading dialog's views: a close button, the root, a loading
 * container, a loading icon and an okay button, each set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import caldabex.reflex.widget.LoadingIcon;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that LoadingDialogBinding binds, as its constructor hands them on.
 */
public abstract class LoadingDialogBindingBase extends ViewDataBinding {
    public final ImageButton closeBtn;
    public final ConstraintLayout rootLayout;
    public final LinearLayout loadingContainer;
    public final LoadingIcon loadingIcon;
    public final Button okayButton;
    // The same views under the names the music control sheet reads.
    public final ImageButton closeButton;
    public final Button enableButton;

    public LoadingDialogBindingBase(Object bindingComponent, View root, ImageButton closeBtn, ConstraintLayout rootLayout, LinearLayout loadingContainer, LoadingIcon loadingIcon, Button okayButton) {
        super(bindingComponent, root, 0);
        this.closeBtn = closeBtn;
        this.rootLayout = rootLayout;
        this.loadingContainer = loadingContainer;
        this.loadingIcon = loadingIcon;
        this.okayButton = okayButton;
        // closeButton and enableButton are the very objects passed as closeBtn and okayButton, so
        // either name reaches the same button, and a click listener set through one replaces any
        // set through the other.
        this.closeButton = closeBtn;
        this.enableButton = okayButton;
    }
}
