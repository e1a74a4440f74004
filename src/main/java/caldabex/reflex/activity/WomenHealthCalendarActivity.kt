/*
 * Lets the user browse and pick dates inside a START to END range passed in the intent, then
 * returns the picks to the caller. A descending year list and a month list for the chosen year sit
 * above a WomenHealthCalendarView whose inner ViewPager shows one month per page. Page 0 is the
 * END month, and higher pages go back in time. Year and month taps set selectedYear and
 * selectedMonth and move the pager. The view model feeds loaded cycle days into the pager and
 * reports the pager's year changes back to the year list. Picked dates arrive through
 * datesListener and leave in the result Intent built by finishWithResult.
 */
package caldabex.reflex.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import kotlin.jvm.internal.Ref.IntRef
import app.util2.CommonUtils
import app.util2.dayOfMonth
import app.util2.monthOfYear
import app.util2.CommonUtils.newEnglishCalendar
import app.util2.startOfDay
import app.util2.yearOf
import caldabex.reflex.callbacks.CalendarPageChangeListener
import com.titan.smartworld.R
import app.adapters.CalendarAdapter
import app.adapters.CalendarItemModel
import app.dashboard.WomenHealthCalendarView
import app.auth.getFirstChild
import caldabex.reflex.viewmodel.MyCycleViewModel
import base.BaseActivity
import java.util.Calendar
import java.util.Date
import app.databinding.ActivityWomenHealthCalendarBinding
import api.request.CycleDay
import app.camera2.Clock

class WomenHealthCalendarActivity : BaseActivity<ActivityWomenHealthCalendarBinding>() {

    override fun initClock() {
        clock = Clock.create()
    }

