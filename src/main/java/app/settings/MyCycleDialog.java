/*
 * Bottom sheet for period and cycle settings: the last period date, the cycle length, the period
 * length and two reminder switches. The constructor starts from defaults of 5 period days, 28
 * cycle days and today's date. When a stored WomenHealthInfo exists, its values replace those
 * defaults. It then fills the two wheel option lists and reads the switch states from
 * ReflexPreferences. Next it registers a date callback object on the hosting activity and wires
 * click and wheel listeners that each receive this dialog. Finally, it exposes its lists, handlers
 * and posters again under alias fields. dismissDialog closes the sheet and notifies
 * dismissListener.
 */
package app.settings;

import kotlin.text.StringsKt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.titan.smartworld.R;

import caldabex.reflex.activity.DashboardSummaryActivity;
import caldabex.reflex.activity.HealthActivity;
import caldabex.reflex.activity.TitanDashboardActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import app.callbacks.DismissListener;
import app.callbacks.WomenHealthInfoHandler;
import app.core.model.DeviceModel;
import app.dashboard.data.ReflexPreferences;
import app.dashboard.data.SecurePrefs;
import app.databinding.SettingsPickerBinding;
import app.sync2.UiStyleHolder;
import app.sync2.WearableDevice;
import app.util2.CommonUtils;
import kotlin.jvm.internal.Intrinsics;
import titan.commons.WomenHealthInfo;
import androidx.databinding.DataBindingUtil;

public final class MyCycleDialog extends BaseBottomSheetDialog<SettingsPickerBinding> {
    public final Context context;
    public final ViewGroup container;
    public final WomenHealthInfoHandler callback;
    public DismissListener dismissListener;
    /**
     * The constructor gives the working lengths (cycleDuration, periodDuration) and the saved ones
     * the same values: 28 and 5 by default, or cl and pl from storage.
     */
    public int cycleDuration;
    public int cycleDayOffset;
    public int periodDuration;
    public int periodDays;
    public int savedCycleDays;
    public int savedPeriodDays;
    /**
     * Both dates start at construction time and both take the stored date when WomenHealthInfo
     * exists.
     */
    public Date lastPeriodDate;
    public Date periodStart;
    public ArrayList<String> periodDayOptions;
    public ArrayList<String> cycleDayOptions;
    public final Handler mainHandler;
    public final Handler handler;
    /**
     * Product code of the saved band; below, it decides which dashboard activity type the context
     * is cast to.
     */
    public final String profileId;
    public final String sourceTag;
    public boolean remindersEnabled;
    public boolean notificationsEnabled;
    public final DelayedBindingPoster periodChangeListener;
    public final DelayedBindingPoster cycleChangeListener;
    public final UiStyleHolder settingsStore;
    // The same lists, handlers, posters and source under the names the sheet's click listener
    // reads: the period wheel offers 3 to 8 days (cycleDayOptions), the cycle wheel 23 to 35
    // (periodDayOptions).
    public final ArrayList<String> periodLengthList, cycleLengthList;
    public final Handler periodHandler, cycleHandler;
    public final DelayedBindingPoster periodRunnable, cycleRunnable;
    public final String launchSource;

