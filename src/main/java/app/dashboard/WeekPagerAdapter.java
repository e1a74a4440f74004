/*
 * Pager adapter whose pages are month grids of 42 days, six weeks of seven, starting at the week
 * that holds the month's first days. Each page's month comes from CalendarUtils.getMonthStartDate,
 * using the account creation date, the adapter's calendar time, the page position and the page
 * count. Every day cell gets an event mode from eventsList and an active flag. The cells go into a
 * MonthGridView2, which also receives the range ends passed to this adapter.
 */
package app.dashboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.camera2.CalendarHelper;
import app.media.CalendarUtils;
import app.util2.CommonUtils;
import caldabex.reflex.activity.CalendarActivity.DateSelectListener;
import caldabex.reflex.callbacks.CalendarEventType;
import caldabex.reflex.callbacks.MetricType;
import kotlin.Triple;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class WeekPagerAdapter extends PagerAdapter {


    public final Calendar calendar;
    public final ArrayList<Integer> instantiatedPositions;
    public List<? extends Date> eventsList;
    public final Context context;
    public final Date accountCreatedOn;
    /**
     * Page count. It is also passed to getMonthStartDate so that a position can be mapped to a
     * month.
     */
    public final int monthCount;
    public final DateSelectListener listener;
    public final MetricType type;
    public final Date wStartDate;
    public final Date wEndDate;


    @Override
    public final int getCount() {
        return this.monthCount;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(object, "object");
        return Intrinsics.areEqual(view, object);
    }

    @Override
    public final int getItemPosition(Object object) {
        Intrinsics.checkNotNullParameter(object, "object");
        // notifyDataSetChanged never rebuilds existing pages, so a changed eventsList shows only
        // on pages instantiated later.
        return POSITION_UNCHANGED;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object view) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(view, "view");
        if (this.instantiatedPositions.indexOf(position) != -1) {
            this.instantiatedPositions.remove(Integer.valueOf(position));
        }
        container.removeView((View) view);
    }


    @Override
    public final Object instantiateItem(ViewGroup collection, int position) {
        Intrinsics.checkNotNullParameter(collection, "collection");
        Context context = this.context;
        CalendarUtils calendarUtils = CalendarUtils.INSTANCE;

        Date selectedMonth = calendarUtils.getMonthStartDate(accountCreatedOn, this.calendar.getTime(),
                position, monthCount);
        ArrayList<CalendarDisplayModel> dateList = new ArrayList<>();
        Calendar selectedDate = CommonUtils.newEnglishCalendar();
        selectedDate.setTime(selectedMonth);
        // Moving into week 1 of the month and then aligning to that week's start through
        // startOfWeek and startOfDay puts the first cell at a week start. Leading days of the
        // previous month can then fill the first row.
        selectedDate.set(Calendar.WEEK_OF_MONTH, 1);
        Date start = selectedDate.getTime();
        Intrinsics.checkNotNullExpressionValue(start, "time");
        selectedDate.setTimeInMillis(CommonUtils.startOfDay(CommonUtils.startOfWeek(start)).getTime());
        Date accountCreatedDate = CommonUtils.startOfDay(accountCreatedOn);
        Date now = CalendarHelper.getTime(calendar, "calendar.time");

        // six rows of seven days
        int currentDayOfWeek = 0;
        while (currentDayOfWeek < 42) {
            Triple yearMonthDate = CommonUtils.toYearMonthDay(selectedDate);
            CalendarEventType mode;
            // A match needs a list entry equal to the cell's start-of-day Date. A match marks the
            // cell MULTIPLE, and anything else gets NONE.
            if (eventsList != null && eventsList.contains(CommonUtils.startOfDay(selectedDate.getTime()))) {
                mode = CalendarEventType.MULTIPLE;
            } else {
                mode = CalendarEventType.NONE;
            }
            boolean active;
            // A day is active only if it is not before the creation day, not after now, and in the
            // page's month. Example: if the account was created on the 10th of this page's month,
            // the 9th is inactive, and the 10th is active because its start of day equals the
            // creation day's. Days of the neighbouring months are always inactive.
            if (selectedDate.getTime().before(accountCreatedDate) || selectedDate.getTime().after(now))
                active = false;
            else active = CommonUtils.isSameMonth(selectedDate.getTime(), selectedMonth);
            CalendarDisplayModel calendarDisplayModel = new CalendarDisplayModel(yearMonthDate, mode, active, null, 20);
            dateList.add(calendarDisplayModel);
            // Field 5 is Calendar.DATE, so each pass advances one day, and the calendar rolls over
            // month and year ends.
            selectedDate.add(5, 1);
            ++currentDayOfWeek;
        }


        // The MonthGridView2 constructor writes wStartDate and wEndDate into the shared
        // CalendarColors range, so building any page resets that range.
        MonthGridView2 pageView2 = new MonthGridView2(context, dateList, this.listener, accountCreatedOn, type, wStartDate, wEndDate);
        pageView2.setTag(position);
        if (this.instantiatedPositions.indexOf(position) == -1) {
            this.instantiatedPositions.add(position);
        }
        collection.addView(pageView2);
        return pageView2;
    }


    public WeekPagerAdapter(Context context, Date accountCreatedOn, int monthCount,
                            DateSelectListener listener, MetricType type, Date wStartDate, Date wEndDate) {
        super();
        Intrinsics.checkNotNullParameter(accountCreatedOn, "accountCreatedOn");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(wStartDate, "wStartDate");
        Intrinsics.checkNotNullParameter(wEndDate, "wEndDate");
        this.context = context;
        this.accountCreatedOn = accountCreatedOn;
        this.monthCount = monthCount;
        this.listener = listener;
        this.type = type;
        this.wStartDate = wStartDate;
        this.wEndDate = wEndDate;
        this.calendar = CommonUtils.newEnglishCalendar();
        this.instantiatedPositions = new ArrayList<>();
        this.eventsList = EmptyList.INSTANCE;
        return;
    }

}
