package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.LoadingIcon;

/**
 * Abstract base holding seven views and no bound variables, so there are no setters to implement.
 */
public abstract class LoadingFooterBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ConstraintLayout loadingContainer;

    @NonNull
    public final LinearLayout loadingGroup;

    @NonNull
    public final LoadingIcon loadingIcon;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final Button okayButton;

    @NonNull
    public final TextView titleView;

    // The same views under the names the auto temperature sheet and its sync listener read: the
    // okay button as the sheet's action (sync) button, the root layout as its message container.
    @NonNull
    public final Button actionButton, syncButton;

    @NonNull
    public final ConstraintLayout container;

    // The okay button under the name the find-phone sheet reads: its on/off toggle.
    @NonNull
    public final Button toggleButton;

    /**
     * Parameter names differ from the field names. For example, closeBtn becomes closeButton and
     * title_view becomes titleView, so keep the order aligned with callers.
     */
    public LoadingFooterBinding2(Object bindingComponent, View root, ImageButton     closeBtn,
                                     ConstraintLayout   loading_container,
                                     LinearLayout   loading_group,
                                     LoadingIcon     loadingIcon,
                                     TextView       errorText,
                                     Button       okay_button,
                                     TextView         title_view) {
        super(bindingComponent, root, defaultLayoutId);
        this.closeButton = closeBtn;
        this.loadingContainer = loading_container;
        this.loadingGroup = loading_group;
        this.loadingIcon = loadingIcon;
        this.errorText = errorText;
        this.okayButton = okay_button;
        this.titleView = title_view;
        this.actionButton = okay_button;
        this.syncButton = okay_button;
        this.container = loading_container;
        this.toggleButton = okay_button;
    }

    public static final int defaultLayoutId = 0;

}
