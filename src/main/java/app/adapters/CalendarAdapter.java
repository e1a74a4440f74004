/*
 * Backs a RecyclerView list of calendar rows in which at most one row is marked selected. setItems
 * replaces the rows, and onBindViewHolder binds each CalendarItemModel to the inflated layout and
 * attaches an ItemClickHandler of kind 0. That handler calls selectPosition and then the month
 * listener. Selection lives on the models' selected flags, so each method here that changes the
 * rows or their flags ends with notifyDataSetChanged to redraw all rows.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;
import app.databinding.ViewModelTextBinding2;
import caldabex.reflex.activity.CalendarActivity;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.ui.BindingViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final CalendarActivity.MonthSelectListener listener;
    /**
     * The adapter owns this list: setItems copies the given items into it rather than keeping the
     * caller's list, so later changes to that list do not show here.
     */
    public final ArrayList<CalendarItemModel> itemList = new ArrayList<>();

    public CalendarAdapter(CalendarActivity.MonthSelectListener monthSelectListener) {
        Intrinsics.checkNotNullParameter(monthSelectListener, "listener");
        this.listener = monthSelectListener;
    }

    @Override
    public final int getItemCount() {
        return this.itemList.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return i;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.adapter_calender_item, viewGroup, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n            Lay…          false\n        )");
        return new BindingViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CalendarItemModel item = this.itemList.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "itemList[position]");
        CalendarItemModel calendarItemModel = item;
        ViewModelTextBinding2 binding = (ViewModelTextBinding2) ((BindingViewHolder) holder).binding;
        binding.setViewModel(calendarItemModel);
        // A new handler on each bind captures the current position; kind 0 makes it run the
        // month-selection branch.
        binding.titleView.setOnClickListener(new ItemClickHandler(calendarItemModel, this, position, 0));
        // Applies the view model now rather than on the next frame, so the row shows its values
        // before it is drawn.
        binding.executePendingBindings();
    }

    /** selectPosition under the name the health calendar screen calls it by. */
    public final void setSelectedPosition(int position) {
        selectPosition(position);
    }

    public final void selectPosition(int position) {
        // Negative positions leave the current selection untouched, while a position past the end
        // clears every flag because no index matches. Example: with four rows, position 2 leaves
        // only row 2 selected.
        if (position < 0) {
            return;
        }
        Iterator<CalendarItemModel> it = this.itemList.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i2 = i + 1;
            // Guards the counter against wrapping past Integer.MAX_VALUE.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ((CalendarItemModel) next).selected = i == position;
            i = i2;
        }
        notifyDataSetChanged();
    }

    public final void setItems(List<CalendarItemModel> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.itemList.clear();
        this.itemList.addAll(items);
        notifyDataSetChanged();
    }
}
