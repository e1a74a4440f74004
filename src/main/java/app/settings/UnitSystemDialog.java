/*
 * Lets the user switch between metric and imperial units in a bottom sheet that cannot be
 * dismissed by touching outside it or pressing back. The constructor first shows the loading
 * state. For a basic band it asks the watch for its display settings and leaves the spinner up
 * until SettingsResultCallback answers; for other bands it uses the stored preference immediately.
 * updateMessages sets the title and labels the save button with the other system. submit sends the
 * user's profile, carrying the stored unit preference, to the server when the network is up;
 * otherwise it only marks the unit system as not synced. startTime tracks the visible period for
 * the "unit_system" analytics event, which LifecycleObserver.pause and dismissAndRecord log before
 * resetting it to 0.
 */
package app.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

import kotlin.jvm.internal.Intrinsics;
import app.camera2.Clock;
import app.callbacks.DismissListener;
import app.callbacks.Pausable;
import app.core.model.DeviceModel;
import app.databinding.LoadingActionBinding;
import app.datasave.ApiClient;
import app.datasave.ResourceCall;
import app.logging.Analytics;
import app.sync.CommonUtils;
import app.sync2.AppHelpersKt;
import app.sync2.LifecycleResultHolder;
import app.sync2.WearableDevice;
import app.dashboard.data.ReflexPreferences;
import app.dashboard.data.SecurePrefs;
import app.watch.WatchCommander;

import caldabex.reflex.UnitSystem;
import caldabex.reflex.UserPersonalInfo;
import caldabex.reflex.api.model.UserRequest;
import androidx.databinding.DataBindingUtil;

public final class UnitSystemDialog extends BaseBottomSheetDialog<LoadingActionBinding> {
    public final Context context;
    public DismissListener dismissListener;
    /**
     * true means metric; updateMessages reads it to choose the title and the save button's label.
     */
    public boolean useMetric;
    public final LifecycleObserver lifecycleObserver;
    public long startTime;

    public final class LifecycleObserver implements Pausable {
        public final UnitSystemDialog owner;

        public LifecycleObserver(UnitSystemDialog unitSystemDialog) {
            this.owner = unitSystemDialog;
        }

        @Override
        public final void pause() {
            long startTime = this.owner.startTime;
            // The event is logged only while a period is open, and resetting to 0 stops a second
            // log for the same period.
            if (startTime > 0) {
                Analytics.logEvent(startTime, "unit_system", CommonUtils.secondsSince(startTime));
            }
            this.owner.startTime = 0;
        }

        @Override
        public final void resume() {
            this.owner.startTime = Clock.now();
        }
    }

