/*
 * Shows the global and local leaderboards as a top-ten list in secondList and a list around the
 * current user in firstList, with a separate pair of lazily built adapters for each scope. Loading
 * starts in refreshContent, which onViewReady calls, and in the scope switch listener. When
 * offline, both fall back to the responses cached in ReflexPreferences and show a retry message.
 * The local scope first needs a saved location name, so without one the fragment asks for location
 * permission or opens location settings. locationHelperCallback stores the place name and either
 * reuses a recent saved position or posts the new one. populateBoards turns a response into both
 * lists, and recordTimeSpent logs the time spent on each scope.
 */
package caldabex.reflex.fragment;

import kotlin.jvm.internal.Intrinsics;

import app.sync.CommonUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.LeaderboardAdapter;
import app.adapters.TopTenAdapter;
import app.logging.Analytics;
import app.callbacks.LeaderBoardStateObserver;
import app.databinding.LeaderBoardBinding;
import app.datasave.ApiClient;
import app.datasave.ResourceCall;
import app.dashboard.data.ReflexPreferences;
import app.dashboard.data.SecurePrefs;
import app.dispatch.CallbackDispatcher;
import app.dispatch.DispatchRunnable;
import app.media.WeatherCallback;
import app.media.WeatherFetcher;
import app.model.LeaderBoardScope;
import app.model.LeaderBoardScopeListener;
import app.settings.MultiTypeDialog;
import app.settings.PermissionDialog;
import app.settings.SettingsCallback;
import app.sync2.AppHelpersKt;
import app.sync2.LocationUpdate;
import app.viewmodel.AddLocationViewModel;
import app.viewmodel.LeaderBoardViewModel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.titan.smartworld.R;

import androidx.activity.result.contract.ActivityResultContracts;


import caldabex.reflex.api.model.AddLocationRequest;
import caldabex.reflex.api.model.LeaderBoardResponse;
import caldabex.reflex.utils.TutorialLeaderboard;
import caldabex.reflex.utils.Tutorials;

import kotlin.jvm.functions.Function0;

import geo.GeoUtils;

import com.google.android.gms.location.LocationServices;

import base.BaseFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import tutorial.TutorialListener;
import tutorial.TutorialManager;

import kotlin.NoWhenBranchMatchedException;

import androidx.databinding.DataBindingUtil;

public final class LeaderBoardFragment extends BaseFragment<LeaderBoardBinding> {
    /**
     * Each adapter lazy builds on first access and yields null if the fragment has no context at
     * that moment. Kotlin's lazy caches that null for good, so the first access must come after
     * the fragment is attached.
     */
    public final Lazy globalAdapterLazy;
    public final Lazy globalRelativeAdapterLazy;
    public final Lazy localAdapterLazy;
    public final Lazy localRelativeAdapterLazy;
    /**
     * Scoped to this fragment itself, because HostFragmentProvider returns the fragment. It is
     * read only when a new position has to be posted.
     */
    public final ViewModelLazy addLocationViewModelLazy;
    public LinkedHashMap cachedItems;
    /**
     * Built on first access with getViewLifecycleOwner, which throws while no view exists, so the
     * first read must happen while the view is alive. It stays null if there was no context at
     * that point.
     */
    public final Lazy locationHelperLazy;
    public final WeatherCallback locationHelperCallback;
    public final SettingsCallback locationSettingsCallback;
    public MultiTypeDialog locationDialog;
    public final TutorialManager tutorialManager;
    public MultiTypeDialog progressDialog;
    public PermissionDialog permissionDialog;
    public final SettingsCallback permissionDialogCallback;
    public final ActivityResultLauncher permissionLauncher;
    /**
     * Scope whose screen time is being counted. onScopeChanged replaces it only after
     * recordTimeSpent has logged the scope being left.
     */
    public LeaderBoardScope currentScope;
    public final ViewModelLazy viewModelLazy;
    public final LeaderBoardScopeListener scopeChangeListener;
    /**
     * Index of the user's row in the last global relative list. It starts at 0, and local loads
     * leave it unchanged.
     */
    public int youPosition;
    /** When the time on the current scope started counting (recordTimeSpent). */
    public long lastTimestamp;
    public SettingsCallback retryCallback;
    public final TutorialListener tutorialListener;
    public SettingsCallback refreshCallback;


