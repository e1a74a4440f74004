/*
 * Shows a multi-sport summary screen: it inflates the layout, fills a list through a lazily built
 * adapter and puts the user's registration date in the header. A view model, found through a store
 * and factory built from one owner producer, supplies the selected period, the task list and the
 * task count. onScreenStart sets the period switch, records a start time and subscribes two
 * observers. onScreenStop logs how long the current period was shown and restarts the timer.
 * Tapping a list item turns the MultiSport into JSON and navigates with it.
 */
package caldabex.reflex.fragment;

import kotlin.jvm.internal.Intrinsics;


import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.util2.CommonUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.titan.smartworld.R;

import app.adapters.MultiSportSummaryAdapter2;
import app.adapters.TouchHandler;

import caldabex.reflex.sync.TaskPeriodViewModel;

import contracts.ResultContract;

import app.model.TimeRange;

import base.BaseFragment;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;

import app.dispatch.CallbackDispatcher;

import app.databinding.TimeLineBinding;

import androidx.navigation.NavController;

import app.annotations.NavigationHelper;

import app.logging.Analytics;

import api.request.MultiSport;

import kotlin.Lazy;

import app.callbacks.MultiSportSummaryClickListener;
import app.callbacks.MultiSportSummaryScopeListener;
import app.callbacks.SummaryObserver;

import app.dashboard.data.SecurePrefs;
import androidx.databinding.DataBindingComponent;

public final class MultiSportSummaryFragment extends BaseFragment<TimeLineBinding> {
    public static final int INITIAL_VALUE = 0;
    /**
     * Passed to the adapter when the lazy adapter is first built, so it must be assigned before
     * that first access; the constructor assigns it before any view callback runs.
     */
    public final MultiSportSummaryAdapter2.ChildClickListener itemListener;
    /**
     * Holds the MultiSportSummaryAdapter2 and may hold null if no context was available on first
     * access; the Kotlin lazy keeps whatever the first call returned.
     */
    public final Lazy adapterDelegate;
    public final ViewModelLazy viewModelDelegate;
    /**
     * Cleared in onDestroyView and clearViewCache; nothing in this class adds entries.
     */
    public LinkedHashMap cache;
    public ActivityResultLauncher permissionLauncher;
    /**
     * Wall-clock start of the current period's viewing time; 0 means no timing has started, and
     * trackPeriodSelection logs nothing in that case.
     */
    public long startTimeMillis;