    public UnitSystemDialog(Context context, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // This is the stored preference, used as the starting value before the band-specific path
        // below decides what to show.
        this.useMetric = ReflexPreferences.INSTANCE.isUnitsPreference();
        this.lifecycleObserver = new LifecycleObserver(this);
        this.startTime = Clock.now();
        this.bottomSheetBuilder = new com.google.android.material.bottomsheet.BottomSheetDialog(context);
        getBottomSheetBuilder().setCanceledOnTouchOutside(false);
        getBottomSheetBuilder().setCancelable(false);

        LoadingActionBinding binding = (LoadingActionBinding) DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.dialog_unit_system,
                viewGroup,
                false,
                null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026ntext), viewGroup, false)");
        this.binding = binding;
        getBottomSheetBuilder().setContentView(getBinding().getRoot());
        ((LoadingActionBinding)getBinding()).saveButton.setOnClickListener(new DeviceSettingsClickListener(this, 0));
        ((LoadingActionBinding)getBinding()).closeButton.setOnClickListener(new DeviceSettingsClickListener(this, 1));
        // The save button stays disabled and the spinner visible until the unit system is known.
        showLoading();
        WearableDevice band = ReflexPreferences.INSTANCE.getReflexBand();
        // With no stored band, null is passed as the product code, so the sheet takes the
        // preference-based branch only if isReflexBasic returns false for null.
        if (DeviceModel.Companion.isReflexBasic(band != null ? band.productCode : null)) {
            // The basic band reports its own unit setting; wait for it before showing the choice
            WatchCommander.instance.requestDisplaySettings(context, new SettingsResultCallback(this));
        } else {
            this.useMetric = ReflexPreferences.INSTANCE.isUnitsPreference();
            updateMessages();
            hideLoading();
        }
    }

    public final void updateMessages() {
        String message;
        if (this.useMetric) {
            // Each message offers the opposite system: in metric the save button reads "change to
            // imperial", and in imperial it reads "change to metric".
            message = this.context.getString(R.string.unit_system_metric_message);
            ((LoadingActionBinding)getBinding()).titleText.setText(message);
            ((LoadingActionBinding)getBinding()).saveButton.setText(context.getString(R.string.change_to_imperial));
        } else {
            message = this.context.getString(R.string.unit_system_imperial_message);
            ((LoadingActionBinding)getBinding()).titleText.setText(message);
            ((LoadingActionBinding)getBinding()).saveButton.setText(context.getString(R.string.change_to_metric));
        }
    }

    /**
     * This is the reverse of showLoading; it is the only method here that re-enables the save
     * button.
     */
    public final void hideLoading() {
        ((LoadingActionBinding)getBinding()).loadingIcon.stopLoading();
        View toolbar = ((LoadingActionBinding)getBinding()).loadingIcon;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.loadingIcon");
        toolbar.setVisibility(8);
        View view2 = ((LoadingActionBinding)getBinding()).loadingContainer;
        Intrinsics.checkNotNullExpressionValue(view2, "binding.loadingContainer");
        view2.setVisibility(8);
        ((LoadingActionBinding)getBinding()).saveButton.setEnabled(true);
    }

    public final void showLoading() {
        ((LoadingActionBinding)getBinding()).saveButton.setEnabled(false);
        View view = ((LoadingActionBinding)getBinding()).loadingContainer;
        Intrinsics.checkNotNullExpressionValue(view, "binding.loadingContainer");
        view.setVisibility(0);

        View toolbar = ((LoadingActionBinding)getBinding()).loadingIcon;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.loadingIcon");
        toolbar.setVisibility(0);
        ((LoadingActionBinding)getBinding()).loadingIcon.startLoading();
    }

    /** The save callbacks' name for hideLoading: the band or the server has answered. */
    public final void onOperationComplete() {
        hideLoading();
    }

    /** The save callbacks' name for dismissAndRecord. */
    public final void dismiss() {
        dismissAndRecord();
    }

    public final void showDialog() {
        getBottomSheetBuilder().show();
    }

    public final void submit() {
        // A new holder is created on every call, and its context is the one used for the network
        // check.
        LifecycleResultHolder holder = new LifecycleResultHolder(context);
        if (AppHelpersKt.isNetworkConnected(holder.context)) {
            UserPersonalInfo info = SecurePrefs.INSTANCE.getUserInfo();
            // The unit field comes from ReflexPreferences, not from useMetric. The preference must
            // already hold the new choice before submit is called, or the old system is sent.
            UserRequest request = new UserRequest(info.getGender().toString(), info.getName(), info.getEmail(),
                    info.getDateOfBirth(), info.getHeight(), info.getWeight(),
                    (ReflexPreferences.INSTANCE.isUnitsPreference() ? UnitSystem.METRIC : UnitSystem.IMPERIAL).toString(),
                    info.getHeightUnitSystem().toString(), info.getWeightUnitSystem().toString());
            ResourceCall<Void> resourceCall = holder.loadResults;
            // The API call is wrapped by ResourceCall.fetch. observeForever keeps the holder's
            // observer registered regardless of any lifecycle until it is removed explicitly.
            androidx.lifecycle.MutableLiveData liveData = resourceCall.fetch(ApiClient.sessionApiService.updateUserInfo(request));
            holder.currentLiveData = liveData;
            if (liveData != null) {
                liveData.observeForever(holder.lifecycleObserver);
            }
        } else {
            // When offline, nothing is sent; only the flag is stored.
            ReflexPreferences.INSTANCE.setUnitSystemSyncedToServer(false);
        }
    }

    public final void dismissAndRecord() {
        long startTime = this.startTime;
        // Only an open period is logged, and it is closed right after so a later pause logs
        // nothing.
        if (startTime > 0) {
            Analytics.logEvent(startTime, "unit_system", CommonUtils.secondsSince(startTime));
        }
        // The sheet is dismissed and the timer reset before the dismiss listener runs.
        getBottomSheetBuilder().dismiss();
        this.startTime = 0;
        DismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

}
