/*
 * Feeds CalendarDisplayModel entries to a grid as day cells inflated from
 * adapter_calender_selection. getView either inflates a fresh cell or reuses the binding stored on
 * a recycled one. It marks the model selected when its date equals the shared
 * CalendarState.selectedDate, binds the model and attaches an ItemClickHandler to the cell.
 * Selection lives in the static CalendarState rather than in the adapter, so every DayAdapter
 * reads the same value. While nothing is selected, rendering today's cell clicks it
 * programmatically.
 */
package app.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.ViewDataBinding;

import app.adapters.ItemClickHandler;
import com.titan.smartworld.R;
import app.databinding.CalendarDayItemBinding;
import caldabex.reflex.activity.CalendarActivity;
import app.util2.CommonUtils;

import java.util.ArrayList;
import java.util.Date;
import androidx.databinding.DataBindingUtil;

public final class DayAdapter extends BaseAdapter {
    public static final int DEFAULT_INDEX = 0;
    /**
     * One binding is appended per freshly inflated cell, in inflation order. Recycled views look
     * their binding up from the recycled view instead.
     */
    public final ArrayList<CalendarDayItemBinding> bindingList;
    public final Context context;
    public ArrayList<CalendarDisplayModel> dates;
    public CalendarActivity.DateSelectListener listener;

    @Override
    public int getCount() {
        // The count follows the dates list, which is held by reference rather than copied, so
        // edits made through another holder of the list show up after notifyDataSetChanged.
        return this.dates.size();
    }

    @Override
    public Object getItem(int i) {
        CalendarDisplayModel calendarDisplayModel = this.dates.get(i);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(calendarDisplayModel, "dates[position]");
        return calendarDisplayModel;
    }

    @Override
    public long getItemId(int i) {
        // Ids are simply positions, so an id names a slot in the list, not a particular day.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CalendarDisplayModel calendarDisplayModel = this.dates.get(i);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(calendarDisplayModel, "dates[position]");
        CalendarDisplayModel calendarDisplayModel2 = calendarDisplayModel;
        View root;
        CalendarDayItemBinding binding;
        // A null convertView means no recycled cell is available. A new cell is inflated with
        // attachToRoot false because the grid adds the returned root itself.
        if (view == null) {
            LayoutInflater from = LayoutInflater.from(this.context);
            CalendarDayItemBinding calendarDayBinding = (CalendarDayItemBinding) DataBindingUtil.inflate(from,
                    R.layout.adapter_calender_selection, viewGroup, false, null);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(calendarDayBinding, "inflate(LayoutInflater.f\u2026(context), parent, false)");
            root = calendarDayBinding.getRoot();
            this.bindingList.add(calendarDayBinding);
            binding = calendarDayBinding;
        } else {
            // Recycled cells were inflated through DataBindingUtil, so their binding can be
            // recovered from the root view without indexing bindingList by position.
            CalendarDayItemBinding object = (CalendarDayItemBinding) DataBindingUtil.getBinding(view);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(object, "bindingList[position]");
            binding = object;
            root = view;
        }
        // This is exact Date equality, so a different time on the same day does not match. The
        // flag is recomputed on every bind, so a cell that was selected earlier clears when it
        // redraws with a different selection.
        calendarDisplayModel2.selected = kotlin.jvm.internal.Intrinsics.areEqual(CommonUtils.toDate(calendarDisplayModel2.date), CalendarState.selectedDate);
        binding.setItem(calendarDisplayModel2);
        // The listener must be attached before the auto-select check below, because performClick
        // only fires a listener that is already set.
        binding.dayLayout.setOnClickListener(new ItemClickHandler(calendarDisplayModel2, this, i, 5));
        // With nothing selected yet, today's cell selects itself.
        if (CalendarState.selectedDate == null && kotlin.jvm.internal.Intrinsics.areEqual(CommonUtils.startOfDay(CommonUtils.toDate(calendarDisplayModel2.date)), CommonUtils.startOfDay(new Date()))) {
            binding.dayLayout.performClick();
        }
        return root;
    }

    public DayAdapter(Context context, ArrayList<CalendarDisplayModel> arrayList, CalendarActivity.DateSelectListener dateSelectListener) {
        this.context = context;
        this.dates = arrayList;
        this.listener = dateSelectListener;
        this.bindingList = new ArrayList<>();
    }
}
