/*
 * Shows the badges catalog as a grid and the levels as a list, with gained, lost and total points
 * from ReflexPreferences. Two view models are created on first use in the fragment's own
 * ViewModelStore. BadgesLevelsViewModel exposes badgesLiveData and levelsLiveData, which are
 * observed for the view's lifetime; PointsViewModel carries the badge, level and daily-points
 * network calls. Selecting a badge opens a BadgeInfoDialog whose time tracker becomes player. The
 * screen pauses and resumes player, and player is dropped when the dialog is dismissed. setupViews
 * wires the lists and observers, then decides whether to fetch the catalog again or only the daily
 * points.
 */
package caldabex.reflex.fragment;

import kotlinx.coroutines.CoroutineScopeKt;

import app.adapters.BadgesAdapter;
import app.adapters.LevelsAdapter;
import app.adapters.SelectionCallback;
import app.adapters.TouchHandler;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.datasave.ApiClient;
import app.datasave.ApiService;
import app.datasave.ResourceCall;

import base.BaseFragment;

import app.databinding.BadgeLevelBinding;

import app.settings.BadgeInfoDialog;

import caldabex.reflex.callbacks.ReflexEventObserver;

import caldabex.reflex.api.model.ServerDailyPointsModel;
import caldabex.reflex.viewmodel.BadgesLevelsViewModel;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.callbacks.BadgesClickListener;
import app.callbacks.BadgesLevelsObserver;
import app.callbacks.DismissListener;
import app.callbacks.Pausable;

import api.request.Badge2;

import app.dashboard.data.ReflexPreferences;

import kotlin.Lazy;

import app.util.Appenders;

import app.camera2.Clock;

import app.util2.CommonUtils;

import app.viewmodel.PointsViewModel;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.DataBindingComponent;

public final class BadgesLevelsFragment extends BaseFragment<BadgeLevelBinding> {
    public static final int initialIndex;
    /**
     * The badge dialog that is open, if any. Each new selection dismisses the previous dialog
     * before replacing it, and clearObservers dismisses it and sets it to null.
     */
    public BadgeInfoDialog popup;
    /**
     * The open dialog's time tracker. While it is non-null, onScreenPause and onScreenResume drive
     * it. Its presence also decides how screenStartTime is handled in onScreenResume and
     * dismissListener.
     */
    public Pausable player;
    /**
     * Emptied both in onDestroyView and through _$_clearFindViewByIdCache.
     */
    public LinkedHashMap cache;
    public final kotlinx.coroutines.internal.ContextScope scope = (kotlinx.coroutines.internal.ContextScope) CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    public final ViewModelLazy badgesViewModelLazy;
    public final ViewModelLazy levelsViewModelLazy;
    public final Lazy badgesAdapterLazy;
    public final Lazy pointsAdapterLazy;
    public final SelectionCallback popupListener;
    public final DismissListener dismissListener;

    static {
        initialIndex = 0;
    }

