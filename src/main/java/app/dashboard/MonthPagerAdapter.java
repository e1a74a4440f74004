/*
 * Pager adapter with one page per year, counting back from the current year: page 0 is this year
 * and page n is n years earlier. Each page is a MonthGridView of twelve month cells. The cells
 * mark which months fall between the account creation month and today, which months have an event
 * on their first day, and which month is the last active one. Positions of attached pages are
 * tracked in instantiatedPositions.
 */
package app.dashboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.util2.CommonUtils;
import caldabex.reflex.activity.CalendarActivity.DateSelectListener;
import caldabex.reflex.callbacks.CalendarEventType;
import kotlin.Triple;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class MonthPagerAdapter extends PagerAdapter {


    public final Calendar calendar;
    public final ArrayList<Integer> instantiatedPositions;
    public List<? extends Date> eventsList;
    public final Context context;
    public final Date accountCreatedOn;
    /**
     * Number of year pages. CalendarYearView passes its yearCount here.
     */
    public final int monthCount;
    public final String[] monthNames;
    public final DateSelectListener listener;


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
        // notifyDataSetChanged never repositions or drops pages, so a new eventsList reaches only
        // pages built afterwards.
        return POSITION_UNCHANGED;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object view) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(view, "view");
        // Keeps the tracked positions matching the attached pages. Integer.valueOf makes this call
        // remove(Object) instead of remove(int index).
        if (this.instantiatedPositions.indexOf(position) != -1) {
            this.instantiatedPositions.remove(Integer.valueOf(position));
        }
        container.removeView((View) view);
    }


    @Override
    public final Object instantiateItem(ViewGroup collection, int position) {
        Intrinsics.checkNotNullParameter(collection, "collection");
        // Field 1 is Calendar.YEAR. The position counts years back from the year of the adapter's
        // creation.
        int year = this.calendar.get(1) - position;
        Context context = this.context;
        ArrayList<CalendarDisplayModel> dateList = new ArrayList<>();
        final Calendar accountCreatedCalendar = CommonUtils.newEnglishCalendar();
        accountCreatedCalendar.setTime(CommonUtils.startOfDay(accountCreatedOn));
        Integer dayOfMonth = 1;
        // Months are 0-based. The current year ends at the current month and earlier years end at
        // December. The creation year starts at the creation month and other years start at
        // January. Example: with the account created in March two years back and now June, page 0
        // activates months 0 to 5 and page 2 activates months 2 to 11.
        final Integer monthEnd = this.calendar.get(1) == year ? CommonUtils.newEnglishCalendar().get(2) : 11;
        final Integer monthStart = accountCreatedCalendar.get(1) == year ? accountCreatedCalendar.get(2) : 0;
        for (int monthOfYear = 0; monthOfYear < 12; ++monthOfYear) {
            Triple yearMonthDate = new Triple<>(year, monthOfYear + 1, dayOfMonth);
            boolean active;
            active = monthStart <= monthOfYear && monthOfYear <= monthEnd;
            String monthName = this.monthNames[monthOfYear];
            CalendarEventType mode;
            // Only the first day of each month is checked, and a list entry must equal that
            // start-of-day Date exactly to match.
            if (eventsList != null &&
                    eventsList.contains(CommonUtils.startOfDay(CommonUtils.toDate(new Triple<>(year, monthOfYear + 1, dayOfMonth))))) {
                mode = CalendarEventType.MULTIPLE;
            } else {
                mode = CalendarEventType.NONE;
            }
            CalendarDisplayModel calendarDisplayModel = new CalendarDisplayModel(yearMonthDate, mode, active, monthName, 4);
            dateList.add(calendarDisplayModel);
        }

        // Marks the cell at monthEnd: the current month on page 0, or December on older pages.
        dateList.get((int) monthEnd).selected = true;
        MonthGridView pageView = new MonthGridView(context, dateList, this.listener);
        pageView.setTag(position);
        if (this.instantiatedPositions.indexOf(position) == -1) {
            this.instantiatedPositions.add(position);
        }
        collection.addView(pageView);
        return pageView;
    }


    public MonthPagerAdapter(Context context, Date accountCreatedOn, int monthCount, String[] monthList, DateSelectListener listener) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(accountCreatedOn, "accountCreatedOn");
        Intrinsics.checkNotNullParameter(monthList, "monthList");
        Intrinsics.checkNotNullParameter(listener, "listener");

        this.context = context;
        this.accountCreatedOn = accountCreatedOn;
        this.monthCount = monthCount;
        this.monthNames = monthList;
        this.listener = listener;
        this.instantiatedPositions = new ArrayList<>();
        this.calendar = CommonUtils.newEnglishCalendar();
        this.eventsList = EmptyList.INSTANCE;
        return;
    }
}