    public MultiSportSummaryFragment() {
        super();
        this.cache = new LinkedHashMap();
        final OwnerProvider ownerProducer = new OwnerProvider(this);
        // Nothing is created here: the view model is resolved on the first getViewModel call,
        // using the producer's store and its default factory, or else this fragment's own factory.
        this.viewModelDelegate = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TaskPeriodViewModel.class), new ViewModelStoreProvider(ownerProducer), new ViewModelFactoryProvider(ownerProducer, this));
        // Builds the adapter only when the fragment has a context and returns null otherwise.
        final class AdapterProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                final Context context = MultiSportSummaryFragment.this.getContext();

                MultiSportSummaryAdapter2 adapter;
                if (context != null) {
                    MultiSportSummaryFragment fragment = MultiSportSummaryFragment.this;
                    adapter = new MultiSportSummaryAdapter2(context, fragment.itemListener);
                } else {
                    adapter = null;
                }

                return adapter;
            }

            AdapterProvider() {
                super(0);
            }
        }
        final AdapterProvider adapterProducer = new AdapterProvider();
        this.adapterDelegate = kotlin.LazyKt.lazy(adapterProducer);
        // Activity result launchers must be registered before the fragment is created, so
        // registration happens in the constructor and not in a view callback.
        this.permissionLauncher = (ActivityResultLauncher) this.registerForActivityResult(new ResultContract(), new CallbackDispatcher(this, 17));
        this.itemListener = new MultiSportSummaryAdapter2.ChildClickListener() {
            @Override
            public void onChildClick(MultiSport multiSport) {
                NavController navController = NavigationHelper.navControllerFor(MultiSportSummaryFragment.this);
                Bundle bundle = new Bundle();
                // The receiving screen gets the item as a JSON string under the "multiSport" key
                // and has to parse it back with the same model type.
                bundle.putString("multiSport", new Gson().toJson(multiSport));
                navController.navigate(R.id.action_global_titan_multiSportListFragment, bundle, null);
            }
        };
    }

    /**
     * Reads the stored registration date, parses it in ISO form and writes it into the since_date
     * template as day, abbreviated month and four-digit year. An empty date or a parse that
     * returns null leaves the text unchanged.
     */
    public final void showSinceDate(TextView textView) {
        try {
            SecurePrefs prefs = SecurePrefs.INSTANCE;
            if (!Intrinsics.areEqual(prefs.getUserInfo().getDateOfRegistration(), "")) {
                Date date = CommonUtils.isoDateFormat().parse(prefs.getUserInfo().getDateOfRegistration());
                if (date != null) {
                    String sinceFormat = textView.getContext().getString(R.string.since_date);
                    Intrinsics.checkNotNullExpressionValue(sinceFormat, "context.getString(R.string.since_date)");
                    String text = String.format(sinceFormat, Arrays.copyOf(new Object[]{CommonUtils.newDateFormat("d MMM, yyyy").format(date)}, 1));
                    Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
                    textView.setText(text);
                }
            }
        } catch (Throwable throwable) {
            // A parse error is rethrown as it is, without wrapping or declaring it, so an
            // unparsable registration date reaches the caller of showSinceDate.
            throw sneakyThrow(throwable);
        }
    }

    public final TaskPeriodViewModel getViewModel() {
        // The first call creates the view model or fetches it from the owner's store; later calls
        // return the same instance.
        return (TaskPeriodViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // These reads only force class initialization.
        int initTrigger = TimeLineBinding.layoutId;
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Stays null when the fragment has no context, which skips the event below.
        FirebaseAnalytics analytics = null;
        // Passing false for attach lets the fragment manager add the returned root to the
        // container itself.
        TimeLineBinding inflated = (TimeLineBinding) DataBindingUtil.inflate(inflater, R.layout.multi_sport_summary_fragment, container, false, null);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(\n            inf\u2026ontainer, false\n        )");
        this.setBinding(inflated);
        // First access of the lazy adapter, so the adapter is built here, while the fragment is
        // attached and has a context.
        this.getBinding().itemList.setAdapter((MultiSportSummaryAdapter2) this.adapterDelegate.getValue());
        View root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        root.setOnTouchListener(TouchHandler.ROOT_TOUCH_LISTENER);
        Context context = this.getContext();
        if (context != null) {
            analytics = FirebaseAnalytics.getInstance(context);
        }

        if (analytics != null) {
            // Logs a "multi_sport" event each time the view is created, with no parameters.
            analytics.logEvent("multi_sport", null);
        }

        View rootView = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(rootView, "binding.root");
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.cache.clear();
    }

    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        TextView headerText = this.getBinding().tvHeaderText;
        Intrinsics.checkNotNullExpressionValue(headerText, "binding.tvHeaderText");
        this.showSinceDate(headerText);
        // Both icons share one listener class and differ only in the integer passed with the
        // fragment.
        this.getBinding().leftIcon.setOnClickListener(new MultiSportSummaryClickListener(this, 0));
        this.getBinding().timeLineSwitch.setListener(new MultiSportSummaryScopeListener(this));
        this.getBinding().rightIcon.setOnClickListener(new MultiSportSummaryClickListener(this, 1));
    }

    @Override
    public final void clearViewCache() {
        this.cache.clear();
    }

    @Override
    public final void initScreen() {
    }

    @Override
    public final void onScreenStart() {
        // The switch is set from the view model's period before the observers attach, so the shown
        // scope matches the data the view model reports.
        this.getBinding().timeLineSwitch.setScope(this.getViewModel().period);
        // Starts the viewing timer that trackPeriodSelection reads when the screen stops.
        this.startTimeMillis = (new Date()).getTime();
        // Observers are tied to the view lifecycle owner, so they are removed when the view is
        // destroyed, not when the fragment is.
        this.getViewModel().tasks.observe(this.getViewLifecycleOwner(), new SummaryObserver(this, 0));
        this.getViewModel().taskCount.observe(this.getViewLifecycleOwner(), new SummaryObserver(this, 1));
    }

    @Override
    public final void onScreenStop() {
        trackPeriodSelection();
    }

    /**
     * Static access to the binding for the observer and listener classes that only receive the
     * fragment.
     */
    public static final TimeLineBinding getBindingOf(MultiSportSummaryFragment fragment) {
        return fragment.getBinding();
    }

    /**
     * Logs the seconds spent on the current period under one event name per period, then restarts
     * the timer. For example, with THIS_WEEK and a start time set earlier, it logs
     * "multisport_this_week" with secondsSince(start) and sets startTimeMillis to now. Any other
     * period returns early and leaves the timer as it was. The period must not be null, or the
     * enum switch throws NullPointerException.
     */
    public final void trackPeriodSelection() {
        TimeRange period = getViewModel().period;
        Date currentTime;
        switch (period) {
            case ALL: {
                long st = this.startTimeMillis;
                if (st > 0L) {
                    Analytics.logEvent(st, "multisport_all", app.sync.CommonUtils.secondsSince(st));
                }
                currentTime = new Date();
                break;
            }
            case THIS_WEEK: {
                long st = this.startTimeMillis;
                if (st > 0L) {
                    Analytics.logEvent(st, "multisport_this_week", app.sync.CommonUtils.secondsSince(st));
                }
                currentTime = new Date();
                break;
            }
            case THIS_MONTH: {
                long st = this.startTimeMillis;
                if (st > 0L) {
                    Analytics.logEvent(st, "multisport_this_month", app.sync.CommonUtils.secondsSince(st));
                }
                currentTime = new Date();
                break;
            }
            default:
                return;
        }
        // Restarting the timer here means a later call measures only the time since this log, not
        // since the screen first started.
        this.startTimeMillis = currentTime.getTime();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never throws ClassCastException; the
        // declared return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
