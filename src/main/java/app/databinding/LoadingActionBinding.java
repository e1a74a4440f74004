/*
 * Holds references to the views of a sheet with a title, a message, close and save buttons and a
 * loading row with its icon, and exposes each view under a second name so code using either set of
 * names reaches the same objects. Subclasses pass the found views to the constructor, which stores
 * them once and binds no data.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.LoadingIcon;

public abstract class LoadingActionBinding extends ViewDataBinding {
    
    public static final int INITIAL_VALUE;
    static {
        INITIAL_VALUE = 0;
    }
    
    public final ImageButton closeBtn;
    public final LinearLayout contentLayout;
    public final LoadingIcon progressBar;
    public final TextView messageView;
    public final Button btnSave;
    public final TextView titleView;
    // The same views under the names the unit system sheets and their sync listener read
    // (dialog_unit_system): the close and save buttons, the loading row and icon, the title as
    // headerText and the message as titleText.
    public final ImageButton closeButton;
    public final Button saveButton;
    public final LinearLayout loadingContainer, container;
    public final LoadingIcon loadingIcon;
    public final TextView headerText, titleText;
    
    public LoadingActionBinding(Object bindingComponent, View root
        , ImageButton closeBtn
        , LinearLayout contentLayout
        , LoadingIcon progressBar
        , TextView messageView
        , Button btnSave
        , TextView titleView
    ) {
        // The zero tells ViewDataBinding there are no observable fields to track, so no change
        // listeners are registered for this binding.
        super(bindingComponent, root, 0);
        this.closeBtn = closeBtn;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.messageView = messageView;
        this.btnSave = btnSave;
        this.titleView = titleView;
        this.closeButton = closeBtn;
        this.saveButton = btnSave;
        // contentLayout is reachable through three fields, since loadingContainer and container
        // both point at it.
        this.loadingContainer = contentLayout;
        this.container = contentLayout;
        this.loadingIcon = progressBar;
        // headerText points at the view passed as titleView, and titleText at the one passed as
        // messageView.
        this.headerText = titleView;
        this.titleText = messageView;
    }
    
}
