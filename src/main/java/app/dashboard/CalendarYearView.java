/*
 * Hosts a pager of year pages whose adapter is built lazily from this view's fields. Callers set
 * the account creation date (which fixes the year count), the month names, the event dates and the
 * item listener, then call setupPager. The first adapter access copies those values into a
 * MonthPagerAdapter, so setter calls made after that do not reach the adapter. Page 0 is the
 * current year.
 */
package app.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.databinding.CalendarPagerBinding;
import app.util2.CommonUtils;
import caldabex.reflex.activity.CalendarActivity.DateSelectListener;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class CalendarYearView extends FrameLayout {

    /**
     * Captures the time of construction. Every later "now" in this view is this instant, not the
     * wall clock.
     */
    public final Calendar calendar = CommonUtils.newEnglishCalendar();

    public int yearCount;

    public String[] monthList;

    /**
     * Defaults to construction time, but yearCount stays 0 until setUserAccountCreatedOn runs, so
     * that setter must be called before setupPager.
     */
    public Date userAccountCreatedOn;

    public List<? extends Date> eventsList = EmptyList.INSTANCE;

    public DateSelectListener itemListener;

    /**
     * Built once by YearPagerFactory on the first getValue, which setupPager triggers.
     */
    public final kotlin.Lazy viewPagerAdapter;

    public CalendarPagerBinding binding;


    public CalendarYearView(final Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Date time = calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
        this.userAccountCreatedOn = time;
        this.monthList = new String[0];
        this.viewPagerAdapter = kotlin.LazyKt.lazy(new YearPagerFactory(context, this));
        // Inflates the pager layout into this view, which gives binding.pager.
        CalendarPagerBinding inflate = CalendarPagerBinding.inflate(LayoutInflater.from(getContext()), this);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflate;
        return;
    }

    public final void setUserAccountCreatedOn(Date value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.userAccountCreatedOn = value;

        final Date timeNow = calendar.getTime();
        Calendar userCreatedDate = CommonUtils.newEnglishCalendar();
        Calendar timeNowData = CommonUtils.newEnglishCalendar();

        Date now = timeNow;
        Date date = value;
        userCreatedDate.setTime(date);
        timeNowData.setTime(now);

        // Field 1 is Calendar.YEAR. Example: an account created three calendar years before
        // construction gives 3 + 1 = 4 year pages, and the same year gives 1.
        int nowYear = timeNowData.get(1);
        int startYear = userCreatedDate.get(1);

        yearCount = nowYear - startYear + 1;

    }

    private MonthPagerAdapter getViewPagerAdapter() {
        return (MonthPagerAdapter) viewPagerAdapter.getValue();
    }

    /**
     * Forces creation of the lazy adapter, so itemListener must already be set or getItemListener
     * throws.
     */
    public final void setupPager() {
        CalendarPagerBinding binding = this.binding;
        if (binding != null) {
            binding.pager.setAdapter(this.getViewPagerAdapter());
            CalendarPagerBinding binding2 = this.binding;
            if (binding2 != null) {
                // Position 0 is the current year in MonthPagerAdapter, so the pager opens on it.
                binding2.pager.setCurrentItem(0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return;
    }

    public final List<Date> getEventsList() {
        return (List<Date>) eventsList;
    }

    public final DateSelectListener getItemListener() {
        DateSelectListener listener = this.itemListener;
        if (listener != null) {
            return listener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("itemListener");
        throw null;
    }

    public final String[] getMonthList() {
        return monthList;
    }

    public final Date getUserAccountCreatedOn() {
        return userAccountCreatedOn;
    }

    /**
     * Updates only the field. An adapter that already exists keeps the list it was given.
     */
    public final void setEventsList(List<? extends Date> list) {
        this.eventsList = list;
    }

    public final void setItemListener(DateSelectListener listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.itemListener = listener;
    }

    public final void setMonthList(String[] value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.monthList = value;
    }


    /**
     * Lazy initializer for viewPagerAdapter. It reads the view's fields when invoked, not when
     * constructed.
     */
    private static final class YearPagerFactory extends Lambda implements Function0 {

        private final Context context;

        private final CalendarYearView yearView;


        YearPagerFactory(final Context context, final CalendarYearView yearView) {
            super(0);
            this.context = context;
            this.yearView = yearView;
            return;
        }

        @Override
        public final Object invoke() {
            MonthPagerAdapter adapter =
                    new MonthPagerAdapter(this.context, this.yearView.getUserAccountCreatedOn(),
                            this.yearView.yearCount, this.yearView.getMonthList(),
                            this.yearView.getItemListener());
            // Events are handed over after construction because the adapter constructor starts
            // with an empty list.
            adapter.eventsList = this.yearView.getEventsList();
            return adapter;
        }
    }
}
