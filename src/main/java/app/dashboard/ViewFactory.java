/*
 * Produces on demand the adapter or value a custom view needs, as a zero-argument Kotlin function
 * that views wrap in kotlin.Lazy. Each instance pairs an owner view with a kind number. invoke
 * casts the owner to the type that kind expects, reads its fields, checks the required ones and
 * builds the matching object. The same class therefore serves day grids, month grids, pagers, task
 * lists, a navigation bar and a week scale. The owner's fields are read only when invoke runs, so
 * the owner must assign them before the lazy value is first requested.
 */
package app.dashboard;

import android.content.Context;
import android.view.ViewGroup;

import app.adapters.ArticlesAdapter;
import app.adapters.DailyTasksAdapter;
import app.adapters.SummaryTasksAdapter;
import calendar.CalendarDefaults;
import api.request.CycleDay;
import caldabex.reflex.callbacks.CalendarEventType;
import caldabex.reflex.activity.CalendarActivity;
import caldabex.reflex.activity.WomenHealthCalendarActivity;
import caldabex.reflex.view.DailyOptimizerActiveTasks;
import caldabex.reflex.view.DailyOptimizerArticlesView;
import caldabex.reflex.view.TitanDailyOptimizerActiveTasks;
import caldabex.reflex.widget.BottomNavBar;
import caldabex.reflex.widget.HeartRateWeekScale;
import app.model.BottomNavAdapter;
import app.model.NavMenuItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// Lazily builds the adapter (or value) for the owning view; kind selects which one.
public final class ViewFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Chooses the branch in invoke: 0 to 10 each expect a specific owner type, and any other value
     * falls to the weekday-names branch.
     */
    public final int kind;

    /**
     * The view the result is built for. It is cast per kind, so pairing a kind with a different
     * view type throws ClassCastException on invoke.
     */
    public final ViewGroup owner;

    @Override
    public final Object invoke() {
        // Each case reads from the owner only what the target constructor needs. A null in a
        // checked field throws UninitializedPropertyAccessException with the given property name
        // instead of passing null on.
        switch (this.kind) {
            // Used by DayGridView through its lazy adapter. The DayAdapter receives the view's
            // daysList object itself, so type changes made to that list are what the adapter
            // renders.
            case 0: {
                Context context = ((DayGridView) this.owner).getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
                DayGridView dayGridView = (DayGridView) this.owner;
                ArrayList<CalendarDisplayModel> arrayList2 = dayGridView.daysList;
                if (arrayList2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("daysList");
                    throw null;
                }
                CalendarActivity.DateSelectListener dateSelectListener = dayGridView.listener;
                if (dateSelectListener == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
                // kotlin.Lazy runs this at most once per lazy value, so a DayGridView keeps a
                // single adapter for its lifetime.
                return new DayAdapter(context, arrayList2, dateSelectListener);
            }
            // The account creation date and month count are passed on unchecked; only the item
            // listener is required.
            case 1: {
                Context context = ((CalendarPagerView) this.owner).getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
                Date date = ((CalendarPagerView) this.owner).getUserAccountCreatedOn();
                CalendarPagerView calendarPagerView = (CalendarPagerView) this.owner;
                int monthCount = calendarPagerView.monthCount;
                CalendarActivity.DateSelectListener itemListener = calendarPagerView.itemSelectListener;
                if (itemListener == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("itemListener");
                    throw null;
                }
                CalendarPagerView.MonthPagerAdapter monthPagerAdapter = new CalendarPagerView.MonthPagerAdapter(context, date, monthCount, itemListener);
                // The events list is only required to be non-null here.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((CalendarPagerView) this.owner).getEventsList(), "<set-?>");
                return monthPagerAdapter;
            }
            // The messages here say monthsList and monthSelectListener, while the fields read are
            // months and itemSelectListener; look up failures by field.
            case 2: {
                Context context = ((MonthGridView) this.owner).getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
                MonthGridView monthGridView = (MonthGridView) this.owner;
                ArrayList<CalendarDisplayModel> arrayList2 = monthGridView.months;
                if (arrayList2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("monthsList");
                    throw null;
                }
                CalendarActivity.DateSelectListener monthSelectListener = monthGridView.itemSelectListener;
                if (monthSelectListener == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("monthSelectListener");
                    throw null;
                }
                return new MonthGridAdapter(context, arrayList2, monthSelectListener);
            }
            // List, listener, date and metric type are all required, and the first null one stops
            // construction with an exception.
            case 3: {
                Context context = ((MonthGridView2) this.owner).getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
                MonthGridView2 monthGridView2 = (MonthGridView2) this.owner;
                ArrayList<CalendarDisplayModel> arrayList2 = monthGridView2.dates;
                if (arrayList2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("daysList");
                    throw null;
                }
                CalendarActivity.DateSelectListener dateSelectListener = monthGridView2.weekSelectListener;
                if (dateSelectListener == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
                Date date1 = monthGridView2.date;
                if (date1 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("accountCreatedOn");
                    throw null;
                }
                caldabex.reflex.callbacks.MetricType calendarEventType = monthGridView2.type;
                if (calendarEventType == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("calendarEventType");
                    throw null;
                }
                return new DayGridAdapter(context, arrayList2, dateSelectListener, date1, calendarEventType);
            }
            // The listener comes from the static CalendarDefaults.itemSelectListener, not from the
            // view, so it must be set globally before this runs. The view type and the week start
            // and end dates pass through unchecked.
            case 4: {
                Context context = ((CalendarView) this.owner).getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
                Date date = ((CalendarView) this.owner).getUserAccountCreatedOn();
                CalendarView calendarView = (CalendarView) this.owner;
                int i = calendarView.monthsCount;
                CalendarActivity.DateSelectListener dateSelectListener = CalendarDefaults.itemSelectListener;
                if (dateSelectListener == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("itemListener");
                    throw null;
                }
                caldabex.reflex.callbacks.MetricType calendarEventType = calendarView.viewType;
                Date date1 = calendarView.getWeekStartDate();
                Date date2 = ((CalendarView) this.owner).getWeekEndDate();
                WeekPagerAdapter weekPagerAdapter = new WeekPagerAdapter(context, date, i, dateSelectListener, calendarEventType, date1, date2);
                // The events list is assigned after construction instead of being passed in, so
                // the adapter's constructor cannot rely on it.
                weekPagerAdapter.eventsList = ((CalendarView) this.owner).getEventsList();
                return weekPagerAdapter;
            }
            // Cases 5 to 7 return null instead of throwing when getContext returns null, so the
            // lazy value itself can be null for these owners.
            case 5: {
                Context context = ((DailyOptimizerActiveTasks) this.owner).getContext();
                if (context != null)
                    return new DailyTasksAdapter(context);
                return null;
            }
            case 6: {
                Context context = ((DailyOptimizerArticlesView) this.owner).getContext();
                if (context != null)
                    return new ArticlesAdapter(context);
                return null;
            }
            case 7: {
                Context context = ((TitanDailyOptimizerActiveTasks) this.owner).getContext();
                if (context != null)
                    return new SummaryTasksAdapter(context);
                return null;
            }
            case 8: {
                Context context = ((CalendarGridView) this.owner).getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
                CalendarGridView calendarGridView = (CalendarGridView) this.owner;
                ArrayList<WomenHealthCalendarDisplayModel> arrayList2 = calendarGridView.days;
                if (arrayList2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("daysList");
                    throw null;
                }
                // The selected date is the one input here that is not checked and may be null;
                // list, type and listener are required.
                Date selectedDate = calendarGridView.selectedDate;
                String type = calendarGridView.type;
                if (type == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("type");
                    throw null;
                }
                WomenHealthCalendarActivity.DateSelectListener daySelectListener = calendarGridView.daySelectListener;
                if (daySelectListener == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
                return new CalendarDateAdapter(context, arrayList2, selectedDate, type, daySelectListener);
            }
            case 9: {
                // The start, end and selected dates are read without checks and can reach the
                // pager adapter as null.
                Context context = ((WomenHealthCalendarView) this.owner).getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
                WomenHealthCalendarView womenHealthCalendarView = (WomenHealthCalendarView) this.owner;
                Date date = womenHealthCalendarView.startDate;
                Date date1 = womenHealthCalendarView.endDate;
                Date date2 = womenHealthCalendarView.selectedDate;
                int i1 = womenHealthCalendarView.monthCount;
                List<CycleDay> womenHealthList = womenHealthCalendarView.womenHealthList;
                if (womenHealthList == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("womenHealthList");
                    throw null;
                }
                // Both lists are cast to ArrayList, so a womenHealthList or highlightedList of
                // another List implementation throws ClassCastException here.
                ArrayList<CycleDay> arrayList2 = (ArrayList) womenHealthList;
                List<CycleDay> currentCycleList = womenHealthCalendarView.highlightedList;
                if (currentCycleList == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("currentCycleList");
                    throw null;
                }
                ArrayList<CycleDay> arrayList = (ArrayList) currentCycleList;
                // Calendar type and selection listener are forwarded as they are, null included.
                String calendarType = womenHealthCalendarView.calendarType;
                CalendarDateSelectionListener selectionListener = womenHealthCalendarView.selectionListener;
                return new WomenHealthCalendarView.CalendarPagerAdapter(context, date, date1, date2, i1, arrayList2, arrayList, calendarType, selectionListener);
            }
            case 10: {
                Context context = ((BottomNavBar) this.owner).getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
                // The items list goes to the adapter unchecked, so a null list reaches
                // BottomNavAdapter as null.
                ArrayList<NavMenuItem> arrayList1 = ((BottomNavBar) this.owner).items;
                return new BottomNavAdapter(context, arrayList1);
            }
            // Any kind outside 0 to 10 builds seven short weekday names from string resources,
            // Sunday first. Index 0 is Sunday and index 6 is Saturday, and the owner must be a
            // HeartRateWeekScale.
            default:
                return new String[]{
                        ((HeartRateWeekScale) this.owner).getContext().getString(com.titan.smartworld.R.string.sunday_short_name),
                        ((HeartRateWeekScale) this.owner).getContext().getString(com.titan.smartworld.R.string.monday_short_name),
                        ((HeartRateWeekScale) this.owner).getContext().getString(com.titan.smartworld.R.string.tuesday_short_name),
                        ((HeartRateWeekScale) this.owner).getContext().getString(com.titan.smartworld.R.string.wednesday_short_name),
                        ((HeartRateWeekScale) this.owner).getContext().getString(com.titan.smartworld.R.string.thursday_short_name),
                        ((HeartRateWeekScale) this.owner).getContext().getString(com.titan.smartworld.R.string.friday_short_name),
                        ((HeartRateWeekScale) this.owner).getContext().getString(com.titan.smartworld.R.string.saturday_short_name)};
        }
    }

    public ViewFactory(ViewGroup owner, int kind) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.kind = kind;
        this.owner = owner;
    }
}
