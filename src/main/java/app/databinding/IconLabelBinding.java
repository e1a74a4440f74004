/*
 * Base binding holding an icon ImageView and a label TextView, both final and set only in the
 * constructor; it tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconLabelBinding extends ViewDataBinding {

    public final ImageView iconView;

    public final TextView labelView;

    public IconLabelBinding(Object _bindingComponent, View _root, ImageView iconView, TextView labelView) {
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.labelView = labelView;
    }

}
