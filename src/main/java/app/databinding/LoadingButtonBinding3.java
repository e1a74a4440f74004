/*
 * Abstract binding for a sheet with a close button, a root layout, a button row holding a loading
 * icon, and a confirm button; four of these are also exposed under second names.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.LoadingIcon;

public abstract class LoadingButtonBinding3 extends ViewDataBinding {
    /**
     * Always 0; it is assigned once in the static block below.
     */
    public static final int DEFAULT_VALUE;
    public final ImageButton btnClose;
    public final ConstraintLayout parent;
    public final LinearLayout buttonLayout;
    public final LoadingIcon timePicker;
    public final Button confirmationSubmitButton;
    // The same views under the names the find-band sheet's connect listener reads
    // (dialog_find_band): the root it shows messages over, the okay button, the loading row and
    // its icon.
    public final ConstraintLayout contentLayout;
    public final Button confirmButton;
    public final LinearLayout buttonRow;
    public final LoadingIcon loadingIcon;

    static {
        DEFAULT_VALUE = 0;
    }

    public LoadingButtonBinding3(Object _bindingComponent, View _root
            , ImageButton btnClose, ConstraintLayout mobile, LinearLayout buttonLayout
            , LoadingIcon timePicker, Button detectButton) {
        super(_bindingComponent, _root, 0);
        this.btnClose = btnClose;
        // The parameters mobile and detectButton each feed two fields: parent and contentLayout
        // share the root, and confirmationSubmitButton and confirmButton share the button.
        // buttonRow and loadingIcon repeat buttonLayout and timePicker.
        this.parent = mobile;
        this.buttonLayout = buttonLayout;
        this.timePicker = timePicker;
        this.confirmationSubmitButton = detectButton;
        this.contentLayout = mobile;
        this.confirmButton = detectButton;
        this.buttonRow = buttonLayout;
        this.loadingIcon = timePicker;
    }
}