    /**
     * Wires up the view model and adapter lazies, the tutorial, dialog, scope and location
     * callbacks, and the permission launcher. The constructor itself never reads the view or the
     * context; only the lazies and callbacks do, later.
     */
    public LeaderBoardFragment() {
        super();
        this.cachedItems = new LinkedHashMap<>();
        ParentFragmentProvider ownerProducer = new ParentFragmentProvider(this);
        // LeaderBoardViewModel takes its store and default factory from this fragment, because
        // ParentFragmentProvider returns the fragment itself.
        this.viewModelLazy = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LeaderBoardViewModel.class), new ViewModelStoreSupplier(ownerProducer), new ViewModelFactorySupplier(ownerProducer, this));
        this.tutorialManager = TutorialManager.INSTANCE;
        final class GlobalAdapterFactory extends Lambda implements Function0 {
            public GlobalAdapterFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Context context = LeaderBoardFragment.this.getContext();
                return context != null ? new TopTenAdapter(context) : null;
            }
        }
        GlobalAdapterFactory globalAdapterFactory = new GlobalAdapterFactory();
        this.globalAdapterLazy = kotlin.LazyKt.lazy(globalAdapterFactory);
        final class GlobalRelativeAdapterFactory extends Lambda implements Function0 {
            public GlobalRelativeAdapterFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Context context = LeaderBoardFragment.this.getContext();
                return context != null ? new LeaderboardAdapter(context) : null;
            }
        }
        GlobalRelativeAdapterFactory globalRelativeAdapterFactory = new GlobalRelativeAdapterFactory();
        this.globalRelativeAdapterLazy = kotlin.LazyKt.lazy(globalRelativeAdapterFactory);
        final class LocalAdapterFactory extends Lambda implements Function0 {
            public LocalAdapterFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Context context = LeaderBoardFragment.this.getContext();
                return context != null ? new TopTenAdapter(context) : null;
            }
        }
        LocalAdapterFactory localAdapterFactory = new LocalAdapterFactory();
        this.localAdapterLazy = kotlin.LazyKt.lazy(localAdapterFactory);
        final class LocalRelativeAdapterFactory extends Lambda implements Function0 {
            public LocalRelativeAdapterFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Context context = LeaderBoardFragment.this.getContext();
                return context != null ? new LeaderboardAdapter(context) : null;
            }
        }
        LocalRelativeAdapterFactory localRelativeAdapterFactory = new LocalRelativeAdapterFactory();
        this.localRelativeAdapterLazy = kotlin.LazyKt.lazy(localRelativeAdapterFactory);
        HostFragmentProvider hostProducer = new HostFragmentProvider(this);
        // AddLocationViewModel follows the same pattern, with its store and factory again taken
        // from this fragment.
        this.addLocationViewModelLazy = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AddLocationViewModel.class), new SecondViewModelStoreSupplier(hostProducer), new SecondViewModelFactorySupplier(hostProducer, this));
        final class LocationHelperFactory extends Lambda implements Function0 {
            public LocationHelperFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Context context = LeaderBoardFragment.this.getContext();
                WeatherFetcher helper;
                if (context != null) {
                    LeaderBoardFragment fragment = LeaderBoardFragment.this;
                    LifecycleOwner owner = fragment.getViewLifecycleOwner();
                    Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
                    // The callback field is read when the lazy first runs, not at construction. It
                    // is assigned further down this constructor, so reading it eagerly here would
                    // give null.
                    WeatherCallback callback = fragment.locationHelperCallback;
                    helper = new WeatherFetcher(context, owner, callback);
                } else {
                    helper = null;
                }
                return helper;
            }
        }
        LocationHelperFactory locationHelperFactory = new LocationHelperFactory();
        this.locationHelperLazy = kotlin.LazyKt.lazy(locationHelperFactory);
        // Initial scope for recordTimeSpent until the switch reports a change.
        this.currentScope = LeaderBoardScope.GLOBAL;
        this.tutorialListener = new TutorialListener() {
            @Override
            public final void onFinish() {
            }

            @Override
            public final void onStepChanged(String tutorialId) {
                // Only the "leaderboard" step triggers an action; onFinish does nothing.
                if (Intrinsics.areEqual(tutorialId, "leaderboard")) {
                    BaseFragment<LeaderBoardBinding> fragment = LeaderBoardFragment.this;
                    // post queues the action on the UI thread behind work already pending for
                    // firstList, instead of running it inside the tutorial callback.
                    fragment.getBinding().firstList.post(new DispatchRunnable(fragment, 14));
                }
            }
        };
        // Action for the offline message. Once the network is connected again, it reloads
        // whichever scope the switch shows and sets the scope listener again. If still offline, it
        // does nothing.
        this.retryCallback = new SettingsCallback() {
            @Override
            public final void onConfirm() {
                if (AppHelpersKt.isNetworkConnected(LeaderBoardFragment.this.getContext())) {
                    if (LeaderBoardFragment.bindingOf(LeaderBoardFragment.this).leaderBoardSwitch.getCurrentScope() == LeaderBoardScope.GLOBAL) {
                        LeaderBoardFragment.this.loadGlobalBoard();
                    } else {
                        LeaderBoardFragment.showLocalBoard(LeaderBoardFragment.this);
                    }
                    LeaderBoardFragment.bindingOf(LeaderBoardFragment.this).leaderBoardSwitch.setListener(LeaderBoardFragment.this.scopeChangeListener);
                }
            }

            @Override
            public final void onCancel() {
            }
        };
        // Same reload as retryCallback, but without the connectivity check.
        this.refreshCallback = new SettingsCallback() {
            @Override
            public final void onConfirm() {
                if (LeaderBoardFragment.bindingOf(LeaderBoardFragment.this).leaderBoardSwitch.getCurrentScope() == LeaderBoardScope.GLOBAL) {
                    LeaderBoardFragment.this.loadGlobalBoard();
                } else {
                    LeaderBoardFragment.showLocalBoard(LeaderBoardFragment.this);
                }
                LeaderBoardFragment.bindingOf(LeaderBoardFragment.this).leaderBoardSwitch.setListener(LeaderBoardFragment.this.scopeChangeListener);
            }

            @Override
            public final void onCancel() {
            }
        };
        this.scopeChangeListener = new LeaderBoardScopeListener() {
            @Override
            public final void onScopeChanged(LeaderBoardScope scope) {
                Intrinsics.checkNotNullParameter(scope, "scope");
                LeaderBoardFragment fragment = LeaderBoardFragment.this;
                // Time is logged before currentScope changes, so it counts toward the scope being
                // left, not the one being entered.
                fragment.recordTimeSpent();
                LeaderBoardFragment.this.currentScope = scope;
                switch (scope) {
                    case GLOBAL:
                        // Online branches return after starting a load. Offline branches break out
                        // of the switch to the cached fallback below.
                        if (AppHelpersKt.isNetworkConnected(LeaderBoardFragment.this.getContext())) {
                            LeaderBoardFragment.this.loadGlobalBoard();
                            return;
                        }
                        break;
                    case LOCAL:
                        if (AppHelpersKt.isNetworkConnected(LeaderBoardFragment.this.getContext())) {
                            String leaderBoardLocation = SecurePrefs.INSTANCE.getLeaderBoardLocation();
                            // Without a saved location name the local board cannot load. With
                            // location and GPS both on, the user is asked for permission;
                            // otherwise the location settings dialog is shown.
                            if (leaderBoardLocation == null || StringsKt.isBlank(leaderBoardLocation)) {
                                Context context = LeaderBoardFragment.this.getContext();
                                if (context != null && AppHelpersKt.isLocationEnabled(context)) {
                                    Context gpsContext = LeaderBoardFragment.this.getContext();
                                    if (gpsContext != null && AppHelpersKt.isGpsEnabled(gpsContext)) {
                                        LeaderBoardFragment.this.showLocationPermissionDialog();
                                        return;
                                    }
                                }
                                LeaderBoardFragment.this.showLocationSettingsDialog();
                                return;
                            }
                            // With a saved name, the local board loads straight away through the
                            // view model.
                            LeaderBoardFragment.showLocalBoard(LeaderBoardFragment.this);
                            return;
                        }
                        break;
                    default:
                        return;
                }
                // Offline fallback: shows the cached board for the switch's scope, plus an OK
                // message whose action is retryCallback.
                LeaderBoardFragment.this.restoreFromCache();
                LeaderBoardFragment offlineFragment = LeaderBoardFragment.this;
                LinearLayout layout = LeaderBoardFragment.bindingOf(offlineFragment).container;
                Intrinsics.checkNotNullExpressionValue(layout, "binding.container");
                String okText = LeaderBoardFragment.this.getString(R.string.ok);
                Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
                offlineFragment.showMessage(layout, okText, LeaderBoardFragment.this.retryCallback);
            }
        };
        this.locationSettingsCallback = new SettingsCallback() {
            @Override
            public final void onCancel() {
                // Cancelling the settings prompt resets the switch's scope.
                LeaderBoardFragment.bindingOf(LeaderBoardFragment.this).leaderBoardSwitch.resetScope();
            }

            @Override
            public final void onConfirm() {
                // Confirming opens the system location source settings screen when a context
                // exists, then resets the switch's scope as cancel does.
                Context context = LeaderBoardFragment.this.getContext();
                if (context != null) {
                    context.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                }
                LeaderBoardFragment.bindingOf(LeaderBoardFragment.this).leaderBoardSwitch.resetScope();
            }
        };
        this.permissionDialogCallback = new SettingsCallback() {
            @Override
            public final void onCancel() {
                LeaderBoardFragment fragment = LeaderBoardFragment.this;
                WeatherFetcher helper = fragment.getLocationHelper();
                if (helper != null) {
                    helper.requestLocation();
                }
            }

            @Override
            public final void onConfirm() {
                LeaderBoardFragment.bindingOf(LeaderBoardFragment.this).leaderBoardSwitch.resetScope();
            }
        };
        // Receives results from the WeatherFetcher built in locationHelperLazy.
        this.locationHelperCallback = new WeatherCallback() {
            @Override
            public final void onWeatherReady(String locationName, Pair<Double, Double> coordinates) {
                Fragment hostFragment = LeaderBoardFragment.this;
                // A result is dropped if it arrives after the view is gone, after the view
                // lifecycle is destroyed, or without a place name.
                if (hostFragment.getView() != null) {
                    LifecycleOwner owner = hostFragment.getViewLifecycleOwner();
                    if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED && locationName != null) {
                        SecurePrefs prefs = SecurePrefs.INSTANCE;
                        // The name is written straight to SecurePrefs.prefs. apply persists it
                        // asynchronously, and the switch shows the name right away.
                        SharedPreferences.Editor editor = SecurePrefs.prefs.edit();
                        editor.putString("pref_leader_board_location", locationName);
                        editor.apply();
                        LeaderBoardFragment.bindingOf(LeaderBoardFragment.this).leaderBoardSwitch.setLocalText(locationName);
                        // Without coordinates, only the name is stored and shown, and nothing is
                        // loaded.
                        if (coordinates != null) {
                            LeaderBoardFragment fragment = LeaderBoardFragment.this;
                            LocationUpdate savedLocation = prefs.getUserLastLocation();
                            // A saved location within 5 km and at most 24 hours old is reused; otherwise the new one is sent.
                            if (savedLocation != null && !(GeoUtils.distanceBetween(coordinates, new Pair<>(savedLocation.latitude, savedLocation.longitude)) > 5000.0) && app.util2.CommonUtils.hoursSince(savedLocation.timeMillis) <= 24) {
                                // Example: a saved fix 3 km away and 10 hours old means the
                                // existing leaderboard is observed. A fix 6 km away, or one 30
                                // hours old, instead sends the new coordinates through addLocation
                                // and observes that result.
                                fragment.getViewModel().getLeaderBoard().observe(fragment.getViewLifecycleOwner(), new LeaderBoardStateObserver(fragment, 3));
                            } else {
                                ((AddLocationViewModel) fragment.addLocationViewModelLazy.getValue())
                                        .addLocation(new AddLocationRequest(((Number) coordinates.getFirst()).doubleValue(),
                                        ((Number) coordinates.getSecond()).doubleValue())).observe(fragment.getViewLifecycleOwner(), new LeaderBoardStateObserver(fragment, 2));
                            }
                        }
                    }
                }
            }

            @Override
            public final void onPermissionDenied() {
                // A denied permission goes straight to the system request for fine location. The
                // answer arrives at the CallbackDispatcher registered with the launcher.
                LeaderBoardFragment.this.permissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION");
            }

            @Override
            public final void onLocationRequesting() {
            }
        };
        // registerForActivityResult must be called before the fragment is created, which is why
        // the launcher is registered in the constructor rather than on demand.
        this.permissionLauncher = (ActivityResultLauncher) this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), (ActivityResultCallback) new CallbackDispatcher(this, 15));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FirebaseAnalytics analytics = null;
        // The binding is stored in viewBinding, which the rest of the fragment reaches through
        // getBinding.
        LeaderBoardBinding inflated = (LeaderBoardBinding) DataBindingUtil.inflate(inflater, R.layout.leader_board_fragment, container, false, null);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        this.viewBinding = inflated;
        // The scope listener is attached as soon as the binding exists, before any data has
        // loaded.
        this.getBinding().leaderBoardSwitch.setListener(this.scopeChangeListener);
        Context context = this.getContext();
        // The "leaderboard" analytics event is logged only when a context is available.
        if (context != null) {
            analytics = FirebaseAnalytics.getInstance(context);
        }

        if (analytics != null) {
            analytics.logEvent("leaderboard", null);
        }

        View root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = this.getContext();
        if (context != null) {
            LocationServices.getFusedLocationProviderClient(context);
        }

    }

    @Override
    public final void onViewReady(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // All loading starts here once the view exists.
        this.refreshContent();
    }

    public final void refreshContent() {
        // The listener is registered on every refresh. unregisterListeners removes it.
        this.tutorialManager.addListener(this.tutorialListener);
        // Online: settle the location first, then load the global board in every case.
        if (AppHelpersKt.isNetworkConnected(this.getContext())) {
            String leaderBoardLocation = SecurePrefs.INSTANCE.getLeaderBoardLocation();
            // With no saved name, a permission dialog appears if location and GPS are both on;
            // otherwise the settings dialog appears. With a saved name, the helper is asked for a
            // new location, and the result goes to locationHelperCallback.
            if (leaderBoardLocation == null || StringsKt.isBlank(leaderBoardLocation)) {
                Context context = this.getContext();
                if (context != null && AppHelpersKt.isLocationEnabled(context)) {
                    Context gpsContext = this.getContext();
                    if (gpsContext != null && AppHelpersKt.isGpsEnabled(gpsContext)) {
                        this.showLocationPermissionDialog();
                    } else {
                        this.showLocationSettingsDialog();
                    }
                } else {
                    this.showLocationSettingsDialog();
                }
            } else {
                WeatherFetcher helper = this.getLocationHelper();
                if (helper != null) {
                    helper.requestLocation();
                }
            }

            // The global board loads whatever the location outcome, and the switch listener is set
            // again.
            this.loadGlobalBoard();
            this.getBinding().leaderBoardSwitch.setListener(this.scopeChangeListener);
        } else {
            // Offline: shows the cached board for the switch's scope and an OK message whose
            // action is retryCallback.
            this.restoreFromCache();
            LinearLayout layout = this.getBinding().container;
            Intrinsics.checkNotNullExpressionValue(layout, "binding.container");
            String okText = this.getString(R.string.ok);
            Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
            this.showMessage(layout, okText, this.retryCallback);
        }

    }

    @Override
    public final void onScreenPause() {
        // Logs the time on the current scope and restarts the clock, so leaving the screen ends
        // the interval.
        this.recordTimeSpent();
    }

    @Override
    public final void unregisterListeners() {
        this.tutorialManager.removeListener(this.tutorialListener);
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        this.cachedItems.clear();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.cachedItems.clear();
    }

    public final void loadGlobalBoard() {
        // Both global adapters are emptied before the request, so rows from an earlier load do not
        // stay visible while it runs.
        TopTenAdapter topTenAdapter = this.getGlobalAdapter();
        if (topTenAdapter != null) {
            topTenAdapter.submitList(EmptyList.INSTANCE);
        }

        LeaderboardAdapter relativeAdapter = this.getGlobalRelativeAdapter();
        if (relativeAdapter != null) {
            relativeAdapter.submitList(EmptyList.INSTANCE);
        }

        // For both scopes, secondList holds the top-ten adapter and firstList the relative one.
        this.getBinding().secondList.setAdapter(this.getGlobalAdapter());
        this.getBinding().firstList.setAdapter(this.getGlobalRelativeAdapter());
        ResourceCall<LeaderBoardResponse> boardResult = this.getViewModel().firstBoardResult;
        ApiClient apiClient = ApiClient.INSTANCE;
        // The request runs through the view model's ResourceCall and is observed with the view
        // lifecycle owner, so observation ends with the view.
        boardResult.load(ApiClient.sessionApiService.getGlobalLeaderBoard()).observe(this.getViewLifecycleOwner(), new LeaderBoardStateObserver(this, 0));
    }

    public final void populateBoards(LeaderBoardResponse response, boolean isLocal) {
        this.getBinding().contentLayout.setVisibility(View.VISIBLE);
        Iterable topTenList = response.getTopTenList();
        ArrayList scoredTopTen = new ArrayList<>();
        Iterator iterator = topTenList.iterator();

        // Entries with a null or non-positive score are dropped. Example: scores 12.5, 0.0 and
        // null keep only the first.
        while (iterator.hasNext()) {
            Object entry = iterator.next();
            Double score = ((LeaderBoardResponse.LeaderBoardEntry) entry).getScore();
            if ((score != null ? score.doubleValue() : 0.0) > 0.0) {
                scoredTopTen.add(entry);
            }
        }

        // The filtered top ten is sorted by rank and handed to the chosen scope's top-ten adapter
        // through its differ.
        if (isLocal) {
            TopTenAdapter localAdapter = this.getLocalAdapter();
            if (localAdapter != null) {
                localAdapter.differ.submitList(CollectionsKt.sortedWith(scoredTopTen, new LocalRankComparator<>()));
            }
        } else {
            TopTenAdapter globalAdapter = this.getGlobalAdapter();
            if (globalAdapter != null) {
                globalAdapter.differ.submitList(CollectionsKt.sortedWith(scoredTopTen, new GlobalRankComparator<>()));
            }
        }

        Iterable relativeList = response.getRelativeList();
        ArrayList scoredRelative = new ArrayList<>();

        // The relative list gets the same score filter.
        for (Object entry : relativeList) {
            Double score = ((LeaderBoardResponse.LeaderBoardEntry) entry).getScore();
            if ((score != null ? score.doubleValue() : 0.0) > 0.0) {
                scoredRelative.add(entry);
            }
        }

        // The user's own entry is flagged. A null rank becomes -1, which puts the user ahead of
        // every entry ranked 0 or higher.
        response.getYou().isCurrentUser = true;
        Integer yourRank = response.getYou().getRank();
        int userRank;
        if (yourRank != null) {
            userRank = yourRank;
        } else {
            userRank = -1;
        }

        ArrayList<LeaderBoardResponse.LeaderBoardEntry> shownEntries = new ArrayList<>();
        List sortedRelative = CollectionsKt.sortedWith(scoredRelative, new RelativeRankComparator<>());
        boolean firstRanksBelowUser;
        if (!sortedRelative.isEmpty()) {
            Integer firstRank = ((LeaderBoardResponse.LeaderBoardEntry) sortedRelative.get(0)).getRank();
            // True when the best-ranked listed entry already has a larger rank number than the
            // user, which puts the user first.
            firstRanksBelowUser = (firstRank != null ? firstRank.intValue() : 0) > userRank;
        } else {
            firstRanksBelowUser = false;
        }

        // The current user goes in before the first entry ranked at or below them, or last.
        boolean addedUser = false;
        // Example: the user has rank 5. Listed ranks 3, 4, 6, 7 give 3, 4, you, 6, 7. Listed ranks
        // 1 and 2 give 1, 2, you, with the user added after the loop.
        for (LeaderBoardResponse.LeaderBoardEntry entry : (List<LeaderBoardResponse.LeaderBoardEntry>) sortedRelative) {
            Integer rank = entry.getRank();
            if (((rank != null ? rank.intValue() : 0) >= userRank || firstRanksBelowUser) && !addedUser) {
                shownEntries.add(response.getYou());
                addedUser = true;
            }

            shownEntries.add(entry);
        }

        if (!addedUser) {
            shownEntries.add(response.getYou());
        }

        if (!shownEntries.isEmpty()) {
            if (isLocal) {
                LeaderboardAdapter localRelative = this.getLocalRelativeAdapter();
                if (localRelative != null) {
                    localRelative.differ.submitList(shownEntries);
                }
            } else {
                // Only global loads record the user's position. The tutorial step reads it through
                // getSelectedTab.
                this.youPosition = shownEntries.indexOf(response.getYou());
                LeaderboardAdapter globalRelative = this.getGlobalRelativeAdapter();
                if (globalRelative != null) {
                    globalRelative.differ.submitList(shownEntries);
                }
            }

            RecyclerView relativeView = this.getBinding().firstList;
            Intrinsics.checkNotNullExpressionValue(relativeView, "binding.rvLBRelative");
            // firstList scrolls to the user's row in the list just built.
            AppHelpersKt.scrollToPosition(relativeView, shownEntries.indexOf(response.getYou()));
        }

    }

    public final void restoreFromCache() {
        // The cached response is chosen by the switch's scope, not by currentScope. With nothing
        // cached, the lists keep whatever they already showed.
        if (this.getBinding().leaderBoardSwitch.getCurrentScope() == LeaderBoardScope.GLOBAL) {
            LeaderBoardResponse globalResponse = ReflexPreferences.INSTANCE.getLeaderBoardGlobalAll();
            if (globalResponse != null) {
                TopTenAdapter globalBoard = this.getGlobalAdapter();
                if (globalBoard != null) {
                    globalBoard.submitList(EmptyList.INSTANCE);
                }

                LeaderboardAdapter globalRelative = this.getGlobalRelativeAdapter();
                if (globalRelative != null) {
                    globalRelative.submitList(EmptyList.INSTANCE);
                }

                this.getBinding().secondList.setAdapter(this.getGlobalAdapter());
                this.getBinding().firstList.setAdapter(this.getGlobalRelativeAdapter());
                // Cached data goes through the same populateBoards path as a network response.
                this.populateBoards(globalResponse, false);
            }
        } else {
            LeaderBoardResponse localResponse = ReflexPreferences.INSTANCE.getLeaderBoardLocalAll();
            if (localResponse != null) {
                TopTenAdapter localBoard = this.getLocalAdapter();
                if (localBoard != null) {
                    localBoard.submitList(EmptyList.INSTANCE);
                }

                LeaderboardAdapter localRelative = this.getLocalRelativeAdapter();
                if (localRelative != null) {
                    localRelative.submitList(EmptyList.INSTANCE);
                }

                this.getBinding().secondList.setAdapter(this.getLocalAdapter());
                this.getBinding().firstList.setAdapter(this.getLocalRelativeAdapter());
                this.populateBoards(localResponse, true);
            }
        }

    }

    public final void recordTimeSpent() {
        // A lastTimestamp of 0 means no clock is running, so the first call after construction
        // only starts one. Each later call logs CommonUtils.secondsSince(start) under the tag for
        // currentScope.
        LeaderBoardScope toLog = this.currentScope;
        Date date;
        switch (toLog) {
            case GLOBAL: {
                long start = this.lastTimestamp;
                if (start > 0L) {
                    Analytics.logScreenTime(start, "leaderboard_global", CommonUtils.secondsSince(start));
                }
                date = new Date();
                break;
            }
            case LOCAL: {
                long start = this.lastTimestamp;
                if (start > 0L) {
                    Analytics.logScreenTime(start, "leaderboard_local", CommonUtils.secondsSince(start));
                }
                date = new Date();
                break;
            }
            default:
                // Any scope other than GLOBAL or LOCAL throws here and leaves lastTimestamp
                // unchanged.
                throw new NoWhenBranchMatchedException();
        }

        // The clock restarts at the current time for whichever scope is counted next.
        this.lastTimestamp = date.getTime();
    }

    public final void showProgress(boolean show) {
        // Any earlier progress dialog is dismissed first, so at most one is shown. With show false
        // that is all that happens, and the field keeps the dismissed dialog.
        MultiTypeDialog previous = this.progressDialog;
        if (previous != null) {
            previous.dismissDialog();
        }

        if (show) {
            Context context = this.getContext();
            MultiTypeDialog dialog;
            if (context != null) {
                LinearLayout layout = this.getBinding().container;
                Intrinsics.checkNotNullExpressionValue(layout, "binding.container");
                dialog = new MultiTypeDialog(context, layout, 3);
            } else {
                dialog = null;
            }

            // Without a context the field becomes null and nothing is shown.
            this.progressDialog = dialog;
            if (dialog != null) {
                dialog.setTitle(null);
            }

            MultiTypeDialog current = this.progressDialog;
            if (current != null) {
                String message = this.getString(R.string.processing);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.processing)");
                current.setMessage(message);
            }

            current = this.progressDialog;
            if (current != null) {
                current.showDialog();
            }
        }

    }

    public final void showLocationPermissionDialog() {
        // The same replace-then-show pattern applies: the old dialog is dismissed before a new one
        // is built, and nothing appears without a context.
        PermissionDialog previous = this.permissionDialog;
        if (previous != null) {
            previous.dismiss();
        }

        Context context = this.getContext();
        PermissionDialog dialog;
        if (context != null) {
            LinearLayout layout = this.getBinding().container;
            Intrinsics.checkNotNullExpressionValue(layout, "binding.container");
            dialog = new PermissionDialog(context, layout, true, 0);
        } else {
            dialog = null;
        }

        this.permissionDialog = dialog;
        if (dialog != null) {
            dialog.setTitle(this.getString(R.string.location_permission_required));
        }

        dialog = this.permissionDialog;
        if (dialog != null) {
            String message = this.getString(R.string.location_permission_required_message);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.locat\u2026mission_required_message)");
            dialog.setMessage(message);
        }

        dialog = this.permissionDialog;
        if (dialog != null) {
            String allowText = this.getString(R.string.allow);
            Intrinsics.checkNotNullExpressionValue(allowText, "getString(R.string.allow)");
            dialog.setButtons(allowText, this.getString(R.string.deny));
        }

        dialog = this.permissionDialog;
        if (dialog != null) {
            // The dialog's answers go to permissionDialogCallback.
            dialog.actionListener = this.permissionDialogCallback;
        }

        if (dialog != null) {
            dialog.show();
        }

    }

    public final void showLocationSettingsDialog() {
        MultiTypeDialog previous = this.locationDialog;
        if (previous != null) {
            previous.dismissDialog();
        }

        // This dialog is built from the activity, not the context, and nothing is shown when there
        // is no activity.
        FragmentActivity activity = this.getActivity();
        MultiTypeDialog dialog;
        if (activity != null) {
            LinearLayout layout = this.getBinding().container;
            Intrinsics.checkNotNullExpressionValue(layout, "binding.container");
            dialog = new MultiTypeDialog(activity, layout, 0);
        } else {
            dialog = null;
        }

        this.locationDialog = dialog;
        if (dialog != null) {
            // Its answers go to locationSettingsCallback, which resets the switch either way.
            dialog.actionListener = this.locationSettingsCallback;
        }

        if (dialog != null) {
            dialog.showDialog();
        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // Acts only for request code 18 when the first result is 0
        // (PackageManager.PERMISSION_GRANTED) for fine location. An empty result array is ignored
        // before permissions[0] is read.
        if (requestCode == 18 && grantResults.length != 0 && grantResults[0] == 0
                && Intrinsics.areEqual(permissions[0], "android.permission.ACCESS_FINE_LOCATION")) {
            WeatherFetcher helper = this.getLocationHelper();
            if (helper != null) {
                // On a grant, the helper is asked for a location, and the result goes to
                // locationHelperCallback.
                helper.requestLocation();
            }
        }

    }

    /**
     * Static so the callbacks can call it with the fragment. It empties the local lists before
     * attaching them, then observes the view model's leaderboard with the view lifecycle owner.
     */
    public static final void showLocalBoard(LeaderBoardFragment fragment) {
        TopTenAdapter localBoard = fragment.getLocalAdapter();
        if (localBoard != null) {
            localBoard.submitList(EmptyList.INSTANCE);
        }

        LeaderboardAdapter localRelative = fragment.getLocalRelativeAdapter();
        if (localRelative != null) {
            localRelative.submitList(EmptyList.INSTANCE);
        }

        fragment.getBinding().secondList.setAdapter(fragment.getLocalAdapter());
        fragment.getBinding().firstList.setAdapter(fragment.getLocalRelativeAdapter());
        fragment.getViewModel().getLeaderBoard().observe(fragment.getViewLifecycleOwner(), new LeaderBoardStateObserver(fragment, 1));
    }

    public static final LeaderBoardBinding bindingOf(LeaderBoardFragment fragment) {
        return fragment.getBinding();
    }

    public final LeaderBoardViewModel getViewModel() {
        return (LeaderBoardViewModel) this.viewModelLazy.getValue();
    }

    public final TopTenAdapter getGlobalAdapter() {
        return (TopTenAdapter) this.globalAdapterLazy.getValue();
    }

    public final LeaderboardAdapter getGlobalRelativeAdapter() {
        return (LeaderboardAdapter) this.globalRelativeAdapterLazy.getValue();
    }

    public final TopTenAdapter getLocalAdapter() {
        return (TopTenAdapter) this.localAdapterLazy.getValue();
    }

    public final LeaderboardAdapter getLocalRelativeAdapter() {
        return (LeaderboardAdapter) this.localRelativeAdapterLazy.getValue();
    }

    /**
     * Can return null if there was no context at first access; every caller checks for that.
     */
    public final WeatherFetcher getLocationHelper() {
        return (WeatherFetcher) this.locationHelperLazy.getValue();
    }

    /** The location helper under the name the permission result (CallbackDispatcher 15) reads. */
    public final WeatherFetcher getWeatherFetcher() {
        return getLocationHelper();
    }

    /** The list around the user that the leaderboard tutorial step scrolls and highlights. */
    public final LeaderboardAdapter getLeaderBoardAdapter() {
        return getGlobalRelativeAdapter();
    }

    /** The user's row in that list, which the tutorial step scrolls to and selects. */
    public final int getSelectedTab() {
        return this.youPosition;
    }

    public final void loadTutorialSteps() {
        TutorialManager manager = this.tutorialManager;
        // The manager is reset, matching steps are pushed onto its backStack, and then goBack is
        // called.
        manager.reset();
        ArrayList list = new ArrayList<>();
        Tutorials tutorials = manager.tutorials;
        if (tutorials != null) {
            TutorialLeaderboard leaderboard = tutorials.getLeaderboard();
            if (leaderboard != null) {
                ArrayList<String> order = leaderboard.getOrder();
                if (order != null) {
                    // The order is walked in reverse. A step is queued only if it is not
                    // completed, equals "leaderboard", and the leaderboard products contain the
                    // current user id.
                    for (String step : CollectionsKt.reversed(order)) {
                        if (!manager.completedIds.contains(step) && Intrinsics.areEqual(step, "leaderboard")
                                && CollectionsKt.contains(manager.tutorials.getLeaderboard().getLeaderboard().getProducts(), manager.getCurrentUserId())) {
                            list.add(step);
                        }
                    }
                }
            }
        }

        // When no step matches, nothing is added, but goBack still runs on the reset manager.
        manager.backStack.addAll(list);
        manager.goBack();
    }

}
