/*
 * Keeps the activity's selected month and year in step with the calendar pager; of the three pager
 * callbacks, only onPageSelected does any work. From the selected page plus the activity's
 * endDate, startDate and monthCount, it derives a month and year and writes them back to the
 * activity. When the year changes, it rebuilds the month list. It then marks the matching month
 * item and refreshes the adapter. The three IntRef fields are mutable holders shared with whoever
 * built this listener, so the page, year position and month position it writes stay visible to
 * that code after the callback returns.
 */
package caldabex.reflex.callbacks;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;
import app.adapters.CalendarAdapter;
import app.adapters.CalendarItemModel;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.collections.CollectionsKt;
import app.util2.CommonUtils;
import caldabex.reflex.activity.WomenHealthCalendarActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class CalendarPageChangeListener implements ViewPager.OnPageChangeListener {
    public final IntRef pageRef;
    public final WomenHealthCalendarActivity activity;
    public final IntRef yearPositionRef;
    public final IntRef monthPositionRef;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public CalendarPageChangeListener(IntRef pageRef, WomenHealthCalendarActivity womenHealthCalendarActivity, IntRef yearPositionRef, IntRef monthPositionRef) {
        this.pageRef = pageRef;
        this.activity = womenHealthCalendarActivity;
        this.yearPositionRef = yearPositionRef;
        this.monthPositionRef = monthPositionRef;
    }

    @Override
    public void onPageSelected(int position) {
        // The page is stored first because the later month and year arithmetic reads
        // pageRef.element rather than the parameter.
        this.pageRef.element = position;
        StringBuilder message = new StringBuilder("onPageSelected ").append(position).append(", ");
        message.append(this.pageRef.element);
        System.out.println((Object) message.toString());
        Date time = this.activity.endDate.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "endDate.time");
        int page = this.pageRef.element;
        Calendar endCalendar = CommonUtils.newEnglishCalendar();
        endCalendar.setTime(time);
        // Calendar field 2 is MONTH and is zero-based, so adding 1 gives 1–12. Pages count
        // backward from the end month. For an endDate in March with page 5, the result is 3 - 5 =
        // -2, which wraps to 10 (October), and page 0 is the end month itself.
        int month = (endCalendar.get(2) + 1) - (page % 12);
        if (month < 1) {
            month += 12;
        }
        Date startTime = this.activity.startDate.getTime();
        Intrinsics.checkNotNullExpressionValue(startTime, "startDate.time");
        int monthCount = this.activity.monthCount;
        int currentPage = this.pageRef.element;
        Calendar startCalendar = CommonUtils.newEnglishCalendar();
        startCalendar.setTime(startTime);
        // Calendar field 1 is YEAR. The year is the start year plus the whole years between the
        // start month and the page's month, using integer division. For a January 2020 start,
        // monthCount 40, page 5 and month 10, the sum is (40 - 5) - (10 - 1) = 26, and 26 / 12 =
        // 2, giving 2022.
        int year = startCalendar.get(1) + ((monthCount - currentPage) - (month - (startCalendar.get(2) + 1))) / 12;
        WomenHealthCalendarActivity womenHealthCalendarActivity = this.activity;
        womenHealthCalendarActivity.selectedMonth = month;
        // Only a year change rebuilds the month list and recomputes the year position. Index 0 on
        // the year strip is endDate's year, so a year one earlier gives position 1. The month
        // position is reset to 0 until the loop below finds the match.
        if (year != womenHealthCalendarActivity.selectedYear) {
            womenHealthCalendarActivity.selectedYear = year;
            womenHealthCalendarActivity.monthList = womenHealthCalendarActivity.buildMonthList();
            this.yearPositionRef.element = this.activity.endDate.get(1) - year;
            this.monthPositionRef.element = 0;
            this.activity.getViewModel().updateYear(this.yearPositionRef.element);
        }
        Iterable<CalendarItemModel> iterable = this.activity.monthList;
        if (iterable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthList");
            throw null;
        }
        int index = 0;
        // Exactly the items whose value equals the label for the derived month (monthLabels[month
        // - 1]) become selected, and every other item is cleared. If nothing matches,
        // monthPositionRef keeps whatever value it already held.
        for (CalendarItemModel calendarItemModel : iterable) {
            int next = index + 1;
            // The index only goes negative after integer overflow, and in that case the Kotlin
            // helper throws.
            if (index >= 0) {
                System.out.println();
                String label = calendarItemModel.value;
                Object value = this.activity.getMonthLabels();
                Intrinsics.checkNotNullExpressionValue(value, "<get-monthLabels>(...)");
                if (Intrinsics.areEqual(label, ((String[]) value)[month - 1])) {
                    calendarItemModel.selected = true;
                    this.monthPositionRef.element = index;
                } else {
                    calendarItemModel.selected = false;
                }
                index = next;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        CalendarAdapter monthAdapter = this.activity.getMonthAdapter();
        ArrayList<CalendarItemModel> monthList = this.activity.monthList;
        if (monthList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthList");
            throw null;
        }
        // The adapter gets the possibly rebuilt list before notifyDataSetChanged, so the redraw
        // shows the new selection flags.
        monthAdapter.setItems(monthList);
        this.activity.getMonthAdapter().notifyDataSetChanged();
        // The month strip scrolls with view type 0 and the year strip with the activity's
        // yearViewType, each to the position computed above.
        WomenHealthCalendarActivity.scrollToPosition(this.activity, this.monthPositionRef.element, 0);
        WomenHealthCalendarActivity.scrollToPosition(this.activity, this.yearPositionRef.element, this.activity.yearViewType);
    }
}
