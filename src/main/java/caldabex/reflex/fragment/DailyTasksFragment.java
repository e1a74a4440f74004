/*
 * Shows one selected day's tasks in three lists: a three-column grid of category circles and two
 * linear lists of task details. DailyTasksViewModel is created on first use in the fragment's own
 * store and exposes tasksLiveData and loadingLiveData. Two observers kept as fields watch these,
 * so clearObservers can remove exactly those instances. setupViews attaches the observers,
 * requests the day's tasks and labels the date. onScreenResume restarts screen timing and checks
 * task progress for that same day.
 */
package caldabex.reflex.fragment;

import app.adapters.DailyTaskCircleAdapter;
import app.adapters.TaskDetailsAdapter;
import app.adapters.TouchHandler;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import app.dispatch.CallbackDispatcher;

import androidx.activity.result.contract.ActivityResultContracts;

import app.databinding.TaskListBinding;

import app.settings.MultiTypeDialog;

import caldabex.reflex.viewmodel.DailyTasksViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.callbacks.DailyTasksClickListener;
import app.callbacks.DailyTasksObserver;

import kotlin.Lazy;

import app.sync2.AppHelpersKt;
import app.sync2.HealthDataType;
import app.sync2.TasksProgressValidation;

import app.camera2.Clock;

import app.model.TimeScale;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.DataBindingComponent;

public final class DailyTasksFragment extends BaseFragment<TaskListBinding> {
    public static final int initialIndex;
    public MultiTypeDialog taskSelector;
    public LinkedHashMap cache;
    /**
     * Resolved in this fragment's ViewModelStore on the first call to getViewModel.
     */
    public final ViewModelLazy tasksViewModelLazy;
    /**
     * taskAdapterLazy and summaryAdapterLazy each build their own TaskDetailsAdapter, for
     * thirdList and secondList respectively, so the two lists hold separate adapter instances.
     */
    public final Lazy taskAdapterLazy;
    public final Lazy summaryAdapterLazy;
    public final Lazy categoryAdapterLazy;
    /**
     * Kept as fields so the instances passed to observe are the same ones clearObservers passes to
     * removeObserver; new instances there would match nothing.
     */
    public final DailyTasksObserver tasksObserver;
    public final DailyTasksObserver loadingObserver;
    /**
     * Registered in the constructor because registerForActivityResult has to be called before the
     * fragment is created. Results go to CallbackDispatcher with code 11.
     */
    public ActivityResultLauncher permissionLauncher;

    static {
        initialIndex = 0;
    }

