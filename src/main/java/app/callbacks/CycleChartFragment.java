/*
 * Fragment that shows cycle days as a pie chart with a rotary spindle for picking a day, plus two
 * action views whose visibility depends on the selected date. It keeps the selected date and the
 * latest cycle list as mutable state. updateChart draws the chart for a date, moves the spindle to
 * that date and refreshes the day text, fertility label and actions through
 * updateNavigationButtons. While the view exists it receives dates from the shared
 * DateChangeNotifier: onViewCreated registers the listener and the cycles observer, and
 * onDestroyView removes both, so the two must stay paired.
 */
package app.callbacks;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;

import api.request.CycleDay;

import app.adapters.TouchHandler;
import app.camera2.ScreenObserver;
import app.databinding.PieChartBinding;
import app.sync2.AppHelpersKt;
import app.sync2.CyclePhase;
import app.sync2.DateChangeNotifier;
import app.util2.CommonUtils;

import base.BaseFragment;

import com.github.mikephil.charting.data.PieData;

import com.github.mikephil.charting.charts.PieChart;

import kotlin.Lazy;
import kotlin.Pair;

import caldabex.reflex.viewmodel.MyCycleViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;

public final class CycleChartFragment extends BaseFragment<PieChartBinding> {

    public static final int INITIAL_INDEX = 0;
    /**
     * Receives date callbacks from this screen; SpindleListener reports each scrolled date to
     * onDateScrolled, cut to the start of the day.
     */
    public final DateSelectListener listener;
    /**
     * Redraws from onDateChanged happen only while this list is non-empty, and both lazy values
     * below read it.
     */
    public List<CycleDay> cycleList;
    /**
     * Last spindle progress seen by SpindleListener, which compares it with the new value to
     * detect a turn across the first or last day.
     */
    public int progressIndex;
    /**
     * Number of days in the range last drawn by updateChart; SpindleListener redraws when a
     * freshly filtered range has a different size.
     */
    public int dayCount;
    public Date selectedDate;
    public LinkedHashMap viewCache;
    public final ViewModelLazy viewModelLazy;

    /**
     * Both lazies compute once, on first access, from cycleList and the current time at that
     * moment; later changes to cycleList do not refresh them.
     */
    public final Lazy currentCycle;
    public final Lazy cycleStartDate;
    public final Lazy communicationManager;

    public final ScreenObserver observer;
    public final DateChangeNotifier.DateListener dateSelectCallback;

