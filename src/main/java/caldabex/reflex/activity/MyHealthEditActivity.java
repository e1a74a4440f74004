/*
 * Screen that lets the user edit which health tiles are shown, listing them in a RecyclerView with
 * an ItemTouchHelper driven by SwipeCallback. onCreate inflates the layout, observes the
 * selected-tiles flow from DashboardDataStore with a ScreenObserver, and calls refreshItems.
 * refreshItems reads the paired wearable's feature options and the user's gender, then rebuilds
 * visibleItems from allItems, keeping only the tile types the device supports. The resulting list
 * replaces the contents of the lazily built HealthEditAdapter. Clicks on the title and icon go to
 * MyHealthEditClickListener with codes 0 and 1.
 */
package caldabex.reflex.activity;

import kotlin.jvm.internal.Intrinsics;

import app.adapters.HealthEditAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.ui.BaseActivity2;

import app.bluetooth.comm.BluetoothCommManager;

import kotlin.jvm.internal.Reflection;

import caldabex.reflex.callbacks.MyHealthEditClickListener;

import app.dashboard.data.DashboardDataStore;
import app.dashboard.data.ReflexPreferences;
import app.dashboard.data.SecurePrefs;

import app.databinding.RecyclerBinding;

import app.sync2.WearableDevice;

import caldabex.reflex.Gender;
import caldabex.reflex.viewmodel.MyHealthEditActivityViewModel;

import app.fitness.DashboardMyHealth;
import app.fitness.HealthTileList;

import java.util.ArrayList;
import java.util.Objects;

import app.camera2.ScreenObserver;

import kotlin.Lazy;

import titan.core.bluetooth.Options;

import touch.SwipeCallback;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.DataBindingComponent;
import kotlin.collections.CollectionsKt;

public final class MyHealthEditActivity extends BaseActivity2 {
    /**
     * Assigned in onCreate; read it through getBinding, which throws until then.
     */
    public RecyclerBinding binding;
    /**
     * Feature flags for the paired device, fetched on each refreshItems call; getHealthSettings
     * throws if it is read earlier.
     */
    public Options healthSettings;
    /**
     * Tiles that are actually shown; cleared and refilled on every refreshItems call and handed to
     * the adapter when the adapter is first built.
     */
    public ArrayList<HealthTileList.HealthTile> visibleItems = new ArrayList<>();
    /**
     * Every tile with its selection state; starts empty, and refreshItems only reads it.
     */
    public final ArrayList<HealthTileList.HealthTile> allItems = new ArrayList<>();
    /**
     * Resolved on first getValue from this activity's ViewModelStore with the default factory, so,
     * as with any AndroidX ViewModel, it outlives configuration changes.
     */
    public final ViewModelLazy viewModel =
            new ViewModelLazy<>(
                    Reflection.getOrCreateKotlinClass(MyHealthEditActivityViewModel.class),
                    () -> {
                        ViewModelStore viewModelStore = getViewModelStore();
                        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
                        return viewModelStore;
                    },
                    () -> {
                        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
                        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
                        return factory;
                    }
            );
    /**
     * Stays MALE until refreshItems loads the user's gender; only FEMALE lets the MY_CYCLE tile
     * through.
     */
    public Gender gender = Gender.MALE;
    /**
     * Start value of the tile-order counter in refreshItems.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Built on the first getAdapter call around visibleItems; visibleItems is declared above, so
     * it is already assigned when swipeCallback forces this during construction.
     */
    public final Lazy adapter =
            kotlin.LazyKt.lazy(() -> new HealthEditAdapter(visibleItems));
    /**
     * Registered on the selected-tiles LiveData in onCreate and removed in onPreDestroy.
     */
    public final ScreenObserver observer = new ScreenObserver(this, 7);

    /**
     * Created while the activity is constructed, which calls getAdapter at that moment; field
     * initializers run top to bottom, so this must stay below visibleItems and adapter.
     */
    public final SwipeCallback swipeCallback = new SwipeCallback(getAdapter());

    /**
     * Built on first use, when onCreate attaches it to the RecyclerView.
     */
    public final Lazy touchHelper =
            kotlin.LazyKt.lazy(() -> new ItemTouchHelper(swipeCallback));

    public MyHealthEditActivity() {
        super(null, false, 3, null);
    }

    /**
     * The first call creates the adapter; every later call returns that same instance.
     */
    public final HealthEditAdapter getAdapter() {
        return (HealthEditAdapter) adapter.getValue();
    }

