/*
 * Abstract binding holder for a detail layout that stores fifteen final view references. These are
 * an avatar image, a frame, a stats layout, a divider, three RecyclerViews, an action button, and
 * seven label and value TextViews. It declares no variables, so executeBindings() and the
 * pending-binding logic come from a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DetailBinding extends ViewDataBinding {

    // views
    public final ImageView avatar;
    public final FrameLayout frame;
    public final LinearLayout statsLayout;
    public final View divider;
    public final RecyclerView listA;
    public final AppCompatButton actionButton;
    public final RecyclerView listB;
    public final TextView labelA;
    public final TextView labelB;
    public final TextView labelC;
    public final TextView labelD;
    public final TextView valueA;
    public final TextView valueB;
    public final TextView valueC;
    public final RecyclerView listC;
    // values
    public static final int includeId = 0;

    /**
     * The parameters are positional. Swapping two of the same type, such as listA and listB or
     * labelA and valueA, compiles but wires the wrong view to the field.
     */
    public DetailBinding(Object component, View root, ImageView avatar, FrameLayout frame, LinearLayout statsLayout, View divider, RecyclerView listA, AppCompatButton actionButton, RecyclerView listB, TextView labelA, TextView labelB, TextView labelC, TextView labelD, TextView valueA, TextView valueB, TextView valueC, RecyclerView listC) {
        // A local field count of 0 means the superclass observes no fields for this binding.
        super(component, root, 0);
        this.avatar = avatar;
        this.frame = frame;
        this.statsLayout = statsLayout;
        this.divider = divider;
        this.listA = listA;
        this.actionButton = actionButton;
        this.listB = listB;
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
        this.labelD = labelD;
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
        this.listC = listC;
    }
}
