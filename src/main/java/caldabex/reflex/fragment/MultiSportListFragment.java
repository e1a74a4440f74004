/*
 * Shows one day's multisport sessions in a list under a header that pictures and names the sport.
 * onCreate turns the "multiSport" JSON argument into a MultiSport and seeds the date and sport
 * from it; onCreateView inflates and stores the binding; setupViews then wires the header
 * controls, builds the adapter once the root is shown, asks MultiSportListViewModel for the day's
 * list and observes its two LiveData streams. The listener and observer objects get this fragment
 * and can reach its date, sport, sport-type list and index through the public accessors. A
 * unit-system dialog is rebuilt by layoutRefresher and torn down by dismissDialogs.
 */
package caldabex.reflex.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MultiSportAdapter;

import base.BaseFragment;

import app.callbacks.ActivityTypeMapper;
import app.callbacks.CalendarScopeListener;
import app.callbacks.MultiSportClickListener;
import app.callbacks.DismissListener;
import app.callbacks.MultiSportListObserver;
import app.callbacks.Pausable;

import kotlin.jvm.internal.Intrinsics;

import app.bluetooth.comm.BluetoothCommManager;

import app.viewmodel.VoidActionViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import contracts.ResultContract;

import app.datasave.Resource;

import app.databinding.SettingsBinding2;

import app.dispatch.CallbackDispatcher;

import kotlin.jvm.functions.Function0;

import app.sync2.AppHelpersKt;

import androidx.appcompat.content.res.AppCompatResources;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.Unit;

import api.request.MultiSport;

import app.model.TimeScale;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.settings.MultisportSettingsDialog;
import app.settings.Refreshable;
import app.settings.UnitSystemDialog;

import app.core.model.SportType;

import kotlin.text.Charsets;

import app.camera2.Clock;

import titan.core.bluetooth.MultiSports;

import caldabex.reflex.sync.MultiSportListViewModel;
import androidx.databinding.DataBindingComponent;

public final class MultiSportListFragment extends BaseFragment<SettingsBinding2> {

    /**
     * Built on the first getValue by DefaultModelFactory and then shared by every instance of this
     * class, since the field is static; Kotlin's default lazy synchronizes that first build.
     */
    public static final Lazy heartRateZonesLazy = kotlin.LazyKt.lazy(DefaultModelFactory.INSTANCE);

    public final ViewModelLazy multiSportViewModelLazy;

    public final ViewModelLazy voidViewModelLazy;

    /**
     * Emptied when the view is destroyed and by clearViewCache.
     */
    public LinkedHashMap cache;
    /**
     * Constructor defaults are today, the DAY scale and SportType.NONE; onCreate replaces the date
     * and sport when the argument holds a session.
     */
    public TimeScale timeScale;
    public Date selectedDate;
    public SportType sportType;
    /**
     * The open unit-system dialog or null; layoutRefresher replaces it and dismissDialogs nulls
     * it.
     */
    public UnitSystemDialog unitDialog;
    /**
     * Parsed from the "multiSport" argument in onCreate; while it is null the header gets neither
     * icon nor title.
     */
    public MultiSport multiSport;
    public MultisportSettingsDialog settingsDialog;
    public final DismissListener dismissCallback;
    /**
     * Built inside setupViews's ShownAction once the root has a width; null before that.
     */
    public MultiSportAdapter adapter;
    public ActivityResultLauncher resultLauncher;
    public ArrayList<SportType> sportTypes = new ArrayList<>();
    /**
     * Position of the shown sport within sportTypes.
     */
    public int selectedIndex;
    public final EmptyItemListener emptyItemListener;
    public final Refreshable layoutRefresher;
    /**
     * Reset to the new dialog's lifecycle observer, or to null, each time layoutRefresher runs.
     */
    public Pausable lifecycleListener;
    /**
     * Time of the first dialog dismissal from Clock.now(); 0 means none has been recorded.
     */
    public long dismissTime;

