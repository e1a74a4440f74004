/*
 * Abstract base binding that holds a loading icon and title and message views, with public title
 * and message fields alongside. setTitle and setMessage are left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.LoadingIcon;

public abstract class LoadingStatusBinding2 extends ViewDataBinding {

    public final LoadingIcon loadingIcon;
    public final TextView messageView;
    public final TextView titleView;
    public LoadingStatusBinding2(Object _bindingComponent, View _root
        , caldabex.reflex.widget.LoadingIcon loadingIcon
        , android.widget.TextView titleView
        , android.widget.TextView messageView
        ) {
        // Passes DEFAULT_FLAGS, which is 0, as ViewDataBinding's count of observed fields.
        super(_bindingComponent, _root, LoadingStatusBinding2.DEFAULT_FLAGS);
        // Each view is assigned once from the subclass's arguments, in the order loadingIcon,
        // titleView, messageView.
        this.loadingIcon = loadingIcon;
        this.titleView = titleView;
        this.messageView = messageView;
    }
    public static final int DEFAULT_FLAGS = 0;
    public abstract void setTitle(String title);
    public abstract void setMessage(String message);
    public String title;

    public String message;
}
