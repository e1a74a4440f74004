/*
 * Adapts a list of calendar models to grid cells bound through data binding. getView marks a model
 * selected when its date equals the shared SelectedDate.selectedDate, binds the model and wires a
 * click handler on the cell text. While nothing is selected, it taps the current month's cell
 * itself. Every binding it inflates is kept in bindings.
 */
package app.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

import app.adapters.ItemClickHandler;
import app.databinding.ContentItemBinding;
import app.util2.CommonUtils;

import caldabex.reflex.activity.CalendarActivity;

import java.util.ArrayList;
import java.util.Date;
import androidx.databinding.DataBindingComponent;

public final class MonthGridAdapter extends BaseAdapter {
    public static final int INITIAL_ID = 0;
    public final Context context;

    public ArrayList<CalendarDisplayModel> months;
    public CalendarActivity.DateSelectListener listener;
    public final ArrayList<ContentItemBinding> bindings;

    @Override
    public final int getCount() {
        return this.months.size();
    }

    @Override
    public final Object getItem(int position) {
        Object o = this.months.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(o, "months[position]");
        return o;
    }

    @Override
    public final long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list changes.
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Object o = this.months.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(o, "months[position]");
        CalendarDisplayModel month = (CalendarDisplayModel) o;
        ContentItemBinding binding;
        View contentView;

        // bindings gets one entry per inflated view, in inflation order. A reused view gets its
        // binding from the view itself.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
            binding = (ContentItemBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_grid_view_month, parent, false, null);
            contentView = binding.getRoot();
            this.bindings.add(binding);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
            contentView = convertView;
        }

        // Recomputed on every bind, so a reused cell never keeps the previous model's selection.
        // Date equality compares milliseconds, so both sides must come from the same conversion.
        month.selected = kotlin.jvm.internal.Intrinsics.areEqual(CommonUtils.toDate(month.date), SelectedDate.selectedDate);
        binding.setContentItem(month);
        binding.textView.setOnClickListener(new ItemClickHandler(month, this, position, 6));

        // With nothing selected yet, the current month selects itself
        if (SelectedDate.selectedDate == null) {
            // Both sides are reduced to start of day, so only a model dated on the first day of
            // the current month matches. The check repeats on every bind for as long as no
            // selection exists.
            Date monValue = CommonUtils.startOfDay(CommonUtils.toDate(month.date));
            Date currentMonth = CommonUtils.startOfDay(CommonUtils.startOfMonth(new Date()));
            if (kotlin.jvm.internal.Intrinsics.areEqual(monValue, currentMonth)) {
               binding.textView.performClick();
            }
        }

        return contentView;
    }

    /**
     * months is kept by reference, so changes the caller makes to that list show after
     * notifyDataSetChanged.
     */
    public MonthGridAdapter(Context context, ArrayList<CalendarDisplayModel> months, CalendarActivity.DateSelectListener listener) {
        this.context = context;

        this.months = months;
        this.listener = listener;
        this.bindings = new ArrayList<>();
    }
}
