/*
 * Base binding for a row with a LinearLayout on each side of an icon; the constructor takes them
 * in left, icon, right order and tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeSlotBinding extends ViewDataBinding {

    public final LinearLayout leftSlot, rightSlot;
    public final ImageView iconView;

    public ThreeSlotBinding(Object _bindingComponent, View _root,
            LinearLayout leftSlot, ImageView iconView, LinearLayout rightSlot) {
        super(_bindingComponent, _root, 0);
        this.leftSlot = leftSlot;
        this.iconView = iconView;
        this.rightSlot = rightSlot;
    }
}