    /**
     * Returns the options loaded by refreshItems; before that it throws
     * UninitializedPropertyAccessException, and the throw null after it is never reached.
     */
    public final Options getHealthSettings() {
        Options options = healthSettings;
        if (options != null) return options;
        Intrinsics.throwUninitializedPropertyAccessException("healthSettings");
        throw null;
    }

    /**
     * Reading viewModel only forces its creation; the main step detaches observer from a LiveData
     * built from the selected-tiles flow.
     */
    @Override
    public final void onPreDestroy() {
        MyHealthEditActivityViewModel value = (MyHealthEditActivityViewModel) viewModel.getValue();
        FlowLiveDataConversions.asLiveData(DashboardDataStore.Companion.getInstance().getSelectedTilesFlow()).removeObserver(observer);
    }

    /**
     * Rebuilds visibleItems from allItems using the device's features and the user's gender, then
     * pushes the list into the adapter. BluetoothCommManager.instance must be set first, or this
     * throws NullPointerException with the message below.
     */
    public final void refreshItems() {
        String productCode;
        BluetoothCommManager communicationManager = BluetoothCommManager.instance;

        Objects.requireNonNull(communicationManager, "Communication manager is not initialized.");
        ReflexPreferences prefs = ReflexPreferences.INSTANCE;
        WearableDevice wearable = prefs.getReflexBand();
        // A missing band or product code falls back to an empty string, so getOptions2 is still
        // called; the MAC address below falls back the same way.
        if (wearable == null || (productCode = wearable.productCode) == null) {
            productCode = "";
        }
        String macAddress;
        WearableDevice wearableForMac = prefs.getReflexBand();
        macAddress = wearableForMac != null && wearableForMac.macAddress != null ? wearableForMac.macAddress : "";
        healthSettings = communicationManager.getOptions2(productCode, macAddress);

        gender = SecurePrefs.INSTANCE.getUserInfo().getGender();

        // Clearing first keeps repeated calls from adding the same tiles twice.
        visibleItems.clear();
        // The counter tracks the position in allItems, not in visibleItems, so dropped tiles leave
        // gaps: for allItems [SLEEP, SPO2, HR] with blood oxygen unsupported, the kept tiles get
        // orders 0 and 2.
        int index = DEFAULT_VALUE;
        for (Object item : allItems) {
            int currentIndex = index++;
            // Trips only if the counter wraps past Integer.MAX_VALUE into negative values.
            if (currentIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            HealthTileList.HealthTile tile = (HealthTileList.HealthTile) item;
            // Each tile type is checked against exactly one feature flag; a tile whose flag is
            // false, or whose type matches none of the eight checks, is left out. Sleep and
            // multi-sport flags are read from the top level of Options, and the others from
            // getHealth().
            if (tile.getHealthType() == DashboardMyHealth.HealthType.SLEEP && getHealthSettings().getSleep()) {
                ArrayList<HealthTileList.HealthTile> visible = visibleItems;
                String label = getString(com.titan.smartworld.R.string.sleep);
                Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.sleep)");
                // A new tile is built with the localized label, keeping the stored selection and
                // the original allItems position as its order.
                visible.add(buildTile(DashboardMyHealth.HealthType.SLEEP, label, tile.isSelected(), currentIndex));
            }

            if (tile.getHealthType() == DashboardMyHealth.HealthType.SPO2 && getHealthSettings().getHealth().getBloodOxygen()) {
                ArrayList<HealthTileList.HealthTile> visible = visibleItems;
                String label = getString(com.titan.smartworld.R.string.spo2);
                Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.spo2)");
                visible.add(buildTile(DashboardMyHealth.HealthType.SPO2, label, tile.isSelected(), currentIndex));
            }

            if (tile.getHealthType() == DashboardMyHealth.HealthType.HR && getHealthSettings().getHealth().getHeartRate()) {
                ArrayList<HealthTileList.HealthTile> visible = visibleItems;
                String label = getString(com.titan.smartworld.R.string.heart_rate);
                Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.heart_rate)");
                visible.add(buildTile(DashboardMyHealth.HealthType.HR, label, tile.isSelected(), currentIndex));
            }

