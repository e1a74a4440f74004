/*
 * Shows a horizontally paged month calendar, with one page per month from the account creation
 * month through the month of the today calendar. Setting the creation date computes the page count
 * and installs a fresh MonthPagerAdapter on the pager. Each page that the adapter instantiates is
 * a DayGridView of 42 day models, built from that page's month start. The event map is only held
 * here, through its getter and setter.
 */
package app.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.camera2.CalendarHelper;
import app.databinding.CalendarPagerBinding;
import app.media.CalendarUtils;
import caldabex.reflex.callbacks.CalendarEventType;
import app.util2.CommonUtils;

import caldabex.reflex.activity.CalendarActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class CalendarPagerView extends FrameLayout {
    /**
     * Captured once, at construction. Both the default creation date and the month count are
     * measured against this instant.
     */
    public final Calendar today = CommonUtils.newEnglishCalendar();
    /**
     * Number of pages. It is set only by setUserAccountCreatedOn and stays 0 until that call.
     */
    public int monthCount;
    public HashMap<Date, CalendarEventType> eventsList = new HashMap<>();
    public final kotlin.Lazy pagerAdapter;
    public Date userAccountCreatedOn;
    public CalendarActivity.DateSelectListener itemSelectListener;
    public CalendarPagerBinding binding;

    /**
     * Inflates the pager layout into this view and keeps up to two pages on each side of the
     * current one alive. The creation date defaults to today, but no adapter is attached until
     * setUserAccountCreatedOn runs.
     */
    public CalendarPagerView(Context ctx, CalendarActivity.DateSelectListener itemSelectListener) {
        super(ctx);
        pagerAdapter = kotlin.LazyKt.lazy(new ViewFactory(this, 1));
        new LinkedHashMap<>();
        Date time = today.getTime();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
        userAccountCreatedOn = time;
        this.itemSelectListener = itemSelectListener;
        CalendarPagerBinding binding = CalendarPagerBinding.inflate(LayoutInflater.from(getContext()), this);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = binding;
        binding.pager.setOffscreenPageLimit(2);
    }

    public final Date getUserAccountCreatedOn() {
        return userAccountCreatedOn;
    }

    public final void setUserAccountCreatedOn(Date value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        userAccountCreatedOn = value;
        Date monthEndDate = today.getTime();
        Calendar createdOn = CommonUtils.newEnglishCalendar();
        Calendar monthEnd = CommonUtils.newEnglishCalendar();
        createdOn.setTime(value);
        monthEnd.setTime(monthEndDate);
        // Calendar.get(1) is YEAR and get(2) is the zero-based MONTH.
        int yearsInMonths = (monthEnd.get(1) - createdOn.get(1)) * 12;
        // Months from the creation month up to the current month, both included
        monthCount = monthEnd.get(2) + 1 - (createdOn.get(2) + 1) + yearsInMonths + 1;
        CalendarPagerBinding binding = this.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Each call builds a new adapter that replaces any previous one, so earlier pages are
        // discarded and the pager returns to its first page.
        binding.pager.setAdapter(new MonthPagerAdapter(getContext(), userAccountCreatedOn, monthCount, itemSelectListener));
        CalendarPagerBinding binding2 = this.binding;
        if (binding2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.pager.setCurrentItem(0);
    }

    private final MonthPagerAdapter getViewPagerAdapter() {
        return (MonthPagerAdapter) pagerAdapter.getValue();
    }

    public final HashMap<Date, CalendarEventType> getEventsList() {
        return eventsList;
    }

    public final void setEventsList(HashMap<Date, CalendarEventType> hashMap) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hashMap, "<set-?>");
        eventsList = hashMap;
    }

    /**
     * Builds month pages on demand for the ViewPager. instantiatedPages records the positions
     * currently attached: instantiateItem adds them and destroyItem removes them.
     */
    public static final class MonthPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        public final Context context;
        public final Date accountCreatedOn;
        public final int pageCount;
        public final Calendar calendar;
        public final CalendarActivity.DateSelectListener listener;
        public final ArrayList<Integer> instantiatedPages;

        public MonthPagerAdapter(Context context, Date date, int pageCount, CalendarActivity.DateSelectListener listener) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "accountCreatedOn");
            this.context = context;
            this.accountCreatedOn = date;
            this.pageCount = pageCount;
            this.listener = listener;
            this.calendar = CommonUtils.newEnglishCalendar();
            this.instantiatedPages = new ArrayList<>();
            new HashMap<>();
        }

        @Override
        public final int getCount() {
            return pageCount;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(object, "object");
            // The page object returned by instantiateItem is the DayGridView itself, so a view
            // belongs to a page only when both are the same instance.
            return kotlin.jvm.internal.Intrinsics.areEqual(view, object);
        }

        @Override
        public final int getItemPosition(Object object) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(object, "object");
            // -1 is POSITION_NONE, so after notifyDataSetChanged the pager destroys and re-creates
            // every page instead of keeping the old views.
            return -1;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object view) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(container, "container");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
            if (instantiatedPages.indexOf(position) != -1) {
                // Removes by Integer value, not by index; remove(int) would drop the element at
                // that index instead.
                instantiatedPages.remove(Integer.valueOf(position));
            }
            container.removeView((View) view);
        }

        @Override
        public final Object instantiateItem(ViewGroup collection, int position) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(collection, "collection");
            Context context = MonthPagerAdapter.this.context;
            CalendarUtils calendarUtils = CalendarUtils.INSTANCE;
            Date date = MonthPagerAdapter.this.accountCreatedOn;
            Date calendarDate = MonthPagerAdapter.this.calendar.getTime();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(calendarDate, "calendar.time");
            int pageCount = MonthPagerAdapter.this.pageCount;
            // The month for this page is derived from the creation date, the adapter's calendar
            // time, the position and the page count. The rest of this method only relies on it
            // lying within the wanted month.
            Date monthStartDate = calendarUtils.getMonthStartDate(date, calendarDate, position, pageCount);

            ArrayList<CalendarDisplayModel> dateModels = new ArrayList<>();
            Calendar selectedDate = CommonUtils.newEnglishCalendar();
            selectedDate.setTime(monthStartDate);

            // Field 4 is WEEK_OF_MONTH; setting it to 1 moves into the first week of that month.
            // The grid then starts at the start of day of CommonUtils.startOfWeek of that date,
            // which can fall in the previous month.
            selectedDate.set(4, 1);

            Date weekDate = selectedDate.getTime();

            selectedDate.setTimeInMillis(CommonUtils.startOfDay(CommonUtils.startOfWeek(weekDate)).getTime());
            Date rangeStart = CommonUtils.startOfDay(accountCreatedOn);
            Date rangeEnd = CalendarHelper.getTimeFromCalendar(calendar, "calendar.time");
            // Six weeks of days starting from the first week of the month
            for (int i = 0; i < 42; ++i) {
                kotlin.Triple dateTriple = CommonUtils.toYearMonthDay(selectedDate);
                CalendarEventType type = CalendarEventType.NONE;

                // A day is enabled only when it lies between the start of the creation day and
                // rangeEnd, both ends included, and is in the same month as the page. Leading and
                // trailing days from neighbouring months are still built, but disabled.
                boolean enabled = selectedDate.getTime().before(rangeStart) || selectedDate.getTime().after(rangeEnd) ? false : CommonUtils.isSameMonth(selectedDate.getTime(), monthStartDate);

                // Passing 20 sets bit 16, so monthName is empty; the event type starts as NONE.
                CalendarDisplayModel model = new CalendarDisplayModel(dateTriple, type, enabled, null, 20);
                dateModels.add(model);

                // Field 6 is DAY_OF_YEAR. Adding one day rolls over month and year boundaries, so
                // the 42 steps cover six full weeks.
                selectedDate.add(6, 1);
            }

            DayGridView dayGridView = new DayGridView(context, dateModels, listener);
            dayGridView.setTag(position);
            if (instantiatedPages.indexOf(position) == -1) {
                instantiatedPages.add(position);
            }

            collection.addView(dayGridView);
            return dayGridView;
        }
    }
}
