/*
 * Bottom-sheet dialog that shows the current temperature unit system and offers to switch to the
 * other one. The constructor reads the unit flag and auto-temperature setting from
 * ReflexPreferences, inflates the layout and sets the labels through updateLabels.
 * SyncClickListener handles the save and close buttons, told apart by index. resumeTime is shared
 * with UnitSystemLifecycle and closeDialog so that each visible period is logged once.
 */
package app.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.titan.smartworld.R;

import caldabex.reflex.AutoTemperatureSetting;

import app.callbacks.DismissListener;
import app.camera2.Clock;
import app.sync.CommonUtils;
import app.dashboard.data.ReflexPreferences;
import app.databinding.LoadingActionBinding;
import app.logging.Analytics;
import androidx.databinding.DataBindingComponent;

public final class UnitSystemDialog2 extends BaseBottomSheetDialog<LoadingActionBinding> {

    public final Context context;
    /**
     * True selects the metric wording in updateLabels; it is read from
     * ReflexPreferences.isWeatherPreference.
     */
    public boolean metricUnits;
    /**
     * The saved auto-temperature setting, or a default when none is stored.
     */
    public AutoTemperatureSetting autoTemperatureSetting;

    public final UnitSystemLifecycle lifecycleCallbacks;
    public DismissListener dismissListener;
    public final androidx.lifecycle.MutableLiveData<Boolean> unitLiveData;
    /**
     * Start of the current visible period; 0 means no period is open.
     */
    public long resumeTime;

    public UnitSystemDialog2(Context context, ViewGroup viewGroup) {
        this.context = context;
        this.metricUnits = ReflexPreferences.INSTANCE.isWeatherPreference();

        AutoTemperatureSetting o = ReflexPreferences.INSTANCE.getAutoTempSettings();
        if ((o == null)) o = new AutoTemperatureSetting();

        this.autoTemperatureSetting = o;
        this.unitLiveData = new androidx.lifecycle.MutableLiveData<>();
        this.lifecycleCallbacks = new UnitSystemLifecycle(this);
        // The dialog counts as visible from construction until a pause or closeDialog clears this.
        this.resumeTime = Clock.now();
        this.bottomSheetBuilder = new BottomSheetDialog(context);

        // Neither an outside touch nor the back key closes the sheet; it is closed by calling
        // closeDialog.
        this.getBottomSheetBuilder().setCanceledOnTouchOutside(false);
        this.getBottomSheetBuilder().setCancelable(false);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        int n = LoadingActionBinding.INITIAL_VALUE;

        DataBindingComponent dataBinderMapperImpl = DataBindingUtil.getDefaultComponent();
        // Inflated with attachToRoot false; setContentView below is what puts the root into the
        // sheet.
        LoadingActionBinding loadingActionBinding = (LoadingActionBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_unit_system, viewGroup, false, null);

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadingActionBinding, "inflate(LayoutInflater.f\u2026ntext), viewGroup, false)");
        this.binding = loadingActionBinding;

        this.getBottomSheetBuilder().setContentView(this.getBinding().getRoot());

        ((LoadingActionBinding) this.getBinding()).headerText.setText(context.getString(R.string.temperature_unit));
        // The labels must be set after the binding exists; hideLoading then hides the spinner and
        // enables the save button.
        this.updateLabels();
        this.hideLoading();
        ((LoadingActionBinding) this.getBinding()).saveButton.setOnClickListener(new SyncClickListener(this, 0));
        ((LoadingActionBinding) this.getBinding()).closeButton.setOnClickListener(new SyncClickListener(this, 1));
    }

    /**
     * Logs the visible time if a period is open, closes the sheet, and zeroes resumeTime so a
     * later pause logs nothing. It then notifies the listener, if one is set.
     */
    public final void closeDialog() {
        if (this.resumeTime > 0L) {
            Analytics.logScreenTime(this.resumeTime, "temperature_unit_system", CommonUtils.secondsSince(this.resumeTime));
        }

        this.getBottomSheetBuilder().dismiss();
        this.resumeTime = 0L;

        DismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Stops and hides the spinner and its container, and enables the save button.
     */
    public final void hideLoading() {
        ((LoadingActionBinding) this.getBinding()).loadingIcon.stopLoading();

        View view = ((LoadingActionBinding) this.getBinding()).loadingIcon;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "binding.loadingIcon");
        view.setVisibility(View.GONE);

        View view2 = ((LoadingActionBinding) this.getBinding()).loadingContainer;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view2, "binding.loadingContainer");
        view2.setVisibility(View.GONE);
        ((LoadingActionBinding) this.getBinding()).saveButton.setEnabled(true);
    }

    /**
     * The button names the other system: metric shows the metric message with a change-to-imperial
     * button, otherwise the imperial message with a change-to-metric button.
     */
    public final void updateLabels() {
        boolean b = this.metricUnits;
        if (b) {
            ((LoadingActionBinding) this.getBinding()).titleText.setText(this.context.getString(R.string.temperature_unit_system_metric_message));
            ((LoadingActionBinding) this.getBinding()).saveButton.setText(this.context.getString(R.string.change_to_imperial));
        } else {
            ((LoadingActionBinding) this.getBinding()).titleText.setText(this.context.getString(R.string.temperature_unit_system_imperial_message));
            ((LoadingActionBinding) this.getBinding()).saveButton.setText(this.context.getString(R.string.change_to_metric));
        }
    }
}
