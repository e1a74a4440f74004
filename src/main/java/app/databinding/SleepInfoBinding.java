/*
 * Abstract data binding that keeps a ConstraintLayout, an icon and a text view as final fields for
 * its subclass to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SleepInfoBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView statusIcon;
    public final TextView valueText;

    public SleepInfoBinding(Object bindingComponent, View view, ConstraintLayout constraintLayout, ImageView imageView, TextView textView) {
        // Zero is the count of observable fields; the three views are stored in the order given.
        super(bindingComponent, view, 0);
        this.rootLayout = constraintLayout;
        this.statusIcon = imageView;
        this.valueText = textView;
    }
}