    public BadgesLevelsFragment() {
        super();
        cache = new LinkedHashMap<>();
        // One owner supplier feeds both the store and the factory suppliers, so
        // BadgesLevelsViewModel is looked up in this fragment's own store. Nothing is created
        // until badgesViewModelLazy is first read.
        BadgesOwnerSupplier badgesOwner = new BadgesOwnerSupplier(this);
        badgesViewModelLazy = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(BadgesLevelsViewModel.class), new BadgesStoreSupplier(badgesOwner),
                new BadgesFactorySupplier(badgesOwner, this));
        // PointsViewModel uses the same fragment store. ViewModelProvider keys entries by class by
        // default, so the two view models stay separate instances.
        BadgesLevelsOwnerSupplier levelsOwner = new BadgesLevelsOwnerSupplier(this);
        levelsViewModelLazy = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(PointsViewModel.class), new BadgesLevelsStoreSupplier(levelsOwner),
                new BadgesLevelsFactorySupplier(levelsOwner, this));
        // Builds the badge grid adapter on the first read of badgesAdapterLazy and hands it
        // popupListener as its selection callback. The field is read when the lazy runs, so it is
        // already set by the constructor code below.
        final class BadgesAdapterSupplier extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                Context context = BadgesLevelsFragment.this.getContext();
                BadgesAdapter adapter;
                if (context != null) {
                    BadgesLevelsFragment fragment = BadgesLevelsFragment.this;
                    adapter = new BadgesAdapter(context, fragment.popupListener);
                } else {
                    // Kotlin's lazy keeps its first result, so a null built while detached is also
                    // what later reads get.
                    adapter = null;
                }
                return adapter;
            }

            public BadgesAdapterSupplier() {
                super(0);
            }
        }
        BadgesAdapterSupplier badgesSupplier = new BadgesAdapterSupplier();
        badgesAdapterLazy = kotlin.LazyKt.lazy(badgesSupplier);
        // The same lazy pattern builds the levels adapter, which needs only a context.
        final class LevelsAdapterSupplier extends Lambda implements Function0 {
            public LevelsAdapterSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Context context = BadgesLevelsFragment.this.getContext();
                return context != null ? new LevelsAdapter(context) : null;
            }
        }
        LevelsAdapterSupplier pointsSupplier = new LevelsAdapterSupplier();
        pointsAdapterLazy = kotlin.LazyKt.lazy(pointsSupplier);
        // Handles a badge selection. It dismisses any open dialog first, so only one is on screen.
        // It then builds a new dialog inside the binding's container, passes its time tracker to
        // player and shows its bottom sheet.
        popupListener = new SelectionCallback() {
            @Override
            public final void onItemSelected(Badge2 badge) {
                BadgeInfoDialog current = BadgesLevelsFragment.this.popup;
                if (current != null) {
                    current.dismiss3();
                }
                BadgesLevelsFragment fragment = BadgesLevelsFragment.this;
                // Without a context no dialog is built: popup and player both become null and
                // nothing is shown.
                Context context = fragment.getContext();
                BadgeInfoDialog dialog;
                if (context != null) {
                    ConstraintLayout layout = BadgesLevelsFragment.this.getBinding().container;
                    dialog = new BadgeInfoDialog(context, layout, badge);
                } else {
                    dialog = null;
                }
                fragment.popup = dialog;
                BadgeInfoDialog shown = fragment.popup;
                fragment.player = shown != null ? shown.timeTracker : null;
                if (shown != null) {
                    // The dismiss listener is set before show(), so it is already in place when
                    // the sheet can first be closed.
                    shown.dismissListener = fragment.dismissListener;
                    shown.getBottomSheetBuilder().show();
                }
            }
        };
        // Runs when the dialog closes and drops the tracker. If onScreenResume zeroed
        // screenStartTime while the dialog was open, screen timing restarts from Clock.now(); a
        // non-zero start time is left alone.
        dismissListener = new DismissListener() {
            @Override
            public final void onDismiss() {
                BadgesLevelsFragment fragment = BadgesLevelsFragment.this;
                fragment.player = null;
                if (fragment.screenStartTime == 0L) {
                    fragment.screenStartTime = Clock.now();
                }
            }
        };
        // Screen name kept by the base class. It is set in the constructor, so it exists before
        // any lifecycle callback.
        screenName = "badges_catalog_short";
    }

    /**
     * Requests the gaming profile through ApiClient.service and sends the result through
     * dailyPointsResult to BadgesLevelsObserver code 3. The fragment, not its view, is the
     * lifecycle owner. setupViews calls this only when the catalog was already retrieved today.
     */
    public final void observeServerPoints() {
        ResourceCall<ServerDailyPointsModel> pointsCall = getLevelsViewModel().dailyPointsResult;
        ApiClient apiClient = ApiClient.INSTANCE;
        pointsCall.fetch(ApiClient.service.getGamingProfile()).observe(this, new BadgesLevelsObserver(this, 3));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int bindingId = BadgeLevelBinding.STATIC_ID;
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Inflated with attachToRoot false: container only supplies layout parameters, and the
        // returned root is attached by the fragment manager.
        BadgeLevelBinding inflated = (BadgeLevelBinding) DataBindingUtil.inflate(inflater,
                com.titan.smartworld.R.layout.fragment_badges_levels, container, false, null);
        // Stored on the base class before the getBinding calls that follow.
        viewBinding = inflated;
        View root = getBinding().getRoot();
        root.setOnTouchListener(TouchHandler.TOUCH_HANDLER_B);
        View view = getBinding().getRoot();
        return view;
    }

    @Override
    public final void clearObservers() {
        // Removes every observer tied to the view lifecycle owner, which is the same owner
        // setupViews uses for these two LiveData. Observers bound to the fragment itself are left
        // in place.
        getBadgesViewModel().badgesLiveData.removeObservers(getViewLifecycleOwner());
        getBadgesViewModel().levelsLiveData.removeObservers(getViewLifecycleOwner());
        // The open dialog is dismissed and forgotten here; player is cleared separately in
        // clearReferences.
        BadgeInfoDialog current = popup;
        if (current != null) {
            current.dismiss3();
        }
        popup = null;
    }

    @Override
    public final void setupViews() {
        View button = getBinding().mainButton;
        button.setOnClickListener(new BadgesClickListener(this, 0));
        getBinding().moreButton.setOnClickListener(new BadgesClickListener(this, 1));
        BadgeLevelBinding lostBinding = getBinding();
        // Lost points get a leading minus: a stored pref_lost_points of 12 shows "-12", and a
        // missing key shows "-0". String.format with an empty argument array returns this text
        // unchanged, since it holds no format specifiers.
        StringBuilder lostBuilder = Appenders.fromChar('-');
        ReflexPreferences preferences = ReflexPreferences.INSTANCE;
        SharedPreferences prefs = ReflexPreferences.prefs;
        String lostText = String.format(lostBuilder.append(prefs.getInt("pref_lost_points", 0)).toString(),
                Arrays.copyOf(new Object[0], 0));
        lostBinding.setSubtitle(lostText);
        BadgeLevelBinding gainBinding = getBinding();
        // Gained points get a plus the same way, so 30 shows "+30".
        String gainText = String.format(Appenders.fromChar('+').append(prefs.getInt("pref_gain_points", 0)).toString(),
                Arrays.copyOf(new Object[0], 0));
        gainBinding.setTitle(gainText);
        // The total comes from ReflexPreferences.getPoints and is not computed from the two values
        // above.
        getBinding().setCount(preferences.getPoints());
        RecyclerView badgesList = getBinding().badgesList;
        // Four badges per row; ten badges, for example, fill rows of 4, 4 and 2.
        badgesList.setLayoutManager(new GridLayoutManager(badgesList.getContext(), 4));
        badgesList.setAdapter((BadgesAdapter) badgesAdapterLazy.getValue());
        getBinding().levelsList.setAdapter(getPointsAdapter());
        // Codes 0 and 1 are bound to the view lifecycle, so they stop delivering when the view is
        // destroyed. They are the observers clearObservers removes.
        getBadgesViewModel().badgesLiveData.observe(getViewLifecycleOwner(), new BadgesLevelsObserver(this, 0));
        getBadgesViewModel().levelsLiveData.observe(getViewLifecycleOwner(), new BadgesLevelsObserver(this, 1));
        Date retrievedOn = preferences.getBadgesLevelsRetrievedOn();
        // Catalog data is fetched again unless it was already retrieved today
        if (retrievedOn == null || !CommonUtils.isToday(retrievedOn)) {
            // A null retrieval date, as on first run, also takes this path. Badges go to
            // observer code 2 and levels to the shared BADGES_EVENT observer.
            ResourceCall<com.google.gson.JsonObject> badgesCall = getLevelsViewModel().jsonResult;
            ApiClient apiClient = ApiClient.INSTANCE;
            // Both catalog requests use the same service. Their observers are bound to the
            // fragment's lifecycle, not the view's.
            ApiService service = ApiClient.service;
            badgesCall.fetch(service.getBadges()).observe(this, new BadgesLevelsObserver(this, 2));
            getLevelsViewModel().arrayResult.fetch(service.getLevels()).observe(this, ReflexEventObserver.BADGES_EVENT);
        } else {
            observeServerPoints();
        }
    }

    @Override
    public final void onScreenResume() {
        // While a dialog tracker exists, screen timing is zeroed and the tracker resumes instead.
        // dismissListener later restarts screen timing.
        Pausable current = player;
        if (current != null) {
            screenStartTime = 0L;
        }
        if (current != null) {
            current.resume();
        }
    }

    /**
     * The first call builds the view model in the fragment's store, which requires the fragment to
     * be attached.
     */
    public final PointsViewModel getLevelsViewModel() {
        return (PointsViewModel) levelsViewModelLazy.getValue();
    }

    public final LevelsAdapter getPointsAdapter() {
        // Can be null if first read while getContext() was null, because the lazy keeps that
        // result.
        return (LevelsAdapter) pointsAdapterLazy.getValue();
    }

    public final BadgesLevelsViewModel getBadgesViewModel() {
        return (BadgesLevelsViewModel) badgesViewModelLazy.getValue();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The map is emptied after the base class has torn down the view.
        cache.clear();
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        cache.clear();
    }

    @Override
    public final void clearReferences() {
        // Drops the dialog tracker without pausing it.
        player = null;
    }

    @Override
    public final void onScreenPause() {
        // Only the dialog tracker is paused; screen timing is not touched here.
        Pausable current = player;
        if (current != null) {
            current.pause();
        }
    }
}
