/*
 * Seven-column day grid whose cells come from a lazily built DayGridAdapter. updateStatuses merges
 * a date-to-event-type map into the adapter's models, updates the shared range and index in
 * CalendarColors, and redraws. Constructing any instance also writes the shared range, so the last
 * grid built or updated sets it for all grids.
 */
package app.dashboard;

import android.content.Context;
import android.widget.GridView;

import app.util2.CommonUtils;
import caldabex.reflex.activity.CalendarActivity.DateSelectListener;
import caldabex.reflex.callbacks.CalendarEventType;
import caldabex.reflex.callbacks.MetricType;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class MonthGridView2 extends GridView {

    public ArrayList<CalendarDisplayModel> dates;

    public Date date;

    public MetricType type;

    public DateSelectListener weekSelectListener;

    /**
     * Created by ViewFactory on first access. The constructor's setAdapter call is that first
     * access.
     */
    public final kotlin.Lazy adapterHolder;

    private DayGridAdapter getGridViewAdapter() {
        return (DayGridAdapter) adapterHolder.getValue();
    }

    public final void updateStatuses(final HashMap<Date, CalendarEventType> eventsList, Date selectedDate, Date endDate, int position) {
        CalendarColors.selectedIndex = position;
        DayGridAdapter gridViewAdapter = getGridViewAdapter();
        // The shared range is replaced only when both ends are given. Otherwise the previous range
        // stays.
        if (selectedDate != null && endDate != null) {
            CalendarColors.rangeStart = selectedDate;
            CalendarColors.rangeEnd = endDate;
        }
        int index = 0;
        // Lookup keys are CommonUtils.toDate of each model's date, so map keys must equal those
        // Date values. Example: a key mapped to STEPS sets the type to STEPS and selected to true.
        // A key mapped to null sets NONE and selected to false. A date absent from the map keeps
        // its type but is deselected.
        for (CalendarDisplayModel model : gridViewAdapter.dates) {
            if (eventsList != null && eventsList.containsKey(CommonUtils.toDate(model.date))) {
                CalendarEventType eventType = eventsList.get(CommonUtils.toDate(model.date));
                if (eventType != null) {
                    gridViewAdapter.dates.get(index).type = eventType;
                } else {
                    gridViewAdapter.dates.get(index).setType(CalendarEventType.NONE);
                }
                gridViewAdapter.dates.get(index).selected =
                        gridViewAdapter.dates.get(index).type != CalendarEventType.NONE;
            } else {
                gridViewAdapter.dates.get(index).selected = false;
            }
            index++;
        }
        // Models were changed in place, so the adapter must be told to rebind the visible cells.
        gridViewAdapter.notifyDataSetChanged();
        invalidate();
    }


    public MonthGridView2(Context context, ArrayList<CalendarDisplayModel> dates, DateSelectListener weekSelectListener,
                          Date date, MetricType type, Date wStartDate, Date wEndDate) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(weekSelectListener, "weekSelectListener");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(wStartDate, "wStartDate");
        Intrinsics.checkNotNullParameter(wEndDate, "wEndDate");
        // setAdapter runs last, after the fields below are assigned, and it is what forces this
        // lazy value.
        this.adapterHolder = kotlin.LazyKt.lazy(new ViewFactory(this, 3));
        this.dates = dates;
        this.date = date;
        this.type = type;
        CalendarColors.rangeStart = wStartDate;
        CalendarColors.rangeEnd = wEndDate;
        this.weekSelectListener = weekSelectListener;
        this.setNumColumns(7);
        this.setAdapter(this.getGridViewAdapter());
        return;
    }
}
