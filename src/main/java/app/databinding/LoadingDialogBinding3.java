/*
 * Abstract binding for a dialog with a loading icon, a close button and a confirm button in a
 * button row. The constructor stores each view, and the static inflate method builds the
 * dialog_bluetooth_calling layout and returns its binding.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.LoadingIcon;

public abstract class LoadingDialogBinding3 extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final ImageButton closeButton;
    public final Button confirmButton;
    public final LinearLayout buttonLayout;
    public final ConstraintLayout container;
    public final LoadingIcon loadingIcon;

    static {
        // Because the value is assigned in a static block, DEFAULT_VALUE is not a compile-time
        // constant and is not copied into callers at compile time.
        DEFAULT_VALUE = 0;
    }

    /**
     * Callers pass container before buttonLayout and confirmButton last, which is not the field
     * order.
     */
    public LoadingDialogBinding3(Object dataBindingComponent, View view, ImageButton closeButton, ConstraintLayout container, LinearLayout buttonLayout, LoadingIcon loadingIcon, Button confirmButton) {
        // The 0 tells ViewDataBinding that no fields are observed.
        super(dataBindingComponent, view, 0);
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.buttonLayout = buttonLayout;
        this.container = container;
        this.loadingIcon = loadingIcon;
    }

  public static LoadingDialogBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The generic result is assigned to LoadingDialogBinding3, so a ClassCastException follows if
    // that layout's generated binding does not extend this class.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_bluetooth_calling, parent, attachToParent);
  }
}