    /**
     * Number of months from START to END with both ends counted; set in onCreate.
     */
    @JvmField var monthCount: Int = INITIAL_VALUE
    @JvmField var selectedYear: Int = INITIAL_VALUE
    /**
     * Kept 1-based (1 = January) throughout: buildMonthList compares selectedMonth - 1 with
     * 0-based label indexes, and monthListener adds 1 to one.
     */
    @JvmField var selectedMonth: Int = INITIAL_VALUE
    private var selectedDay: Int = INITIAL_VALUE
    /**
     * Range bounds taken from the START and END extras and truncated to start of day in onCreate.
     */
    @JvmField var startDate = Calendar.getInstance()
    @JvmField var endDate = Calendar.getInstance()
    private var calendarType: String = ""
    val viewModel: MyCycleViewModel by viewModels()
    private var calendarDays: List<CycleDay> = arrayListOf()
    private lateinit var calendarDayPager: WomenHealthCalendarView
    private lateinit var yearList: ArrayList<CalendarItemModel>
    lateinit var monthList: ArrayList<CalendarItemModel>
    private lateinit var viewPager: ViewPager
    val monthLabels by lazy { context.resources.getStringArray(R.array.month_list_with_full_name) }
    val monthAdapter by lazy { CalendarAdapter(monthListener) }
    private val yearAdapter by lazy { CalendarAdapter(yearListener) }
    private val monthLayoutManager by lazy { LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) }
    private val yearLayoutManager by lazy { LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) }
    /**
     * Assigned first thing in onCreate; the lazy month labels and layout managers above read it,
     * so none of them may be touched before that.
     */
    private lateinit var context: WomenHealthCalendarActivity
    /**
     * View-type code that scrollToPosition uses for the year list; 0 stands for the month list.
     */
    @JvmField val yearViewType = 1
    private var selectedDates: ArrayList<Date> = arrayListOf()

    init {
        screenName = "calendar"
    }

    /**
     * Replaces rather than appends, so selectedDates mirrors the latest full selection reported by
     * the pager.
     */
    private val datesListener = object : DatesSelectListener {
        override fun onDatesSelected(datesList: ArrayList<Date>) {
            selectedDates.clear()
            selectedDates.addAll(datesList)
        }
    }

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * Smooth-scrolls the month list (viewType 0) or the year list (yearViewType) only when the
         * position lies outside the items now visible; NO_POSITION and any other viewType do
         * nothing.
         */
        @JvmStatic
        fun scrollToPosition(
            activity: WomenHealthCalendarActivity,
            position: Int,
            viewType: Int
        ) {
            if (position == RecyclerView.NO_POSITION)
                return
            when (viewType) {
                0 -> {
                    if (position < activity.monthLayoutManager.findFirstVisibleItemPosition() || position > activity.monthLayoutManager.findLastVisibleItemPosition()) {
                        activity.binding.primaryList.smoothScrollToPosition(position)
                    }
                }

                activity.yearViewType -> {
                    if (position < activity.yearLayoutManager.findFirstVisibleItemPosition() || position > activity.yearLayoutManager.findLastVisibleItemPosition()) {
                        activity.binding.secondaryList.smoothScrollToPosition(position)
                    }
                }
            }
        }
    }

    interface DateSelectListener {
        fun onDateSelected(date: Date, selected: Boolean)
    }

    interface DatesSelectListener {
        fun onDatesSelected(datesList: ArrayList<Date>)
    }

    /**
     * Year pick: the month resets to the current month when the current year is chosen, otherwise
     * to December; then the month list is rebuilt for that year and the pager jumps there.
     */
    private val yearListener = object : CalendarActivity.MonthSelectListener {
        override fun onMonthSelected(position: Int) {
            selectedYear = yearList[position].value.toInt()

            selectedMonth= if (selectedYear == newEnglishCalendar().get(Calendar.YEAR))
                newEnglishCalendar().get(Calendar.MONTH) + 1
            else 12

            monthList = buildMonthList().apply {
                monthAdapter.setItems(this)
            }
            scrollToSelectedMonth()
        }
    }

    private val monthListener = object : CalendarActivity.MonthSelectListener {
        override fun onMonthSelected(position: Int) {
            // Maps the tapped label back to its 0-based place in the full month-name array, then
            // adds 1. List positions can't be used directly because the list is reversed and may
            // start mid-year.
            selectedMonth = monthLabels.indexOf(monthList[position].value) + 1
            scrollToSelectedMonth()
        }
    }

    /**
     * Lists the months of selectedYear that fall inside the range, newest first. E.g. START April
     * 2022, END March 2024, selectedYear 2022: minMonth = 3, maxMonth = 11, giving December back
     * to April; for 2024 it gives March back to January.
     */
    fun buildMonthList(): ArrayList<CalendarItemModel> {
        return ArrayList<CalendarItemModel>().apply {
            val maxMonth = if (selectedYear == endDate.get(Calendar.YEAR)) {
                endDate.get(Calendar.MONTH)
            } else {
                Calendar.DECEMBER
            }
            val calendar = Calendar.getInstance()
            calendar.time = CommonUtils.toDate(Triple(selectedYear, selectedMonth, 1)).startOfDay()
            val minMonth = if (selectedYear == startDate.get(Calendar.YEAR)) {
                startDate.get(Calendar.MONTH)
            } else {
                endDate.get(Calendar.YEAR)
                Calendar.JANUARY
            }
            for (index in minMonth..maxMonth) {
                add(
                    CalendarItemModel(monthLabels[index], selectedMonth - 1 == index)
                )
            }
            // Newest month first, matching the year list and the pager, which both count back from
            // END.
            reverse()
        }
    }

    private fun scrollToSelectedMonth() {
        val endTime = endDate.time
        val selectedDate = CommonUtils.toDate(Triple(selectedYear, selectedMonth, 1))
        val endCalendar = newEnglishCalendar()
        endCalendar.time = endTime
        val selectedCalendar = newEnglishCalendar()
        selectedCalendar.time = selectedDate
        // pages are counted backwards from the end month
        val yearsInMonths = (endCalendar.get(Calendar.YEAR) - selectedCalendar.get(Calendar.YEAR)) * 12
        // E.g. END March 2024 and selection December 2023: yearsInMonths = 12, then 3 - 12 + 12 =
        // 3, so page 3.
        val diff = endCalendar.get(Calendar.MONTH) + 1 - (selectedCalendar.get(Calendar.MONTH) + 1) + yearsInMonths
        viewPager.setCurrentItem(diff, false)
    }

    /**
     * In Edit mode back leaves without a result; in other modes back returns the current
     * selection, just as save does.
     */
    override fun onBackPressed() {
        if (calendarType.equals("Edit", true))
            super.onBackPressed()
        else
            finishWithResult()
    }

    /**
     * Returns the selected dates and the END date with RESULT_OK; the result is set before finish
     * so the caller receives it.
     */
    private fun finishWithResult() {
        Intent().apply {
            putExtra("SELECTED_DATE", selectedDates)
            putExtra("END_DATE", endDate.time)
            setResult(RESULT_OK, this)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context=this
        binding = ActivityWomenHealthCalendarBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        // DATE is the initially selected day; a missing or non-Date extra throws here, and the
        // same holds for START and END.
        val date = (intent.getSerializableExtra("DATE") as Date)
            .startOfDay()
        startDate.time = (intent.getSerializableExtra("START") as Date)
            .startOfDay()
        endDate.time = (intent.getSerializableExtra("END") as Date)
            .startOfDay()
         // A missing TYPE gives the string "null", which falls into the non-Edit branch.
         calendarType = intent.extras?.get("TYPE").toString()
        // Edit mode shows the save area at once; other modes keep it hidden behind the next button
        // until a date is picked.
        if (calendarType.equals("Edit",true)) {
            binding.nextButton.visibility=View.GONE
            binding.listContainer.visibility=View.VISIBLE
        } else {
            binding.nextButton.visibility=View.VISIBLE
            binding.listContainer.visibility=View.GONE
        }
        selectedYear = date.yearOf()
        selectedMonth = date.monthOfYear()
        selectedDay = date.dayOfMonth()
        val startTime = startDate.time
        val endTime = endDate.time
        val startCalendar = newEnglishCalendar()
        val endCalendar = newEnglishCalendar()
        startCalendar.time = startTime
        endCalendar.time = endTime
        val yearsInMonths = (endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR)) * 12
        // Inclusive month span, e.g. START January 2023 and END March 2024: 3 - 1 + 12 + 1 = 15.
        monthCount = endCalendar.get(Calendar.MONTH) + 1 - (startCalendar.get(Calendar.MONTH) + 1) + yearsInMonths + 1
        yearList = arrayListOf<CalendarItemModel>().apply {
            // Years run from END's year down to START's, so position 0 is the latest year.
            for (index in endDate.get(Calendar.YEAR) downTo startDate.get(Calendar.YEAR)) {
                if (index == selectedYear) add(CalendarItemModel(index.toString(), true))
                else add(CalendarItemModel(index.toString(), false))
            }
        }
        monthList = buildMonthList()

        binding.secondaryList.apply {
            layoutManager = yearLayoutManager
            yearAdapter.setItems(yearList)
            adapter = yearAdapter
        }
        // The pager reports a new year through the view model; the year list follows it.
        viewModel.yearPositionLiveData.observe(this) { position -> yearAdapter.selectPosition(position) }


        binding.primaryList.apply {
            layoutManager = monthLayoutManager
            monthAdapter.setItems(monthList)
            adapter = monthAdapter
        }


        binding.headerLayout.visibility = View.VISIBLE
        binding.primaryList.visibility = View.VISIBLE
         // The pager is built while calendarDays is still empty; real cycle data arrives later
         // through cyclesLiveData.
         calendarDayPager =
         WomenHealthCalendarView(
             this,
            startDate,
             endDate,
             CommonUtils.toDate(Triple(selectedYear, selectedMonth, selectedDay)),
            calendarDays,
             viewModel.filterCycleRange(
                CommonUtils.toDate(Triple(selectedYear, selectedMonth, selectedDay)),
                calendarDays
            ),
             calendarType,
             datesListener
        )
        binding.primaryList.apply {
            layoutManager = monthLayoutManager
            adapter= monthAdapter

        }
        // Must be added before the lookup below, which walks the pager view's own children.
        binding.container.addView(calendarDayPager)
        // Relies on the pager view nesting FrameLayout, then RelativeLayout, then ViewPager as
        // first children; any other structure fails these casts.
        viewPager =
            (((binding.container.getFirstChild() as FrameLayout)
                .getFirstChild() as RelativeLayout).getFirstChild() as ViewPager)




        // Registered before the first setCurrentItem, so that initial move also reaches it.
        viewPager.addOnPageChangeListener(CalendarPageChangeListener(
            IntRef(), this, IntRef(), IntRef())
        )
        val pagerEndTime = endDate.time
        val pagerSelectedDate = CommonUtils.toDate(Triple(selectedYear, selectedMonth, 1))
        val pagerEndCalendar = newEnglishCalendar()
        pagerEndCalendar.time = pagerEndTime
        val pagerSelectedCalendar = newEnglishCalendar()
        pagerSelectedCalendar.time = pagerSelectedDate
        val pagerYearsInMonths = (pagerEndCalendar.get(Calendar.YEAR) - pagerSelectedCalendar.get(Calendar.YEAR)) * 12
        // Same backward count as scrollToSelectedMonth, so the pager opens on the month of DATE.
        val initialPage = pagerEndCalendar.get(Calendar.MONTH) + 1 - (pagerSelectedCalendar.get(Calendar.MONTH) + 1) + pagerYearsInMonths
        viewPager.setCurrentItem(
            initialPage, false
        )
        // The pager was built from an empty list: each load of the stored days redraws it, the
        // cycle of DATE highlighted.
        viewModel.cyclesLiveData.observe(this) { cycles -> calendarDays = cycles
            calendarDayPager.updateData(ArrayList(cycles), ArrayList(viewModel.filterCycleRange(date, cycles))) }.apply {
            // The close icon returns the result in every mode, Edit included, unlike back.
            binding.iconView.setOnClickListener {
                finishWithResult()
            }
            binding.nextButton.setOnClickListener {
                // Next only reveals the save area once at least one date is picked.
                if (selectedDates.isNotEmpty()) {
                    binding.nextButton.visibility=View.GONE
                    binding.listContainer.visibility=View.VISIBLE
                }
            }

            binding.saveButton.setOnClickListener {
                // Save does nothing until at least one date is picked.
                if (selectedDates.isNotEmpty())
                    finishWithResult()

            }

            binding.backButton.setOnClickListener {
                onBackPressed()
            }
        }
    }
}
