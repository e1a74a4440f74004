/*
 * Shows calendar days in a seven-column grid and keeps the day models, selected date, type string
 * and day-selection listener on the view. The grid's adapter is built lazily through a ViewFactory
 * and fetched by a private getter. The constructor stores every field before setAdapter forces
 * that lazy value, so the factory runs only after the fields are filled.
 */
package app.dashboard;

import android.content.Context;
import android.widget.GridView;

import caldabex.reflex.activity.WomenHealthCalendarActivity;

import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarGridView extends GridView {

    public ArrayList<WomenHealthCalendarDisplayModel> days;

    public Date selectedDate;

    public String type;

    public WomenHealthCalendarActivity.DateSelectListener daySelectListener;

    /**
     * Lazy holder for the adapter; its value is first computed when getGridViewAdapter is called
     * from the constructor.
     */
    public final kotlin.Lazy gridAdapter;

    public CalendarGridView(Context context, Date selectedDate, ArrayList<WomenHealthCalendarDisplayModel> data, String type, WomenHealthCalendarActivity.DateSelectListener daySelectListener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(selectedDate, "selectedDate");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(daySelectListener, "daySelectListener");
        new Date();
        ViewFactory adapterFactory = new ViewFactory(this, 8);
        this.gridAdapter = kotlin.LazyKt.lazy(adapterFactory);
        // Clears a static cache shared by all users of DateCache, so each new grid starts without
        // values left by an earlier one.
        DateCache.cache = null;
        this.days = data;
        this.selectedDate = selectedDate;
        this.type = type;
        this.daySelectListener = daySelectListener;
        getContext();
        // One column per day of the week
        setNumColumns(7);
        setAdapter(getGridViewAdapter());
    }

    /**
     * Casts the lazy value, so the factory must yield a CalendarDateAdapter or this throws
     * ClassCastException.
     */
    private CalendarDateAdapter getGridViewAdapter() {
        Object value = gridAdapter.getValue();

        return (CalendarDateAdapter) value;
    }
}