    public MyCycleDialog(Context context, final ViewGroup container, WomenHealthInfoHandler callback) {
        this.context = context;
        this.container = container;
        this.sourceTag = "SettingsActivity";
        this.callback = callback;
        this.periodDays = 5;
        this.periodStart = new Date();
        this.savedPeriodDays = 5;
        this.savedCycleDays = 28;
        this.lastPeriodDate = new Date();
        this.periodDuration = 5;
        this.cycleDuration = 28;
        this.periodDayOptions = new ArrayList<>();
        this.cycleDayOptions = new ArrayList<>();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.handler = new Handler(Looper.getMainLooper());
        WearableDevice device = ReflexPreferences.INSTANCE.getReflexBand();
        String productCode;
        if (device == null || (productCode = device.productCode) == null) {
            productCode = "";
        }
        this.profileId = productCode;

        // Six string entries, "3" to "8".
        for (int i = 3; i < 9; ++i) {
            this.cycleDayOptions.add(String.valueOf(i));
        }

        // Thirteen string entries, "23" to "35".
        for (int i = 23; i < 36; ++i) {
            this.periodDayOptions.add(String.valueOf(i));
        }

        this.bottomSheetBuilder = new BottomSheetDialog(this.context);
        // Outside taps and the back key do not cancel the sheet; it closes only when code
        // dismisses it, as dismissDialog does.
        this.getBottomSheetBuilder().setCanceledOnTouchOutside(false);
        this.getBottomSheetBuilder().setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(this.context);

        SettingsPickerBinding binding = (SettingsPickerBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_my_cycle, this.container, false, null);

        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f…ntext), viewGroup, false)");
        setBinding(binding);
        this.getBottomSheetBuilder().setContentView(getBinding().getRoot());
        // Without stored info, the labels keep their layout text and the defaults stay. With it,
        // e.g. cl 30 and pl 6, the title reads "30 days" and the footer "6 days".
        WomenHealthInfo info = SecurePrefs.INSTANCE.getWomenHealth();
        if (info != null) {
            this.lastPeriodDate = new Date(info.getDate());
            this.periodStart = new Date(info.getDate());
            getBinding().subtitleText.setText(CommonUtils.dateFormat().format(this.lastPeriodDate));
            this.cycleDuration = savedCycleDays = info.getCl();
            getBinding().titleText.setText(this.cycleDuration + " days");
            this.periodDuration = savedPeriodDays = info.getPl();
            getBinding().footerText.setText(this.periodDuration + " days");
        }

        ReflexPreferences prefs = ReflexPreferences.INSTANCE;
        this.remindersEnabled = prefs.isMyCycleOvulationReminder();
        this.notificationsEnabled = prefs.isMyCyclePeriodReminder();
        getBinding().firstSwitch.setChecked(this.remindersEnabled);
        getBinding().secondSwitch.setChecked(this.notificationsEnabled);
        // Compared ignoring case. The context must be the matching activity, or the cast throws
        // ClassCastException: TitanDashboardActivity for Titan product codes,
        // DashboardSummaryActivity for others, and HealthActivity on the other branch.
        if (StringsKt.equals(this.sourceTag, "SettingsActivity", true)) {
            if (DeviceModel.Companion.isTitanDevice(this.profileId)) {
                TitanDashboardActivity activity = (TitanDashboardActivity) this.context;
                final DatePickerCallback stateHolder = new DatePickerCallback(this);
                Objects.requireNonNull(activity);
                activity.viewState = stateHolder;
            } else {
                DashboardSummaryActivity activity = (DashboardSummaryActivity) this.context;
                final BirthDateListener appSettings = new BirthDateListener(this);
                Objects.requireNonNull(activity);
                activity.setAppSettings(appSettings);
            }
        } else {
            HealthActivity activity = (HealthActivity) this.context;
            final DateChangeListener stateHolder = new DateChangeListener(this);
            Objects.requireNonNull(activity);
            activity.setStateHolder(stateHolder);
        }

        // Each control gets a PeriodSettingsClickListener with its own index, 0 to 6, and each
        // wheel a WheelPickerListener, 0 for secondPicker and 1 for firstPicker; the index selects
        // what the shared listener class does.
        getBinding().closeButton.setOnClickListener(new PeriodSettingsClickListener(this, 0));
        getBinding().subtitleText.setOnClickListener(new PeriodSettingsClickListener(this, 1));
        getBinding().footerText.setOnClickListener(new PeriodSettingsClickListener(this, 2));
        getBinding().secondPicker.setOnItemSelectedListener(new WheelPickerListener(this, 0));
        getBinding().confirmButton.setOnClickListener(new PeriodSettingsClickListener(this, 3));
        getBinding().titleText.setOnClickListener(new PeriodSettingsClickListener(this, 4));
        getBinding().firstPicker.setOnItemSelectedListener(new WheelPickerListener(this, 1));
        getBinding().cancelButton.setOnClickListener(new PeriodSettingsClickListener(this, 5));
        getBinding().primaryButton.setOnClickListener(new PeriodSettingsClickListener(this, 6));
        // Two DelayedBindingPoster instances bound to this dialog, with indexes 0 and 1;
        // periodRunnable and cycleRunnable refer to these same objects.
        this.periodChangeListener = new DelayedBindingPoster(this, 0);
        this.cycleChangeListener = new DelayedBindingPoster(this, 1);
        this.settingsStore = new UiStyleHolder();
        // Only references are copied, so a change made through either name of a list is seen
        // through the other.
        this.periodLengthList = this.cycleDayOptions;
        this.cycleLengthList = this.periodDayOptions;
        this.periodHandler = this.mainHandler;
        this.cycleHandler = this.handler;
        this.periodRunnable = this.periodChangeListener;
        this.cycleRunnable = this.cycleChangeListener;
        this.launchSource = this.sourceTag;
    }

    /**
     * Closes the sheet, then calls dismissListener only if one is set; unlike the sleep dialog, it
     * logs no screen time.
     */
    public final void dismissDialog() {
        this.getBottomSheetBuilder().dismiss();
        DismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
