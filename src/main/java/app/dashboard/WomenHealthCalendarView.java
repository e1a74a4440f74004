/*
 * Shows a paged month calendar of cycle days between a start and an end date, and keeps the dates
 * the user has picked. The view inflates a pager, counts the months in the range and gives the
 * pager a CalendarPagerAdapter created lazily on first use. For each page the adapter builds a
 * 42-cell grid of WomenHealthCalendarDisplayModel values, fills each cell from the matching
 * CycleDay, marks it enabled and selected, and hands the list to a CalendarGridView. updateData
 * swaps in new lists and makes the pager rebuild its pages. selectionListener, built over this
 * view, edits selectedDates and reports them to itemSelectListener.
 */
package app.dashboard;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.media.CalendarUtils;
import api.request.CycleDay;
import app.sync2.CyclePhase;
import app.util2.CommonUtils;
import app.databinding.CalendarPagerBinding;
import kotlin.Lazy;
import kotlin.Triple;
import androidx.viewpager.widget.PagerAdapter;
import kotlin.jvm.internal.Intrinsics;

import caldabex.reflex.activity.WomenHealthCalendarActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class WomenHealthCalendarView extends FrameLayout {
    /**
     * CalendarDateSelectionListener compares this with edit to choose between single and toggle
     * selection. It is empty until the constructor copies the type in.
     */
    public String calendarType;
    /**
     * Created on the first getValue from a ViewFactory over this view, and cast by
     * getCalendarDayAdapter.
     */
    public final Lazy calendarDayAdapterLazy;
    public final CalendarDateSelectionListener selectionListener;
    public Date endDate;
    public WomenHealthCalendarActivity.DatesSelectListener itemSelectListener;
    public CalendarPagerBinding binding;
    public List<CycleDay> highlightedList;
    /**
     * The number of months from start to end, both included, worked out once in the constructor.
     */
    public int monthCount;
    public Date selectedDate;
    public Date startDate;
    public List<CycleDay> womenHealthList;
    /**
     * The selection edited by selectionListener. It is separate from the adapter's own
     * selectedDates.
     */
    public final ArrayList<Date> selectedDates;

    public static final class CalendarPagerAdapter extends PagerAdapter {
        public final Context context;
        public final Date endDate;
        /**
         * Positions whose pages are currently built. instantiateItem adds a position when absent,
         * and destroyItem removes it.
         */
        public final ArrayList<Integer> instantiatedPositions;
        public final WomenHealthCalendarActivity.DateSelectListener listener;
        public ArrayList<CycleDay> highlightedList;
        public final Date selectedDate;
        public final Date startDate;
        public final String calendarType;
        /**
         * Holds highlight dates. A cell can be marked selected only when its date is in this list.
         */
        public final ArrayList<Date> selectedDates;
        public ArrayList<CycleDay> womenHealthList;
        public final int pageCount;

        @Override
        public final Object instantiateItem(ViewGroup collection, int position) {
            Intrinsics.checkNotNullParameter(collection, "collection");
            // Each call appends the highlighted dates. The cell loop only tests membership with
            // contains, so repeated dates do not change the outcome.
            ArrayList<Date> selectedDate = this.selectedDates;
            Iterator<CycleDay> iterator = this.highlightedList.iterator();
            while (iterator.hasNext()) {
                selectedDate.add((iterator.next()).date);
            }
            Context context = this.context;
            Date selectedDate2 = this.selectedDate;
            CalendarUtils calendarUtils = CalendarUtils.INSTANCE;
            Date startDate = (Date) this.startDate;
            Date endDate = (Date) this.endDate;
            int pageCount = this.pageCount;
            // CalendarUtils derives the date that fixes this page's month from the range, the page
            // index and the page count.
            Date date = (Date)calendarUtils.getMonthStartDate(startDate, endDate, position,  pageCount);
            ArrayList<WomenHealthCalendarDisplayModel> calendarDays = new ArrayList<WomenHealthCalendarDisplayModel>();
            Calendar calendar = CommonUtils.newEnglishCalendar();
            calendar.setTime(date);
            // Moving to week one, then to the start of that week and day, makes the first cell the
            // first day of the week holding the month's first week. Leading cells can therefore
            // belong to the previous month.
            calendar.set(Calendar.WEEK_OF_MONTH, 1);
            Date weekTime = calendar.getTime();
            Intrinsics.checkNotNullExpressionValue(weekTime, "time");
            calendar.setTimeInMillis(CommonUtils.startOfDay(CommonUtils.startOfWeek(weekTime)).getTime());
            // Both bounds are cut to midnight, so each cell, also at midnight, compares by day.
            Date startDate2 = (Date)CommonUtils.startOfDay((Date)this.startDate);
            Date endDate2 = (Date)CommonUtils.startOfDay((Date)this.endDate);
            // Six weeks of seven days fill the month grid
            for (int i = 0; i < 42; i++) {
                Triple<Integer, Integer, Integer> dmy = CommonUtils.toYearMonthDay(calendar);
                boolean enabled;
                // before and after are strict, so the start and end days themselves are enabled. A
                // cell in range but outside the page's month, such as a previous-month day on the
                // first row, is disabled.
                if (calendar.getTime().before(startDate2) || calendar.getTime().after(endDate2)) {
                    enabled = false;
                } else {
                    Date time = calendar.getTime();
                    Intrinsics.checkNotNullExpressionValue(time, "selectedDate.time");
                    if (CommonUtils.isSameMonth(time, date)) {
                        enabled = true;
                    } else {
                        enabled = false;
                    }
                }
                int month = calendar.get(Calendar.MONTH) + 1;
                // A fresh calendar is set to day 1 before its month is changed, so a current day
                // such as the 31st cannot roll a shorter month forward into the next one.
                Calendar c = Calendar.getInstance();
                Locale locale = Locale.ENGLISH;
                // MMMM with the English locale gives the full month name, such as March.
                DateFormat monthDate = new SimpleDateFormat("MMMM", locale);
                c.set(5, 1);
                c.set(2, month - 1);
                Date time2 = c.getTime();
                Intrinsics.checkNotNullExpressionValue(time2, "c.time");
                String month2 = monthDate.format(CommonUtils.startOfDay(time2));
                Intrinsics.checkNotNullExpressionValue(month2, "monthDate.format(c.time.atStartOfDay())");
                Date time3 = calendar.getTime();
                Intrinsics.checkNotNullExpressionValue(time3, "selectedDate.time");
                // The lookup below compares Date values exactly, so stored CycleDay dates must
                // also be at midnight to match this cell.
                Date fromEpoch = CommonUtils.startOfDay(time3);

                // Cells with no stored entry keep a null id, state and log.
                CycleDay cycleDay = new CycleDay(
                    fromEpoch,
                        null,
                        null
                );
                // Every entry is checked, and a later match overwrites an earlier one, so the last
                // entry for a day wins.
                for (CycleDay cycleDayy : womenHealthList) {
                    if (Intrinsics.areEqual(cycleDayy.date, fromEpoch)) {
                        cycleDay.id = cycleDayy.id;
                        cycleDay.log = cycleDayy.log;
                        cycleDay.state = cycleDayy.state;
                    }
                }
                Triple<Integer, Integer, Integer> displayDate = dmy;
                WomenHealthCalendarDisplayModel womenHC = new WomenHealthCalendarDisplayModel(displayDate, enabled, month2, cycleDay);
                boolean selected = false;
                if (enabled) {
                    Date date2 = cycleDay.date;
                    // Only an enabled, highlighted cell whose phase is START_PERIOD or PERIOD is
                    // selected. Such a date needs a stored entry, since state is read here.
                    if (selectedDates.contains(date2) && (cycleDay.state.getCycleState() == CyclePhase.START_PERIOD || cycleDay.state.getCycleState() == CyclePhase.PERIOD)) {
                        selected = true;
                    }
                }
                womenHC.selected = selected;
                calendarDays.add(womenHC);
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }
            CalendarGridView womenHCalendarGridView = new CalendarGridView(
                    context,
                    selectedDate2,
                    calendarDays,
                    calendarType,
                    listener
            );
            womenHCalendarGridView.setTag(position);
            // indexOf keeps a position from being listed twice when its page is built again.
            if (instantiatedPositions.indexOf(position) == -1) {
                instantiatedPositions.add(position);
            }
            collection.addView(womenHCalendarGridView);
            // The grid view itself is the page key, which isViewFromObject checks by equality.
            return womenHCalendarGridView;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object view) {
            Intrinsics.checkNotNullParameter(container, "container");
            Intrinsics.checkNotNullParameter(view, "view");
            int i = instantiatedPositions.indexOf(position);
            if (i != -1) {
                // Integer.valueOf makes this remove(Object), which drops the value; remove(int)
                // would drop the entry at that index instead.
                instantiatedPositions.remove(Integer.valueOf(position));
            }
            container.removeView((View) view);
        }

        @Override
        public final int getCount() {
            return pageCount;
        }

        @Override
        public final int getItemPosition(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "obj");
            // -2 is PagerAdapter.POSITION_NONE, so notifyDataSetChanged treats every page as gone
            // and rebuilds it through instantiateItem.
            return -2;
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(obj, "obj");
            return Intrinsics.areEqual(view, obj);
        }

    /**
     * The list arguments are kept as given, not copied. selectedDates and instantiatedPositions
     * start empty.
     */
    public CalendarPagerAdapter(Context context, Date startDate, Date endDate, Date selectedDate, int pageCount, ArrayList<CycleDay> womenHealthList, ArrayList<CycleDay> highlightedList, String type, WomenHealthCalendarActivity.DateSelectListener listener) {
            super();
            Intrinsics.checkNotNullParameter(startDate, "startDate");
            Intrinsics.checkNotNullParameter(endDate, "endDate");
            Intrinsics.checkNotNullParameter(selectedDate, "selectedDate");
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.context = context;
            this.startDate = startDate;
            this.endDate = endDate;
            this.selectedDate = selectedDate;
            this.pageCount = pageCount;
            this.womenHealthList = womenHealthList;
            this.highlightedList = highlightedList;
            calendarType = type;
            this.listener = listener;
            instantiatedPositions = new ArrayList<Integer>();
            selectedDates = new ArrayList<Date>();
        }
    }

    public WomenHealthCalendarView(Context ctx, Calendar start, Calendar end, Date selectedDate, List<CycleDay> womenHealthList, List<CycleDay> highlightedList, String type, WomenHealthCalendarActivity.DatesSelectListener itemSelectListener) {
        super(ctx);
        this.calendarType = "";
        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(womenHealthList, "womenHealthList");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(itemSelectListener, "itemSelectListener");
        new LinkedHashMap<>();
        ViewFactory adapterFactory = new ViewFactory(this, 9);
        this.calendarDayAdapterLazy = kotlin.LazyKt.lazy(adapterFactory);
        this.selectedDates = new ArrayList<>();
        this.endDate = new Date();
        this.selectedDate = new Date();
        this.startDate = new Date();
        this.selectionListener = new CalendarDateSelectionListener(this);
        this.itemSelectListener = itemSelectListener;
        CalendarPagerBinding calendarPagerBinding = CalendarPagerBinding.inflate(LayoutInflater.from(getContext()), this);
        Intrinsics.checkNotNullExpressionValue(calendarPagerBinding, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = calendarPagerBinding;
        // Keeps two pages on each side of the current one alive, so nearby months are not rebuilt
        // on every swipe.
        calendarPagerBinding.pager.setOffscreenPageLimit(2);
        Date time = end.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "end.time");
        // Only the end is cut to midnight here; the adapter trims both bounds again itself.
        this.endDate = CommonUtils.startOfDay(time);
        this.selectedDate = selectedDate;
        this.womenHealthList = womenHealthList;
        this.highlightedList = highlightedList;
        this.calendarType = type;
        Date time2 = start.getTime();
        Intrinsics.checkNotNullExpressionValue(time2, "start.time");
        this.startDate = time2;
        Date endDate = this.endDate;
        Date startDate = time2;
        Calendar start2 = CommonUtils.newEnglishCalendar();
        Calendar end2 = CommonUtils.newEnglishCalendar();
        start2.setTime(startDate);
        end2.setTime(endDate);
        int startYear = start2.get(Calendar.YEAR);
        int endYear = end2.get(Calendar.YEAR);
        int startMonth = start2.get(Calendar.MONTH);
        int endMonth = end2.get(Calendar.MONTH);
        // Months from start to end, both included
        this.monthCount = (((endYear - startYear) * 12) + (endMonth + 1) - (startMonth + 1)) + 1;
        CalendarPagerBinding vb = this.binding;
        if (vb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // This is the first adapter access, so the lazy factory runs only after dates, lists, type
        // and monthCount are assigned.
        vb.pager.setAdapter(getCalendarDayAdapter());
        CalendarPagerBinding vb2 = this.binding;
        if (vb2 != null) {
            vb2.pager.setCurrentItem(0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Stores the new lists on the view and copies them into the adapter's own lists. It then
     * rebuilds the adapter's selectedDates from the highlight dates and calls
     * notifyDataSetChanged, which with POSITION_NONE rebuilds every built page. The view's
     * selectedDates is left unchanged.
     */
    public final void updateData(ArrayList<CycleDay> womenHealthList, ArrayList<CycleDay> highlightList) {
        Intrinsics.checkNotNullParameter(womenHealthList, "list");
        this.womenHealthList = womenHealthList;
        this.highlightedList = highlightList;
        CalendarPagerAdapter calendarPagerAdapter = getCalendarDayAdapter();
        Objects.requireNonNull(calendarPagerAdapter);
        calendarPagerAdapter.womenHealthList.clear();
        calendarPagerAdapter.womenHealthList.addAll(womenHealthList);
        calendarPagerAdapter.highlightedList.clear();
        calendarPagerAdapter.highlightedList.addAll(highlightList);
        calendarPagerAdapter.selectedDates.clear();
        ArrayList<Date> selectedDates = calendarPagerAdapter.selectedDates;
        Iterator<CycleDay> iterator = calendarPagerAdapter.highlightedList.iterator();
        while (iterator.hasNext()) {
            selectedDates.add((iterator.next()).date);
        }
        calendarPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Creates the adapter on the first call and returns that same instance afterwards.
     */
    private final CalendarPagerAdapter getCalendarDayAdapter() {
        return (CalendarPagerAdapter) calendarDayAdapterLazy.getValue();
    }
}
