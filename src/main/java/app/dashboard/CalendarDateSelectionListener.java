/*
 * Applies a tapped date to the shared selectedDates list of a WomenHealthCalendarView, then
 * reports the whole list to that view's itemSelectListener. Outside edit mode only one date is
 * kept, while in edit mode each tap toggles a date in or out.
 */
package app.dashboard;

import caldabex.reflex.activity.WomenHealthCalendarActivity;

import java.util.Date;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarDateSelectionListener implements WomenHealthCalendarActivity.DateSelectListener {

    public final WomenHealthCalendarView calendarView;

    public CalendarDateSelectionListener(WomenHealthCalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public final void onDateSelected(Date date, boolean selected) {
        WomenHealthCalendarView view;
        WomenHealthCalendarActivity.DatesSelectListener listener;
        // The check ignores case, so any other type, including the empty default, replaces the
        // selection with this one date.
        if (!StringsKt.equals(this.calendarView.calendarType, "edit", true)) {
            this.calendarView.selectedDates.clear();
            this.calendarView.selectedDates.add(date);
            view = this.calendarView;
            listener = view.itemSelectListener;
            if (listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("itemListener");
                throw null;
            }
        } else if (selected) {
            // removeAll drops every equal entry. For example, with the 3rd and 5th held, tapping
            // the selected 5th leaves only the 3rd.
            this.calendarView.selectedDates.removeAll(CollectionsKt.listOf(new Date[]{date}));
            view = this.calendarView;
            listener = view.itemSelectListener;
            if (listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("itemListener");
                throw null;
            }
        } else {
            // The contains test stops a date from being added twice.
            if (!this.calendarView.selectedDates.contains(date)) {
                this.calendarView.selectedDates.add(date);
            }
            view = this.calendarView;
            listener = view.itemSelectListener;
            if (listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("itemListener");
                throw null;
            }
        }
        // The view's own list is passed, not a copy.
        listener.onDatesSelected(view.selectedDates);
    }
}
