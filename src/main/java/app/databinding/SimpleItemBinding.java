/*
 * Abstract binding holding one icon ImageView and one label TextView. The constructor stores both
 * as passed and tells ViewDataBinding there are no fields to watch.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelText;

    public SimpleItemBinding(Object _bindingComponent, View _root,
        ImageView iconView, TextView labelText) {
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.labelText = labelText;
    }

}
