/*
 * Grid adapter that binds one CalendarDisplayModel per cell through a data-binding layout, passing
 * along the metric type and the cell position. It reports taps on non-future cells to a date
 * listener. The backing list is the live dates field, which MonthGridView2 mutates in place before
 * asking for a refresh.
 */
package app.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.databinding.SummaryBinding2;
import app.util2.CommonUtils;
import caldabex.reflex.activity.CalendarActivity.DateSelectListener;
import caldabex.reflex.callbacks.CalendarEventType;
import caldabex.reflex.callbacks.MetricType;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;

public final class DayGridAdapter extends BaseAdapter {

    /**
     * Read on every getView and getCount call, so changes show after notifyDataSetChanged.
     */
    public ArrayList<CalendarDisplayModel> dates;

    public DateSelectListener listener;

    public Date date;

    public final MetricType type;

    /**
     * Collects every binding this adapter inflates. Recycled cells add nothing, so its size equals
     * the number of distinct cell views created.
     */
    public final ArrayList<SummaryBinding2> bindingList;

    public final Context context;

    @Override
    public final View getView(final int position, View convertView, ViewGroup container) {
        final CalendarDisplayModel dayItem = dates.get(position);
        Intrinsics.checkNotNullExpressionValue(dayItem, "dates[position]");
        final CalendarDisplayModel model = dayItem;
        SummaryBinding2 binding;
        if (convertView == null) {
            binding = SummaryBinding2.inflate(LayoutInflater.from(this.context), container, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026(context), parent, false)");
            convertView = binding.getRoot();
            convertView.setTag(binding);
            this.bindingList.add(binding);
        } else {
            // Recycled views carry their binding as the view tag, so bindingList grows only when a
            // view is inflated.
            binding = (SummaryBinding2) convertView.getTag();
            Intrinsics.checkNotNullExpressionValue(binding, "convertView.tag");
        }

        binding.setStatus(model.type);
        binding.setConfig(this.type);
        // Each bind clears the model's selected flag before the model reaches the layout.
        model.selected = false;
        binding.setProfile(model);
        binding.setCount(position);

        binding.summaryView.setOnClickListener(view -> {
            // Future days ignore taps. Other days report their date as the changed date.
            if (model.getFuture()) return;
            Date selectedDate = CommonUtils.toDate(model.date);
            String type = CalendarEventType.NONE.toString();
            DateSelectListener listener = this.listener;
            listener.onDateChanged(model.date);
        });
        // Applies the binding immediately, so a recycled view shows this position's values before
        // it is returned rather than on a later frame.
        binding.executePendingBindings();
        return convertView;
    }

    @Override
    public final int getCount() {
        return this.dates.size();
    }

    @Override
    public final Object getItem(int position) {
        Object item = this.dates.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "dates[position]");
        return item;
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so they do not stay stable when the list changes.
        return position;
    }


    public DayGridAdapter(Context context, ArrayList<CalendarDisplayModel> dates, DateSelectListener listener, Date date, MetricType type) {
        this.context = context;
        this.dates = dates;
        this.listener = listener;
        this.date = date;
        this.type = type;
        this.bindingList = new ArrayList<>();
    }
}
