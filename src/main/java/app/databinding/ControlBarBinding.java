/*
 * Abstract binding for the band dialog layout: a close button, a loading icon, status text and an
 * action button inside two layouts. The constructor stores each view once and also exposes three
 * of them under second names, so code written against either set of names reaches the same view
 * objects. inflate delegates to DataBindingUtil, which builds the concrete subclass for
 * dialog_band_layout.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.LoadingIcon;

public abstract class ControlBarBinding extends ViewDataBinding {

    /**
     * Passed to ViewDataBinding as its count of observed local fields; zero means none are
     * observed.
     */
    public static final int sDefaultFlags = 0;

    public final ImageButton closeButton;
    public final ConstraintLayout controlLayout;
    public final LinearLayout actionLayout;
    public final LoadingIcon loadingIcon;
    public final TextView statusText;
    public final Button actionButton;
    // The same views under the names the band layout sheet's click listener reads.
    public final ConstraintLayout container;
    public final Button confirmButton;
    public final LinearLayout loadingContainer;

    public ControlBarBinding(Object bindingComponent, View root, ImageButton closeButton, ConstraintLayout controlLayout, LinearLayout actionLayout, LoadingIcon loadingIcon, TextView statusText, Button actionButton) {
        super(bindingComponent, root, sDefaultFlags);
        this.closeButton = closeButton;
        this.controlLayout = controlLayout;
        this.actionLayout = actionLayout;
        this.loadingIcon = loadingIcon;
        this.statusText = statusText;
        this.actionButton = actionButton;
        // These are aliases, not new views: container is controlLayout, confirmButton is
        // actionButton and loadingContainer is actionLayout. A listener set through one name is
        // therefore seen through the other.
        this.container = controlLayout;
        this.confirmButton = actionButton;
        this.loadingContainer = actionLayout;
    }

  public static ControlBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, the inflated root is not added to parent, though parent can
    // still supply layout params.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_band_layout, parent, attachToParent);
  }
}
