/*
 * Shows a row for each entry of colors. Every entry but the last is a background resource drawn in
 * the left slot, and the one at selectedPosition also gets a border in the right slot. The final
 * position shows its icon instead. Each row's tap goes to ItemClickListener with its position and
 * kind 6.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

import app.databinding.ThreeSlotBinding;
import app.ui.BindingViewHolder;

import java.util.ArrayList;
import androidx.core.content.res.ResourcesCompat;

public final class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This starts at 0, so the first colour carries the border until the value is changed and the
     * list is redrawn.
     */
    public int selectedPosition;
    public final Context context;
    public final ColorSelectionListener listener;
    /**
     * Each entry is passed to setBackgroundResource as a resource id, so it must name a drawable
     * or colour resource.
     */
    public ArrayList<Integer> colors;

    public interface ColorSelectionListener {
        void onColorSelected(int i);
    }

    public ColorAdapter(Context context, ArrayList<Integer> arrayList, ColorSelectionListener listener) {
        this.context = context;
        this.listener = listener;
        this.colors = arrayList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.colors.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewDataBinding viewDataBinding = ViewBindingInflater.inflate(viewGroup, "parent", R.layout.font_sop_color_layout, viewGroup, false, null);
        return new BindingViewHolder(viewDataBinding);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        Drawable drawable;
        View view;
        ThreeSlotBinding threeSlotBinding = (ThreeSlotBinding) ((BindingViewHolder) holder).binding;
        Object obj = this.colors.get(i);
        // Every entry is unboxed here, including the last one, so a null in the list throws
        // NullPointerException.
        final int intValue = ((Number) obj).intValue();
        threeSlotBinding.getRoot().setOnClickListener(new ItemClickListener(this, i, 6));
        // the last entry is the extra item and never shows a colour or selection border
        if (i < this.colors.size() - 1) {
            // The icon shows only on the extra item.
            threeSlotBinding.iconView.setVisibility(View.GONE);
            threeSlotBinding.leftSlot.setBackgroundResource(intValue);
            // For example, with four entries and selectedPosition 1, positions 0 to 2 are swatches
            // and only position 1 gets the border; position 3 is the extra item.
            if (this.selectedPosition == i) {
                view = threeSlotBinding.rightSlot;
                Resources resources = this.context.getResources();
                Resources.Theme theme = this.context.getTheme();
                drawable = ResourcesCompat.getDrawable(resources, R.drawable.border, theme);
            } else {
                view = threeSlotBinding.rightSlot;
                // The background must be cleared because holders are reused; without this, a row
                // that once had the border would keep it.
                drawable = null;
            }
            view.setBackground(drawable);
        } else {
            threeSlotBinding.iconView.setVisibility(View.VISIBLE);
            threeSlotBinding.rightSlot.setBackground(null);
        }
        threeSlotBinding.executePendingBindings();
    }
}
