/*
 * Base binding for a swipeable list item: it keeps the SwipeLayout and its title and message text
 * views, each set once by the constructor, and tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.swipe_view.SwipeLayout;

public abstract class SwipeItemBinding extends ViewDataBinding {

    public final SwipeLayout swipeLayout;

    public final TextView titleView;
    public final TextView messageView;

    public SwipeItemBinding(Object _bindingComponent, View _root,
            SwipeLayout swipeLayout, TextView titleView, TextView messageView) {
        super(_bindingComponent, _root, 0);
        this.swipeLayout = swipeLayout;
        this.titleView = titleView;
        this.messageView = messageView;
    }

}
