/*
 * Holds a header's title, subtitle, action text and action icon as final fields, plus two fields
 * that look up the view with id watchface under the root when the binding is built.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ListHeaderBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS;

    public final TextView titleView;
    public final LinearLayout headerLayout;
    public final TextView subtitleView;
    public final ConstraintLayout contentLayout;
    public final TextView actionView;
    public final ImageView actionIcon;

    static {
        DEFAULT_FLAGS = 0;
    }

    // The watch face preview's views by id (the watch face image and its text lines), as the
    // preview layouts of app/dashboard read them.
    public final ImageView watchface;
    public final ImageView watchfaceView;

    public ListHeaderBinding(Object _bindingComponent, View _root, TextView titleView,
            LinearLayout headerLayout, TextView subtitleView, ConstraintLayout contentLayout,
            TextView actionView, ImageView actionIcon) {
        super(_bindingComponent, _root, 0);
        // Both lookups use the same id, so watchface and watchfaceView hold the same view, or both
        // hold null when no view with that id lies under the root.
        this.watchface = _root.findViewById(com.titan.smartworld.R.id.watchface);
        this.watchfaceView = _root.findViewById(com.titan.smartworld.R.id.watchface);
        this.titleView = titleView;
        this.headerLayout = headerLayout;
        this.subtitleView = subtitleView;
        this.contentLayout = contentLayout;
        this.actionView = actionView;
        this.actionIcon = actionIcon;
    }
}
