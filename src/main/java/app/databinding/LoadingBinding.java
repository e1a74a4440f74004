/*
 * Holds a loading icon with title and message TextViews. It also declares title and message string
 * fields whose setters each subclass must implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.LoadingIcon;

public abstract class LoadingBinding extends ViewDataBinding {

    public String message;

    public String title;

    public final LoadingIcon loadingIcon;

    public final TextView messageView;

    public final TextView titleView;

    public LoadingBinding(Object bindingComponent, View root, LoadingIcon loadingIcon, TextView messageView, TextView titleView) {
        super(bindingComponent, root, BINDING_VERSION);
        this.loadingIcon = loadingIcon;
        this.messageView = messageView;
        this.titleView = titleView;
    }

    public abstract void setMessage(String message);

    public abstract void setTitle(String title);

    /**
     * This value is passed to ViewDataBinding as its local field count, so no observable field is
     * tracked.
     */
    public static final int BINDING_VERSION = 0;
}
