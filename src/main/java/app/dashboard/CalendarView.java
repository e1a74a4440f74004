/*
 * Hosts a paged calendar: it inflates a pager layout into itself and keeps the state a pager
 * adapter can read, namely events, account creation date, week range, an activity triple and the
 * view type. setUserAccountCreatedOn also derives monthsCount, the number of months from account
 * creation to today. bindPager attaches the lazily built WeekPagerAdapter and moves to the first
 * page. The item listener is kept in a static field rather than on the instance.
 */
package app.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import calendar.CalendarDefaults;

import caldabex.reflex.callbacks.MetricType;

import app.databinding.CalendarPagerBinding;

import caldabex.reflex.activity.CalendarActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import app.util2.CommonUtils;

public final class CalendarView extends FrameLayout {

    /**
     * Captured once at construction, so later month counts measure against this instant, not the
     * moment they are computed.
     */
    public final Calendar today = CommonUtils.newEnglishCalendar();

    public List<? extends Date> eventsList = kotlin.collections.EmptyList.INSTANCE;

    /**
     * Stays 0 until setUserAccountCreatedOn runs; only that setter updates it.
     */
    public int monthsCount;

    public MetricType viewType = MetricType.NONE;

    public final kotlin.Lazy viewPagerAdapter;

    /**
     * Defaults to today, which would give a month count of 1 if the setter computed it.
     */
    public Date userAccountCreatedOn = today.getTime();

    public Date weekStartDate = new Date();

    public Date weekEndDate = new Date();

    public Triple<? extends Date, ? extends Date, Integer> activity = new Triple<>(new Date(), new Date(), 0);

    public CalendarPagerBinding binding;

    public CalendarView(Context context, CalendarActivity.DateSelectListener itemSelectListener, MetricType type) {
        super(context);
        ViewFactory adapterFactory = new ViewFactory(this, 4);
        this.viewPagerAdapter = kotlin.LazyKt.lazy(adapterFactory);
        // Stored statically in CalendarDefaults, so every CalendarView shares one listener and the
        // newest constructor call replaces it.
        CalendarDefaults.itemSelectListener = itemSelectListener;
        viewType = type;
        CalendarPagerBinding inflate = CalendarPagerBinding.inflate(LayoutInflater.from(getContext()), this);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        binding = inflate;
        // Keeps two pages on each side of the current one alive, so swiping to neighbouring pages
        // does not rebuild them.
        inflate.pager.setOffscreenPageLimit(2);
    }

    /**
     * Stores the date and recomputes monthsCount from it.
     */
    public final void setUserAccountCreatedOn(Date value) {
        Intrinsics.checkNotNullParameter(value, "value");
        userAccountCreatedOn = value;
        Date time = today.getTime();
        Calendar timeStamp = CommonUtils.newEnglishCalendar();
        Calendar todayCal = CommonUtils.newEnglishCalendar();
        timeStamp.setTime(value);
        todayCal.setTime(time);

        // Months from the account creation month up to the current month, both included
        int yearsDifferance = todayCal.get(1) - timeStamp.get(1);
        // Calendar field 1 is YEAR and 2 is MONTH (zero-based); the +1 terms cancel. For example,
        // created in November (10) with today in February (1) of the next year gives 12 + 2 - 11 +
        // 1 = 4. A creation date after today yields zero or less.
        int monthsDifferance = (yearsDifferance * 12) + (todayCal.get(2) + 1) - (timeStamp.get(2) + 1) + 1;
        monthsCount = monthsDifferance;
    }

    private WeekPagerAdapter getViewPagerAdapter() {
        Object value = viewPagerAdapter.getValue();

        return (WeekPagerAdapter) value;
    }

    /**
     * Setting the adapter forces the lazy adapter to be created, and setCurrentItem(0) starts on
     * the first page.
     */
    public final void bindPager() {
        CalendarPagerBinding binding;

        binding = this.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.pager.setAdapter(getViewPagerAdapter());

        CalendarPagerBinding binding2 = this.binding;

        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.pager.setCurrentItem(0);
    }

    /**
     * Unchecked cast that narrows the wildcard types for callers; no copy is made.
     */
    public final Triple<Date, Date, Integer> getActivity() {
        return (Triple<Date, Date, Integer>) activity;
    }

    public final List<Date> getEventsList() {
        return (List<Date>) eventsList;
    }

    public final Date getUserAccountCreatedOn() {
        return userAccountCreatedOn;
    }

    public final Date getWeekEndDate() {
        return weekEndDate;
    }

    public final Date getWeekStartDate() {
        return weekStartDate;
    }

    public final void setActivity(Triple<? extends Date, ? extends Date, Integer> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        activity = value;
    }

    public final void setEventsList(List<? extends Date> list) {
        eventsList = list;
    }

    public final void setWeekEndDate(Date date) {
        Intrinsics.checkNotNullParameter(date, "<set-?>");
        weekEndDate = date;
    }

    public final void setWeekStartDate(Date date) {
        Intrinsics.checkNotNullParameter(date, "<set-?>");
        weekStartDate = date;
    }
}