    public MultiSportListFragment() {
        super();
        cache = new LinkedHashMap<>();
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // createViewModelLazy defers the lookup to the first getValue; store and factory both
        // resolve to this fragment through FragmentProvider, so later calls return the same model
        // while the fragment's store holds it.
        this.multiSportViewModelLazy = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(MultiSportListViewModel.class),
                new ViewModelStoreProvider(fragmentProvider),
                new ViewModelFactoryProvider(fragmentProvider, this));
        FragmentOwnerProvider ownerProvider = new FragmentOwnerProvider(this);
        // Same deferred pattern for VoidActionViewModel with its own provider objects, again
        // scoped to this fragment.
        this.voidViewModelLazy = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(VoidActionViewModel.class),
                new StoreOwnerProvider(ownerProvider),
                new ViewModelFactoryResolver(ownerProvider, this));
        this.timeScale = TimeScale.DAY;
        this.selectedDate = new Date();
        this.sportType = SportType.NONE;
        this.dismissCallback = new DismissListener() {
            @Override
            public final void onDismiss() {
                Objects.requireNonNull(MultiSportListFragment.this);
                MultiSportListFragment fragment = MultiSportListFragment.this;
                // Only the first dismissal is stamped: dismissals at times 500 and 900 leave
                // dismissTime at 500, because after the first it is no longer 0.
                if (fragment.dismissTime == 0L) {
                    fragment.dismissTime = Clock.now();
                }
            }
        };
        // Registered in the constructor because AndroidX requires activity-result registration
        // before the fragment reaches the created state; registering later throws
        // IllegalStateException.
        this.resultLauncher = (ActivityResultLauncher) this.registerForActivityResult(new ResultContract(), new CallbackDispatcher(this, 16));
        this.emptyItemListener = new EmptyItemListener();
        this.layoutRefresher = new Refreshable() {
            @Override
            public final void refresh() {
                // Any dialog already open is dismissed first, so the old one does not stay up
                // under the new one.
                UnitSystemDialog previousDialog = MultiSportListFragment.this.unitDialog;
                if (previousDialog != null) {
                    previousDialog.dismissAndRecord();
                }

                MultiSportListFragment fragment = MultiSportListFragment.this;
                Context context = fragment.getContext();
                UnitSystemDialog newDialog;
                // Without a context, as when the fragment is detached, no dialog is built and
                // unitDialog and lifecycleListener both end up null.
                if (context != null) {
                    // bindingOf reads the binding stored in onCreateView, so this line relies on
                    // the view having been created.
                    ConstraintLayout container = MultiSportListFragment.bindingOf(MultiSportListFragment.this).container;
                    Intrinsics.checkNotNullExpressionValue(container, "binding.clContainer");
                    newDialog = new UnitSystemDialog(context, container);
                } else {
                    newDialog = null;
                }

                fragment.unitDialog = newDialog;
                UnitSystemDialog dialog = MultiSportListFragment.this.unitDialog;
                fragment.lifecycleListener = dialog != null ? (Pausable) dialog.lifecycleObserver : null;
                if (dialog != null) {
                    // The dismiss listener is attached before showDialog, so even an immediate
                    // dismissal stamps dismissTime.
                    dialog.dismissListener = fragment.dismissCallback;
                }

                if (dialog != null) {
                    dialog.showDialog();
                }

            }
        };
    }

    /**
     * Static route to the binding for the anonymous and local classes in this file.
     */
    public static final SettingsBinding2 bindingOf(MultiSportListFragment fragment) {
        return fragment.getBinding();
    }

    /**
     * Writes a percentage: zero or below becomes "0%", anything else keeps its digits plus "%", so
     * "72" shows as "72%"; Integer.parseInt throws NumberFormatException for text that is not a
     * whole number, such as "72.5".
     */
    public static final void setHeartRateText(final TextView textView, final String heartRateZone) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        Intrinsics.checkNotNullParameter(heartRateZone, "heartRateZone");
        CharSequence heartRateText;
        if (Integer.parseInt(heartRateZone) <= 0) {
            heartRateText = "0%";
        } else {
            SpannableString spannableString = new SpannableString(heartRateZone);
            // A RelativeSizeSpan of 1.0 keeps the digits at normal size across the whole text; 33
            // is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            spannableString.setSpan(new RelativeSizeSpan(1.0F), 0, spannableString.length(), 33);
            heartRateText = TextUtils.concat(spannableString, "%");
        }
        textView.setText(heartRateText);
    }

    /**
     * Replaces the view's layout params with full width, zero height and the given weight, so in a
     * vertical LinearLayout siblings weighted 1 and 3 get a quarter and three quarters of the free
     * height; margins from the old params are dropped.
     */
    public static final void setWeight(final View view, final float weight) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, weight));
    }

    /** The sports view model, under the name the calendar's result uses. */
    public final MultiSportListViewModel getViewModel() {
        return getMultiSportViewModel();
    }

    /**
     * The first call creates the model through multiSportViewModelLazy, and later calls return
     * that same instance.
     */
    public final MultiSportListViewModel getMultiSportViewModel() {
        return (MultiSportListViewModel) multiSportViewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context ctx = this.getContext();
        if (ctx != null) {
            AppHelpersKt.resolveThemeAttribute(ctx, com.titan.smartworld.R.attr.myFitnessColor);
        }

        this.getContext();
        BaseBundle arguments = this.getArguments();
        String json;
        MultiSport parsedSport;
        // The assignment inside the condition reads the argument once; a missing bundle or key
        // leaves multiSport null, and Gson throws JsonSyntaxException when the text is not valid
        // JSON for MultiSport.
        if (arguments != null && (json = arguments.getString("multiSport")) != null) {
            parsedSport = new Gson().fromJson(json, MultiSport.class);
        } else {
            parsedSport = null;
        }

        this.multiSport = parsedSport;
        // Only a parsed session overrides the defaults, and its date and activityType are copied
        // as they are, null included.
        if (parsedSport != null) {
            this.selectedDate = parsedSport.date;
            this.sportType = parsedSport.activityType;
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        int bindingId = SettingsBinding2.DEFAULT_FLAGS;
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        SettingsBinding2 settingsBinding = DataBindingUtil.inflate(
                inflater,
                com.titan.smartworld.R.layout.multi_sport_list_fragment,
                container,
                false,
                null
        );
        Intrinsics.checkNotNullExpressionValue(settingsBinding, "inflate(inflater, container, false)");
        // Stored before returning so getBinding and bindingOf work from onViewCreated onward.
        this.setBinding(settingsBinding);
        View root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The cache is emptied with the view so its entries do not outlive it.
        this.cache.clear();
    }

    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // All view wiring happens in setupViews, which depends on the binding stored in
        // onCreateView.
        this.setupViews();
    }

    @Override
    public final void setupViews() {
        View root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        // Builds the list adapter once the root view has its width.
        final class ShownAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // A 1080-pixel root gives left 162.0 and right 86.4, which are written to standard
                // output.
                float leftMargin = MultiSportListFragment.bindingOf(MultiSportListFragment.this).getRoot().getWidth() * 0.15F;
                float rightMargin = MultiSportListFragment.bindingOf(MultiSportListFragment.this).getRoot().getWidth() * 0.08F;
                String leftText = "left" + leftMargin;
                System.out.println(leftText);
                String rightText = "right" + rightMargin;
                System.out.println(rightText);
                // With no context the earlier adapter, null on a first run, is kept and still set
                // on the list.
                if (MultiSportListFragment.this.getContext() != null) {
                    MultiSportListFragment fragment = MultiSportListFragment.this;
                    RecyclerView recyclerView = MultiSportListFragment.bindingOf(MultiSportListFragment.this).list;
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvMultiSportList");
                    float width = MultiSportListFragment.bindingOf(MultiSportListFragment.this).getRoot().getWidth();
                    Context context = MultiSportListFragment.this.requireContext();
                    EmptyItemListener listener = MultiSportListFragment.this.emptyItemListener;
                    fragment.adapter = new MultiSportAdapter(recyclerView, width, context, listener);
                }
                MultiSportListFragment.bindingOf(MultiSportListFragment.this).list.setAdapter(MultiSportListFragment.this.adapter);
                return Unit.INSTANCE;
            }

            public ShownAction() {
                super(0);
            }
        }
        // The action is handed to runWhenShown rather than run here, since before layout getWidth
        // returns 0.
        AppHelpersKt.runWhenShown(root, new ShownAction());
        // The second argument differs for each control, 0 to 4 across the five buttons wired here.
        this.getBinding().actionButton.setOnClickListener(new MultiSportClickListener(this, 0));
        MultiSport currentSport = this.multiSport;
        if (currentSport != null) {
            SportType activityType = currentSport.activityType;
            if (activityType != null) {
                // The header shows the base activity mapped from the session's type; a null type
                // or a null mapping leaves the header as it is.
                SportType baseActivity = ActivityTypeMapper.toBaseActivity(activityType);
                if (baseActivity != null) {
                    this.updateSportHeader(baseActivity);
                }
            }
        }

        this.getBinding().closeIcon.setOnClickListener(new MultiSportClickListener(this, 1));
        this.getBinding().toggle.setListener(new CalendarScopeListener(this));
        this.getBinding().rightIcon.setOnClickListener(new MultiSportClickListener(this, 2));
        this.getBinding().leftIcon.setOnClickListener(new MultiSportClickListener(this, 3));
        this.getBinding().shareIcon.setOnClickListener(new MultiSportClickListener(this, 4));
        // The load is requested before the observers attach, and LiveData still delivers its
        // latest value on attach. Both observers are tied to this fragment's view lifecycle.
        this.getMultiSportViewModel().getDaySportList(this.selectedDate);
        this.getMultiSportViewModel().sportsTypeList.observe(this.getViewLifecycleOwner(), new MultiSportListObserver(this, 0));
        this.getMultiSportViewModel().sportList.observe(this.getViewLifecycleOwner(), new MultiSportListObserver(this, 1));
    }

    /** The sport shown, as the calendar's result reads and sets it (a picked session's activity type). */
    public final SportType getActivityType() {
        return this.sportType;
    }

    /**
     * Changes only the field; the header is redrawn through updateSport, not here.
     */
    public final void setActivityType(SportType activityType) {
        this.sportType = activityType;
    }

    /** The sport types of the span, the header's arrows step through, and the one shown. */
    public final List<SportType> getSportList() {
        return this.sportTypes;
    }

    public final int getCurrentSportIndex() {
        return this.selectedIndex;
    }

    /**
     * Stored without a bounds check against sportTypes.
     */
    public final void setCurrentSportIndex(int index) {
        this.selectedIndex = index;
    }

    /** Shows the sport in the header (its icon and name). */
    public final void updateSport(SportType sportType) {
        this.updateSportHeader(sportType);
    }

    /**
     * The icon needs both a context and a parsed multiSport, otherwise the title's left drawable
     * is cleared; the title text is set only when multiSport exists, from the category name that
     * multi_sports_config.json in the assets gives for the sport's value, and that file is read
     * and parsed on each call.
     */
    public final void updateSportHeader(SportType sportType) {
        try {
            Context context = this.getContext();
            MultiSport currentSport;
            Drawable icon;
            if (context != null && (currentSport = this.multiSport) != null) {
                // The icon depends on both the sport and the session's product.
                int iconRes = AppHelpersKt.getSportIconRes(sportType, currentSport.product);
                Object lock = null;
                icon = AppCompatResources.getDrawable(context, iconRes);
            } else {
                icon = null;
            }

            this.getBinding().titleView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            if (this.multiSport != null) {
                TextView titleView = this.getBinding().titleView;
                int categoryId = AppHelpersKt.getSettingsCategoryId();
                Intrinsics.checkNotNullParameter(sportType, "<this>");
                BluetoothCommManager manager = BluetoothCommManager.instance;
                // Throws NullPointerException with this message when the manager singleton has not
                // been set, before any file is opened.
                Objects.requireNonNull(manager, "Communication manager is not initialized.");
                MultiSports multisport;
                try {
                    InputStream stream = manager.context.getAssets().open("multi_sports_config.json");
                    Intrinsics.checkNotNullExpressionValue(stream, "context.assets.open(getMultiSportFileName())");
                    byte[] fileBytes = new byte[stream.available()];
                    stream.read(fileBytes);
                    stream.close();
                    Object parsed = new Gson().fromJson(new String(fileBytes, Charsets.UTF_8), MultiSports.class);
                    Intrinsics.checkNotNullExpressionValue(parsed, "{\n            val open =\u2026a\n            )\n        }");
                    multisport = (MultiSports) parsed;
                } catch (IOException ex) {
                    // Each failure is replaced by a new exception of the same type carrying a
                    // fixed message.
                    throw new IOException("Unable to load products json.");
                } catch (JsonParseException ex) {
                    throw new JsonParseException("Unable to configure products.");
                }

                titleView.setText(multisport.getCatNameOfActivity(sportType.getValue()));
            }
        } catch (Throwable thrown) {
            // Every Throwable, a checked IOException included, leaves unchanged through rethrow,
            // though the method declares no throws clause.
            throw rethrow(thrown);
        }

    }

    @Override
    public final void clearViewCache() {
        // Clears the same map that onDestroyView clears, while the view may still exist.
        this.cache.clear();
    }

    @Override
    public final void dismissDialogs() {
        // Each dialog is dismissed if open and its reference nulled, so a second call does nothing
        // and layoutRefresher finds no stale unit dialog to dismiss.
        MultisportSettingsDialog currentSettingsDialog = this.settingsDialog;
        if (currentSettingsDialog != null) {
            currentSettingsDialog.dismiss();
        }

        this.settingsDialog = null;
        UnitSystemDialog currentUnitDialog = this.unitDialog;
        if (currentUnitDialog != null) {
            currentUnitDialog.dismissAndRecord();
        }

        this.unitDialog = null;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast checks nothing at run time and the original throwable is
        // thrown as it is; the RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }

    public enum MetricType {
        STEPS,
        DISTANCE,
        CALORIES,
        HEART_RATE,
        PACE,
        DURATION;
    }

    public static final class WhenMappings {
        public static final int[] $SwitchMap$data$Resource$Status;

        static {
            // Each array maps an enum constant's ordinal to a 1-based case number for switch
            // dispatch; a constant not listed keeps 0.
            int[] statusMapping = new int[Resource.Status2.values().length];
            statusMapping[Resource.Status2.SUCCESS.ordinal()] = 1;
            statusMapping[Resource.Status2.ERROR.ordinal()] = 2;
            statusMapping[Resource.Status2.LOADING.ordinal()] = 3;
            int[] timeScaleMapping = new int[TimeScale.values().length];
            timeScaleMapping[TimeScale.DAY.ordinal()] = 1;
            timeScaleMapping[TimeScale.WEEK.ordinal()] = 2;
            timeScaleMapping[TimeScale.MONTH.ordinal()] = 3;
            $SwitchMap$data$Resource$Status = timeScaleMapping;
        }
    }

}