    public DailyTasksFragment() {
        super();
        cache = new LinkedHashMap<>();
        // The owner supplier returns this fragment, so the view model is scoped to the fragment
        // rather than its activity.
        DailyTasksOwnerSupplier tasksOwner = new DailyTasksOwnerSupplier(this);
        tasksViewModelLazy = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(DailyTasksViewModel.class), new DailyTasksStoreSupplier(tasksOwner),
                new DailyTasksFactorySupplier(tasksOwner, this));
        final class TaskAdapterSupplier extends Lambda implements Function0 {
            public TaskAdapterSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Context context = DailyTasksFragment.this.getContext();
                // If there is no context, the lazy stores null and later reads return that same
                // null.
                return context != null ? new TaskDetailsAdapter(context) : null;
            }
        }
        TaskAdapterSupplier taskSupplier = new TaskAdapterSupplier();
        taskAdapterLazy = kotlin.LazyKt.lazy(taskSupplier);
        final class SummaryAdapterSupplier extends Lambda implements Function0 {
            public SummaryAdapterSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Context context = DailyTasksFragment.this.getContext();
                return context != null ? new TaskDetailsAdapter(context) : null;
            }
        }
        SummaryAdapterSupplier summarySupplier = new SummaryAdapterSupplier();
        summaryAdapterLazy = kotlin.LazyKt.lazy(summarySupplier);
        final class CategoryAdapterSupplier extends Lambda implements Function0 {
            public CategoryAdapterSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Context context = DailyTasksFragment.this.getContext();
                // Category circles come from their own lazy, built the same way.
                return context != null ? new DailyTaskCircleAdapter(context) : null;
            }
        }
        CategoryAdapterSupplier categorySupplier = new CategoryAdapterSupplier();
        categoryAdapterLazy = kotlin.LazyKt.lazy(categorySupplier);
        // Screen name kept by the base class, set before any lifecycle callback.
        screenName = "task_summary";
        tasksObserver = new DailyTasksObserver(this, 0);
        loadingObserver = new DailyTasksObserver(this, 1);
        permissionLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResultCallback) new CallbackDispatcher(this, 11));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        TaskListBinding inflated = (TaskListBinding) DataBindingUtil.inflate(inflater,
                com.titan.smartworld.R.layout.fragment_daily_tasks, container, false, null);
        viewBinding = inflated;
        View root = getBinding().getRoot();
        root.setOnTouchListener(TouchHandler.TOUCH_HANDLER_B);
        View view = getBinding().getRoot();
        return view;
    }

    @Override
    public final void clearObservers() {
        // Removes by instance, so any other observers on these LiveData stay attached.
        getViewModel().tasksLiveData.removeObserver(tasksObserver);
        getViewModel().loadingLiveData.removeObserver(loadingObserver);
    }

    @Override
    public final void setupViews() {
        // Bound to the fragment's lifecycle, not the view's. Registering the same instance again
        // with the same owner is ignored by LiveData, so repeated setupViews calls do not
        // duplicate deliveries.
        getViewModel().tasksLiveData.observe(this, tasksObserver);
        getViewModel().loadingLiveData.observe(this, loadingObserver);
        getViewModel().loadDayTasks();
        // Read after the load request, so the label shows whichever day dayCalendar holds at that
        // point.
        Date date = getViewModel().dayCalendar.getTime();
        updateDateLabel(date);
        // headerIcon, badgeIcon, avatar and footerIcon get codes 0 to 3 on one
        // DailyTasksClickListener type.
        getBinding().headerIcon.setOnClickListener(new DailyTasksClickListener(this, 0));
        getBinding().badgeIcon.setOnClickListener(new DailyTasksClickListener(this, 1));
        getBinding().avatar.setOnClickListener(new DailyTasksClickListener(this, 2));
        RecyclerView view = getBinding().thirdList;
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        view.setAdapter((TaskDetailsAdapter) taskAdapterLazy.getValue());
        RecyclerView secondView = getBinding().secondList;
        secondView.setLayoutManager(new LinearLayoutManager(secondView.getContext()));
        secondView.setAdapter((TaskDetailsAdapter) summaryAdapterLazy.getValue());
        RecyclerView firstView = getBinding().firstList;
        Context context = firstView.getContext();
        // Three circles per row; seven categories, for example, give rows of 3, 3 and 1.
        firstView.setLayoutManager(new GridLayoutManager(context, 3));
        firstView.setAdapter((DailyTaskCircleAdapter) categoryAdapterLazy.getValue());
        getBinding().footerIcon.setOnClickListener(new DailyTasksClickListener(this, 3));
    }

    @Override
    public final void onScreenResume() {
        // Screen timing restarts from Clock.now() on every resume, and a new
        // TasksProgressValidation checks the currently selected day each time.
        screenStartTime = Clock.now();
        TasksProgressValidation validator = new TasksProgressValidation();
        Date date = getViewModel().dayCalendar.getTime();
        validator.validate(date);
    }

    /**
     * Builds a new list on each call, so callers can change it without affecting later calls. It
     * holds six types in a fixed order.
     */
    public final List<HealthDataType> getSupportedTaskTypes() {
        ArrayList<HealthDataType> list = new ArrayList<>();
        list.add(HealthDataType.APP_CHECK_IN);
        list.add(HealthDataType.MULTI_SPORT_ACTIVITY);
        list.add(HealthDataType.ANY_MULTI_SPORT_ACTIVITY);
        list.add(HealthDataType.SLEEP_GOAL);
        list.add(HealthDataType.SLEEP_SCORE);
        list.add(HealthDataType.SLEEP_TIME);
        return list;
    }

    public final DailyTasksViewModel getViewModel() {
        return (DailyTasksViewModel) tasksViewModelLazy.getValue();
    }

    /** The view model under the name the screen's listeners read. */
    public final DailyTasksViewModel getTasksViewModel() {
        return getViewModel();
    }

    /**
     * Sets the relative-day title, then runs two independent checks against the day scope. avatar
     * shows when the date is outside the current day, and badgeIcon shows when the date is before
     * it, so a date passing both shows both icons.
     */
    public final void updateDateLabel(Date date) {
        getBinding().titleView.setText(AppHelpersKt.formatRelativeDay(date));
        TimeScale timeScale = TimeScale.DAY;
        if (AppHelpersKt.isOutsideCurrentScope(date, timeScale)) {
            getBinding().avatar.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's layout space, so the header does not
            // shift as days change.
            getBinding().avatar.setVisibility(View.INVISIBLE);
        }

        if (AppHelpersKt.isBeforeScope(date, timeScale)) {
            getBinding().badgeIcon.setVisibility(View.VISIBLE);
        } else {
            getBinding().badgeIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onDestroyView() {
        // The map is emptied once the base class has torn down the view.
        super.onDestroyView();
        cache.clear();
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        cache.clear();
    }
}
