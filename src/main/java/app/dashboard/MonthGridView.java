/*
 * Lays out month models in a three-column grid backed by a MonthGridAdapter. It copies event types
 * from a date-keyed map onto those models, then asks the grid to redraw.
 */
package app.dashboard;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.GridView;

import com.titan.smartworld.R;

import caldabex.reflex.callbacks.CalendarEventType;
import app.util2.CommonUtils;

import caldabex.reflex.activity.CalendarActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class MonthGridView extends GridView {
    public CalendarActivity.DateSelectListener itemSelectListener;
    public final kotlin.Lazy adapterLazy;
    public ArrayList<CalendarDisplayModel> months;

    public MonthGridView(Context context, ArrayList<CalendarDisplayModel> months, CalendarActivity.DateSelectListener listener) {
        super(context);
        this.adapterLazy = kotlin.LazyKt.lazy(new ViewFactory(this, 2));
        new LinkedHashMap<>();
        // Clears the shared selection that every adapter reads, so the next bind of the current
        // month's cell taps it again.
        SelectedDate.selectedDate = null;
        this.itemSelectListener = listener;
        this.months = months;
        this.setNumColumns(3);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        this.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        this.setVerticalSpacing((int)this.getContext().getResources().getDimension(R.dimen.fitnessCalendarMonthGridViewVerticalSpacing));
        this.setHorizontalSpacing((int)this.getContext().getResources().getDimension(R.dimen.fitnessCalendarMonthGridViewHorizontalSpacing));
        this.setAdapter(this.getViewPagerAdapter());
    }

    private final MonthGridAdapter getViewPagerAdapter() {
        return (MonthGridAdapter)this.adapterLazy.getValue();
    }

    /**
     * Only models whose date is a key get a new type; the others keep theirs, and a null value
     * becomes NONE. Keys match through Date.equals, so each key must equal CommonUtils.toDate of
     * the model date to the millisecond. A null or empty map changes nothing, but the grid is
     * still refreshed.
     */
    public final void applyEventTypes(HashMap<Date, CalendarEventType> eventsList) {
        MonthGridAdapter adapter = this.getViewPagerAdapter();
        CalendarEventType type;
        if(eventsList != null && !eventsList.isEmpty()) {
            int i = 0;
            for(int size = adapter.months.size(); i < size; ++i) {
                CalendarDisplayModel model = adapter.months.get(i);
                if(eventsList.containsKey(CommonUtils.toDate(model.date))) {
                    model = adapter.months.get(i);
                    type = eventsList.get(CommonUtils.toDate(model.date));
                    if(type == null) {
                        type = CalendarEventType.NONE;
                    }

                    model.setType(type);
                }
            }
        }

        adapter.notifyDataSetChanged();
        this.invalidate();
    }
}
