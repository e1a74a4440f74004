/*
 * Supplies the day cells of a calendar grid, one data-bound view per
 * WomenHealthCalendarDisplayModel. In "edit" mode, getView reports each enabled, selected day to
 * the DateSelectListener. Otherwise it sets each day's selected flag from the shared
 * CalendarSelection.currentDate and, while no date is chosen, preselects the day that falls on
 * selectedDate. Clicks on a cell go to an ItemClickHandler built from the cell's model, this
 * adapter and its position.
 */
package app.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

import caldabex.reflex.activity.WomenHealthCalendarActivity;

import java.util.ArrayList;
import java.util.Date;

import app.adapters.ItemClickHandler;
import app.databinding.TextBinding;
import app.util2.CommonUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.databinding.DataBindingUtil;

public final class CalendarDateAdapter extends BaseAdapter {
    public static final int defaultIndex = 0;
    public final Context context;
    /**
     * Not final; getCount and getView read it on every call, so they always use the current list.
     */
    public ArrayList<WomenHealthCalendarDisplayModel> dates;
    /**
     * One binding per inflated view, in inflation order. A recycled view is matched to its binding
     * through its own root view, not through this order.
     */
    public final ArrayList<TextBinding> bindingList;
    /**
     * Matched against each day only after both pass through CommonUtils.startOfDay, so the time of
     * day is ignored.
     */
    public Date selectedDate;
    /**
     * Compared case-insensitively with "edit"; any other value, including null, selects the
     * non-edit branch of getView.
     */
    public String action;
    public WomenHealthCalendarActivity.DateSelectListener listener;

    public CalendarDateAdapter(Context context, ArrayList<WomenHealthCalendarDisplayModel> arrayList, Date date, String str, WomenHealthCalendarActivity.DateSelectListener listener) {
        super();
        this.context = context;
        this.dates = arrayList;
        this.selectedDate = date;
        this.action = str;
        this.listener = listener;
        this.bindingList = new ArrayList<>();
    }

    @Override
    public final int getCount() {
        return this.dates.size();
    }

    @Override
    public final Object getItem(int i) {
        Object obj = this.dates.get(i);
        return obj;
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so an id names a slot rather than a particular day.
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        Object obj = this.dates.get(i);
        WomenHealthCalendarDisplayModel womenHealthCalendarDisplayModel = (WomenHealthCalendarDisplayModel) obj;
        WomenHealthCalendarDisplayModel womenHealthCalendarDisplayModel2 = womenHealthCalendarDisplayModel;
        TextBinding calenderSelectionDataBinding;
        // A new view is inflated and its binding recorded; a recycled view gets its binding back
        // from its root through DataBindingUtil.getBinding.
        if (view == null) {
            calenderSelectionDataBinding = (TextBinding) DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.adapter_women_health_calender_selection, viewGroup, false, null);
            view = calenderSelectionDataBinding.getRoot();
            ArrayList<TextBinding> arrayList = this.bindingList;
            arrayList.add(calenderSelectionDataBinding);
        } else {
            Object obj2 = DataBindingUtil.getBinding(view);
            calenderSelectionDataBinding = (TextBinding) obj2;
        }
        calenderSelectionDataBinding.setData(womenHealthCalendarDisplayModel);
        // This runs on every bind, so the same selected day can be reported again whenever its
        // cell is redrawn.
        if (StringsKt.equals(action, "edit", true)) {
            if (womenHealthCalendarDisplayModel2.enabled && womenHealthCalendarDisplayModel2.selected) {
                listener.onDateSelected(CommonUtils.toDate(womenHealthCalendarDisplayModel2.date), false);
            }
        } else {
            // Here the match is on the exact date with no startOfDay, and when currentDate is null
            // every day starts out unselected.
            womenHealthCalendarDisplayModel2.selected = Intrinsics.areEqual(CommonUtils.toDate(womenHealthCalendarDisplayModel2.date), CalendarSelection.currentDate);
            // Preselect the day matching the requested date when nothing is chosen yet
            if (CalendarSelection.currentDate == null && Intrinsics.areEqual(CommonUtils.startOfDay(CommonUtils.toDate(womenHealthCalendarDisplayModel2.date)), CommonUtils.startOfDay(selectedDate))) {
                // Setting the shared date stops this branch firing for later cells, so only the
                // first matching day bound is preselected and reported.
                CalendarSelection.currentDate = CommonUtils.toDate(womenHealthCalendarDisplayModel2.date);
                womenHealthCalendarDisplayModel2.selected = true;
                listener.onDateSelected(CommonUtils.toDate(womenHealthCalendarDisplayModel2.date), false);
            }
        }
        calenderSelectionDataBinding.textView.setOnClickListener(new ItemClickHandler(womenHealthCalendarDisplayModel2, this, i, 7));
        // Flushes the bindings now, so a recycled cell shows its new day at once instead of on the
        // next frame.
        calenderSelectionDataBinding.executePendingBindings();
        return view;
    }
}