            if (tile.getHealthType() == DashboardMyHealth.HealthType.TEMPERATURE && getHealthSettings().getHealth().getTemperature()) {
                ArrayList<HealthTileList.HealthTile> visible = visibleItems;
                String label = getString(com.titan.smartworld.R.string.temperature);
                Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.temperature)");
                visible.add(buildTile(DashboardMyHealth.HealthType.TEMPERATURE, label, tile.isSelected(), currentIndex));
            }

            if (tile.getHealthType() == DashboardMyHealth.HealthType.STRESS && getHealthSettings().getHealth().getStress()) {
                ArrayList<HealthTileList.HealthTile> visible = visibleItems;
                String label = getString(com.titan.smartworld.R.string.stress);
                Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.stress)");
                visible.add(buildTile(DashboardMyHealth.HealthType.STRESS, label, tile.isSelected(), currentIndex));
            }

            if (tile.getHealthType() == DashboardMyHealth.HealthType.MULTISPORT && getHealthSettings().getMultiSport()) {
                ArrayList<HealthTileList.HealthTile> visible = visibleItems;
                String label = getString(com.titan.smartworld.R.string.multi_sport_capital);
                Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.multi_sport_capital)");
                visible.add(buildTile(DashboardMyHealth.HealthType.MULTISPORT, label, tile.isSelected(), currentIndex));
            }

            // MY_CYCLE needs both the FEMALE gender and device support; either one alone hides it.
            if (tile.getHealthType() == DashboardMyHealth.HealthType.MY_CYCLE && gender == Gender.FEMALE && getHealthSettings().getHealth().getMyCycle()) {
                ArrayList<HealthTileList.HealthTile> visible = visibleItems;
                String label = getString(com.titan.smartworld.R.string.mycycle);
                Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.mycycle)");
                visible.add(buildTile(DashboardMyHealth.HealthType.MY_CYCLE, label, tile.isSelected(), currentIndex));
            }

            if (tile.getHealthType() == DashboardMyHealth.HealthType.BP && getHealthSettings().getHealth().getBloodPressure()) {
                ArrayList<HealthTileList.HealthTile> visible = visibleItems;
                String label = getString(com.titan.smartworld.R.string.blood_pressure);
                Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.blood_pressure)");
                visible.add(buildTile(DashboardMyHealth.HealthType.BP, label, tile.isSelected(), currentIndex));
            }
        }

        // The adapter's own list is emptied and refilled from visibleItems, and
        // notifyDataSetChanged then redraws every row.
        HealthEditAdapter healthAdapter = getAdapter();
        ArrayList<HealthTileList.HealthTile> updated = visibleItems;
        Objects.requireNonNull(healthAdapter);

        Intrinsics.checkNotNullParameter(updated, "updatedList");
        healthAdapter.getItems().clear();
        healthAdapter.getItems().addAll(updated);
        healthAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a new tile from its four values; index becomes the card order.
     */
    public final HealthTileList.HealthTile buildTile(DashboardMyHealth.HealthType type, String name, boolean isSelected, int index) {
        HealthTileList.HealthTile.Builder builder = HealthTileList.HealthTile.newBuilder();
        builder.setHealthType(type);
        builder.setName(name);
        builder.setHealthCardOrder(index);
        builder.setIsSelected(isSelected);
        return builder.build();
    }

    /**
     * The order of steps matters: the binding must be assigned before getBinding is used, and
     * refreshItems runs before the adapter is attached, so the first layout already has the filled
     * list.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = getLayoutInflater();
        int viewIndex = RecyclerBinding.defaultViewIndex;
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Inflated with no parent; setContentView attaches the root view afterward.
        RecyclerBinding inflated = (RecyclerBinding) DataBindingUtil.inflate(layoutInflater, com.titan.smartworld.R.layout.my_health_edit, null, false, null);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        binding = inflated;
        setContentView(getBinding().getRoot());
        MyHealthEditActivityViewModel value = (MyHealthEditActivityViewModel) viewModel.getValue();
        // Observing with this activity as LifecycleOwner means LiveData delivers updates only
        // while the activity is active.
        FlowLiveDataConversions.asLiveData(DashboardDataStore.Companion.getInstance().getSelectedTilesFlow()).observe(this, observer);

        refreshItems();

        RecyclerView view = getBinding().recyclerView;
        view.setLayoutManager(new LinearLayoutManager(this));
        view.setAdapter(getAdapter());

        ((ItemTouchHelper) touchHelper.getValue()).attachToRecyclerView(getBinding().recyclerView);

        // The same listener class serves both views, told apart by the code argument.
        getBinding().titleView.setOnClickListener(new MyHealthEditClickListener(this, 0));

        getBinding().iconView.setOnClickListener(new MyHealthEditClickListener(this, 1));
    }

    /**
     * Throws UninitializedPropertyAccessException if it is called before onCreate assigns binding.
     */
    public final RecyclerBinding getBinding() {
        RecyclerBinding binding2 = binding;
        if (binding2 != null) return binding2;
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
