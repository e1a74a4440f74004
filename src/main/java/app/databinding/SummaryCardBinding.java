/*
 * Abstract binding for a summary card row that stores six views passed in by the concrete subclass
 * and also looks up a watch face image by id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryCardBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final TextView labelText;

    public final LinearLayout contentLayout;

    public final TextView valueText;

    public final ConstraintLayout rowLayout;

    public final TextView titleText;

    public final ImageView iconImage;

    static {
        DEFAULT_VALUE = 0;
    }

    // The watch face preview's views by id (the watch face image and its text lines), as the
    // preview layouts of app/dashboard read them.
    public final ImageView watchface;
    public final ImageView watchfaceView;

    public SummaryCardBinding(Object _bindingComponent, View _root,
        TextView labelText,
        LinearLayout contentLayout,
        TextView valueText,
        ConstraintLayout rowLayout,
        TextView titleText, ImageView iconImage) {
        // Local field count 0: nothing is observed for changes.
        super(_bindingComponent, _root, 0);
        // Both fields come from the same watchface id lookup, so they hold one view, or both null
        // if the layout has no such id; the lookup runs once, here.
        this.watchface = _root.findViewById(com.titan.smartworld.R.id.watchface);
        this.watchfaceView = _root.findViewById(com.titan.smartworld.R.id.watchface);
        this.labelText = labelText;
        this.contentLayout = contentLayout;
        this.valueText = valueText;
        this.rowLayout = rowLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
    }
}
