/*
 * Holds a sheet's close button, root, button container, loading icon and save button, plus two
 * aliases under the weather sheet's names.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.LoadingIcon;

public abstract class LoadingSaveBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final ImageButton closeButton;

    public final LinearLayout buttonContainer;

    public final LoadingIcon loadingIcon;

    public final ConstraintLayout rootLayout;

    public final Button saveButton;

    // The same views under the names the weather sheet reads: the save button as its on/off
    // toggle, the button container as its loading container.
    public final Button toggleButton;

    public final LinearLayout loadingContainer;

    public LoadingSaveBinding(Object obj, View view, ImageButton closeButton, ConstraintLayout rootLayout, LinearLayout buttonContainer, LoadingIcon loadingIcon, Button saveButton) {
        super(obj, view, 0);
        this.closeButton = closeButton;
        this.rootLayout = rootLayout;
        this.buttonContainer = buttonContainer;
        this.loadingIcon = loadingIcon;
        this.saveButton = saveButton;
        // toggleButton and saveButton are one object, as are loadingContainer and buttonContainer,
        // so listeners, text or visibility set through either name apply to the same view.
        this.toggleButton = saveButton;
        this.loadingContainer = buttonContainer;
    }
}
