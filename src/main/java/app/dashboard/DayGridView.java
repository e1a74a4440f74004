/*
 * Shows a seven-column grid of day models and lets callers tag each day with an event type. The
 * adapter is built lazily through ViewFactory kind 0, which reads daysList and listener from this
 * view, so the adapter works on the same list object. applyDayStates writes a type into each model
 * of that list and then asks the adapter and the grid to redraw.
 */
package app.dashboard;

import android.content.Context;
import android.widget.GridView;

import caldabex.reflex.callbacks.CalendarEventType;
import caldabex.reflex.activity.CalendarActivity;
import app.util2.CommonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import kotlin.collections.CollectionsKt;

public final class DayGridView extends GridView {
    public final kotlin.Lazy adapterLazy;
    public ArrayList<CalendarDisplayModel> daysList;
    public CalendarActivity.DateSelectListener listener;

    public final void applyDayStates(HashMap<Date, CalendarEventType> hashMap) {
        DayAdapter gridViewAdapter = getGridViewAdapter();
        // A null or empty map skips the loop and leaves every day's type as it was, but the
        // refresh below still runs.
        if (hashMap != null && !hashMap.isEmpty()) {
            Iterator<CalendarDisplayModel> it = gridViewAdapter.dates.iterator();
            int i = 0;
            while (true) {
                int i2 = i + 1;
                if (!it.hasNext()) {
                    break;
                }
                // The index is counted alongside the iterator; a negative value can only mean it
                // wrapped past Integer.MAX_VALUE entries.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                // Days missing from the map are reset to NONE.
                CalendarEventType calendarDayType = hashMap.get(CommonUtils.toDate(it.next().date));
                // Lookup needs a key Date equal to the converted day down to the millisecond.
                if (calendarDayType != null) {
                    gridViewAdapter.dates.get(i).type = calendarDayType;
                } else {
                    gridViewAdapter.dates.get(i).setType(CalendarEventType.NONE);
                }
                i = i2;
            }
        }
        gridViewAdapter.notifyDataSetChanged();
        invalidate();
    }

    private final DayAdapter getGridViewAdapter() {
        return (DayAdapter) this.adapterLazy.getValue();
    }

    public DayGridView(Context context, ArrayList<CalendarDisplayModel> arrayList, CalendarActivity.DateSelectListener dateSelectListener) {
        super(context);
        new LinkedHashMap<Object, Object>();
        this.adapterLazy = kotlin.LazyKt.lazy(new ViewFactory(this, 0));
        // Clearing the shared selection makes DayAdapter auto-select today's cell when this new
        // grid first renders.
        CalendarState.selectedDate = null;
        this.daysList = arrayList;
        this.listener = dateSelectListener;
        getContext();
        setNumColumns(7);
        // setAdapter forces the lazy adapter, so daysList and listener must already be assigned
        // above; otherwise ViewFactory throws UninitializedPropertyAccessException.
        setAdapter(getGridViewAdapter());
    }
}