    public CycleChartFragment(Date date, DateSelectListener listener) {
        super();
        viewCache = new LinkedHashMap<>();
        selectedDate = date;
        final OwnerProvider ownerProvider = new OwnerProvider(this);
        // The store comes from this fragment (through OwnerProvider) and so does the factory, so
        // the view model lives in this fragment's own store.
        this.viewModelLazy = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MyCycleViewModel.class), new ViewModelStoreProvider(ownerProvider), new ViewModelFactoryProvider(ownerProvider, this));
        this.listener = listener;
        this.cycleList = new ArrayList<>();
        currentCycle = kotlin.LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return getViewModel().findCycleAt(new Date(), getViewModel().filterPeriodStarts(cycleList));
            }
        });
        cycleStartDate = kotlin.LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return getViewModel().findCycleForDate(new Date(), getViewModel().filterPeriodStarts(cycleList)).date;
            }
        });
        communicationManager = kotlin.LazyKt.lazy(ManagerProvider.INSTANCE);
        observer = new ScreenObserver(this, 18);
        dateSelectCallback = new DateChangeNotifier.DateListener() {
            @Override
            public final void onDateChanged(Date date) {
                Intrinsics.checkNotNullParameter(date, "date");
                // Dates that arrive before any cycles are loaded are dropped and selectedDate
                // stays unchanged.
                if (!cycleList.isEmpty()) {
                    selectedDate = date;
                    updateChart(CycleChartFragment.this, date, (List<CycleDay>) cycleList);
                }
            }
        };
    }

    public final MyCycleViewModel getViewModel() {
        return ((MyCycleViewModel) viewModelLazy.getValue());
    }

    /**
     * Both actions show when the selected day is today, or is on or after the cycle start and
     * before today. If it is before the cycle start but not before the current cycle's date,
     * valueText shows only from 15 days before the start and titleText only when the current cycle
     * has a log. Every other day hides both. Example: start on the 20th, today the 25th, current
     * cycle on the 1st, selected the 10th: the 10th is before the 20th and not before the 5th, so
     * valueText shows.
     */
    public final void updateNavigationButtons() {
        if (!Intrinsics.areEqual(CommonUtils.startOfDay(selectedDate), CommonUtils.startOfDay(new Date())) && (CommonUtils.startOfDay(selectedDate).getTime() >= CommonUtils.startOfDay(new Date()).getTime() || CommonUtils.startOfDay(selectedDate).getTime() < CommonUtils.startOfDay(getCycleStartDate()).getTime())) {
            if (CommonUtils.startOfDay(selectedDate).getTime() < CommonUtils.startOfDay(getCycleStartDate()).getTime() && CommonUtils.startOfDay(selectedDate).getTime() >= CommonUtils.startOfDay(((CycleDay) currentCycle.getValue()).date).getTime()) {
                boolean targetReached = false;
                long time = CommonUtils.startOfDay(selectedDate).getTime();
                // The value action is shown from 15 days before the cycle start date on
                Calendar cal = Calendar.getInstance();
                cal.setTime(CommonUtils.startOfDay(getCycleStartDate()));
                // Calendar field 5 is Calendar.DATE, so this steps back 15 calendar days.
                cal.add(5, -15);
                if (time >= CommonUtils.startOfDay(cal.getTime()).getTime()) {
                    getBinding().valueText.setVisibility(0);
                }
                else {
                    getBinding().valueText.setVisibility(8);
                }
                if (((CycleDay) currentCycle.getValue()).log != null) {
                    targetReached = true;
                }
                if (targetReached) {
                    getBinding().titleText.setVisibility(0);
                }
                else {
                    getBinding().titleText.setVisibility(8);
                }
            }
            else {
                getBinding().valueText.setVisibility(8);
                getBinding().titleText.setVisibility(8);
            }
        }
        else {
            getBinding().valueText.setVisibility(0);
            getBinding().titleText.setVisibility(0);
        }
    }

    public final Date getCycleStartDate() {
        return (Date) cycleStartDate.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The layout is inflated without attaching it, and the returned root is handed back to the
        // fragment framework.
        PieChartBinding inflate = (PieChartBinding) DataBindingUtil.inflate(layoutInflater, com.titan.smartworld.R.layout.fragment_my_cycle_chart, viewGroup, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        setBinding(inflate);
        final View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        root.setOnTouchListener(TouchHandler.ROOT_TOUCH_LISTENER);
        View view = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return view;
    }

    @Override
    public final void onDestroyView() {
        ((DateChangeNotifier) communicationManager.getValue()).listeners.remove(dateSelectCallback);
        getViewModel().getCyclesLiveData().removeObserver(observer);
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated() {
        ((DateChangeNotifier) communicationManager.getValue()).listeners.add(dateSelectCallback);
        // The fragment is passed as the lifecycle owner for this observer.
        getViewModel().getCyclesLiveData().observe(this, observer);
        // Both action views use ActionClickListener and are told apart by the 0 and 1 arguments.
        getBinding().valueText.setOnClickListener(new ActionClickListener(this, 0));
        getBinding().titleText.setOnClickListener(new ActionClickListener(this, 1));
    }

    /**
     * Static accessor that SpindleListener uses to reach this fragment's binding.
     */
    public static final PieChartBinding bindingOf(CycleChartFragment fragment) {
        return fragment.getBinding();
    }

    /**
     * Each day in the filtered range takes 10 spindle progress units, so the maximum is size*10-1
     * and the date's index times 10 is the progress. Example: 28 days with the date at index 5
     * gives max 279 and progress 50, and 50/10 = 5 shows "day 6". When the filtered range is empty
     * nothing on screen changes and dayCount keeps its old value.
     */
    public static final void updateChart(CycleChartFragment fragment, Date date, List list) {
        PieData chartData = new PieData(fragment.getViewModel().buildChartData(date, list));
        // Turns off value text on the pie slices.
        chartData.setDrawValues(false);
        List<CycleDay> filteredCycles = fragment.getViewModel().filterCycleRange(date, list);
        if (!filteredCycles.isEmpty()) {
            fragment.dayCount = filteredCycles.size();
            int size = filteredCycles.size();
            ((PieChartBinding) fragment.getBinding()).spindle.setMax((size * 10) - 1);
            PieChart pieChart = ((PieChartBinding) fragment.getBinding()).pieChart;
            // Drop the chart's current data and highlight state before setting new data
            pieChart.clear();
            ((PieChartBinding) fragment.getBinding()).pieChart.setData(chartData);
            ((PieChartBinding) fragment.getBinding()).spindle.setProgress(fragment.getViewModel().indexOfDate(date, filteredCycles) * 10);
            int index = ((PieChartBinding) fragment.getBinding()).spindle.getProgress() / 10;
            ((PieChartBinding) fragment.getBinding()).unitText.setText(fragment.getString(com.titan.smartworld.R.string.day_message_with_params, String.valueOf(index + 1)));
            String string = null;
            if (!filteredCycles.isEmpty()) {
                // Cycle lengths come from the first day's state, while the period flag comes from
                // the day at the spindle index. If the lengths or the context are null, labelText
                // is still made visible but gets a null text.
                Pair cycleInfo = filteredCycles.get(0).state.getLength();
                if (cycleInfo != null) {
                    Context context = fragment.getContext();
                    if (context != null) {
                        string = AppHelpersKt.getFertilityLabel(context, index + 1, ((Number) cycleInfo.getFirst()).intValue(), ((Number) cycleInfo.getSecond()).intValue(), filteredCycles.get(index).state.getCycleState() == CyclePhase.PERIOD);
                    }
                }
                ((PieChartBinding) fragment.getBinding()).labelText.setVisibility(0);
                ((PieChartBinding) fragment.getBinding()).labelText.setText(string);
            }
            else {
                ((PieChartBinding) fragment.getBinding()).labelText.setVisibility(8);
            }
            fragment.updateNavigationButtons();
        }
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        super._$_clearFindViewByIdCache();
        // The local view cache is cleared together with the parent's cache.
        viewCache.clear();
    }

    @Override
    public final void onDestroy() {
        viewCache.clear();
        super.onDestroy();
    }

    /**
     * Date callbacks for the host of this chart; SpindleListener calls onDateScrolled after each
     * spindle change.
     */
    public interface DateSelectListener {
        
        public void onDateReset(Date date);
        
        public void onDateScrolled(Date date);
        
        public void onDateSelected(Date date);
    }
}
