/*
 * Holds a close button, a button container, a loading icon and an action button for one layout,
 * with no variables or observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.LoadingIcon;

public abstract class LoadingButtonBinding2 extends ViewDataBinding {

    public static final int NONE = 0;

    public final Button actionButton;

    public final ImageButton closeButton;

    public final LinearLayout container;

    public final LoadingIcon loadingIcon;

    public LoadingButtonBinding2(Object obj, View view, ImageButton closeButton, LinearLayout container, LoadingIcon loadingIcon, Button actionButton) {
        // 0: no observable fields are tracked; the constructor only stores the views it is handed.
        super(obj, view, 0);
        this.closeButton = closeButton;
        this.container = container;
        this.loadingIcon = loadingIcon;
        this.actionButton = actionButton;
    }
}
