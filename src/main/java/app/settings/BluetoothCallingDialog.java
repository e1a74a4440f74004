/*
 * Shows a non-cancelable bottom sheet for Bluetooth calling whose confirm button reflects the bond
 * state reported back for the band. The constructor picks the path: with Bluetooth off the button
 * is enabled at once; with the communication manager ready a spinner shows while
 * WatchCommander.requestProfile runs, and BluetoothConnectionCallback later calls
 * resetLoadingState and updateConnectionState; otherwise a message is shown. startTime is shared
 * by the constructor, lifecycleListener and dismissDialog so each visible span is logged once.
 */
package app.settings;

import kotlinx.coroutines.CoroutineScopeKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.camera2.Clock;
import app.bluetooth.comm.BluetoothCommManager;
import app.databinding.LoadingDialogBinding3;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlin.jvm.internal.Intrinsics;
import app.callbacks.DismissListener;
import app.callbacks.Pausable;
import app.logging.Analytics;
import app.core.model.BondState;
import app.sync.CommonUtils;
import app.sync2.AppHelpersKt;
import app.watch.WatchCommander;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.titan.smartworld.R;

import java.util.Objects;

public final class BluetoothCallingDialog extends BaseBottomSheetDialog<LoadingDialogBinding3> {
    public final Context context;

    /**
     * Optional; dismissDialog calls it after the sheet has been dismissed.
     */
    public DismissListener dismissListener;

    /**
     * Runs on the main dispatcher, so coroutines launched here by the bond-state listener can
     * touch views.
     */
    public final ContextScope scope = (ContextScope) CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher);
    /**
     * Start of the current visible span from Clock.now(); 0 means no span is open and nothing is
     * logged.
     */
    public long startTime;

    public final Pausable lifecycleListener = new Pausable() {
        @Override
        public void resume() {
            BluetoothCallingDialog.this.startTime = Clock.now();
        }

        @Override
        public void pause() {
            // Logs the span and then zeroes startTime, so a later pause or dismissDialog does not
            // log the same span again.
            long start = BluetoothCallingDialog.this.startTime;
            if (start > 0) {
                Analytics.logDuration(start, "bluetooth_calling", CommonUtils.secondsSince(start));
            }
            BluetoothCallingDialog.this.startTime = 0;
        }
    };

    public BluetoothCallingDialog(final Context context, ViewGroup viewGroup) {
        super();
        this.context = context;
        this.startTime = Clock.now();
        bottomSheetBuilder = new BottomSheetDialog(context);
        // With both set false the sheet does not close on an outside touch or a back press.
        getBottomSheetBuilder().setCanceledOnTouchOutside(false);
        getBottomSheetBuilder().setCancelable(false);

        final LayoutInflater inflater = LayoutInflater.from(context);
        binding = LoadingDialogBinding3.inflate(inflater, viewGroup, false);

        getBottomSheetBuilder().setContentView(((LoadingDialogBinding3) getBinding()).getRoot());
        // The listener's second argument picks its action: 0 for the confirm button, 1 for the
        // close button.
        getBinding().confirmButton.setOnClickListener(new BluetoothCallingClickListener(this, 0));
        getBinding().closeButton.setOnClickListener(new BluetoothCallingClickListener(this, 1));

        BluetoothCommManager instance = BluetoothCommManager.instance;
        // A null manager instance throws NullPointerException with this message before the
        // readiness checks run.
        Objects.requireNonNull(instance, "Communication manager is not initialized.");

        if (instance.isBluetoothEnabled()) {
            final ConstraintLayout containerLayout = ((LoadingDialogBinding3) getBinding()).container;
            Intrinsics.checkNotNullExpressionValue(containerLayout, "binding.container");

            BluetoothCommManager instance2 = BluetoothCommManager.instance;
            Objects.requireNonNull(instance2, "Communication manager is not initialized.");

            // Ready: confirm is disabled and the spinner shown until the profile request answers
            // through BluetoothConnectionCallback.
            if (instance2.isReady()) {
                ((LoadingDialogBinding3) getBinding()).confirmButton.setEnabled(false);

                View view = getBinding().container;
                Intrinsics.checkNotNullExpressionValue(view, "binding.loadingContainer");

                // 0 is View.VISIBLE.
                view.setVisibility(0);

                View view2 = ((LoadingDialogBinding3) getBinding()).loadingIcon;
                Intrinsics.checkNotNullExpressionValue(view2, "binding.loadingIcon");

                view2.setVisibility(0);
                ((LoadingDialogBinding3) getBinding()).loadingIcon.startLoading();

                WatchCommander instance3 = WatchCommander.instance;

                instance3.requestProfile(new BluetoothConnectionCallback(this));
            } else {
                String message = context.getString(R.string.please_make_sure_band_is_connected);
                Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri…e_sure_band_is_connected)");
                showMessage(message, context, containerLayout);
            }
        } else {
            // Bluetooth off: any loading views are hidden, and NONE makes the confirm button
            // enabled, labelled enable and in the accent color.
            resetLoadingState();
            updateConnectionState(BondState.NONE);
        }
    }

    public final void updateConnectionState(BondState bondState) {
        Context context = this.context;
        // Only NONE, BONDED and CONNECTED change the button; any other state leaves it as it was.
        switch (bondState) {
            case NONE:
            case BONDED:
                ((LoadingDialogBinding3) getBinding()).confirmButton.setEnabled(true);
                ((LoadingDialogBinding3) getBinding()).confirmButton.setText(context.getString(R.string.enable));
                ((LoadingDialogBinding3) getBinding()).confirmButton.setAlpha(1f);
                ((LoadingDialogBinding3) getBinding()).confirmButton.setTextColor(AppHelpersKt.resolveThemeAttribute(this.context, R.attr.colorAccent));
                return;
            case CONNECTED:
                ((LoadingDialogBinding3) getBinding()).confirmButton.setEnabled(false);
                ((LoadingDialogBinding3) getBinding()).confirmButton.setText(context.getString(R.string.enabled));
                ((LoadingDialogBinding3) getBinding()).confirmButton.setAlpha(0.5f);
                ((LoadingDialogBinding3) getBinding()).confirmButton.setTextColor(AppHelpersKt.resolveThemeAttribute(this.context, R.attr.colorOnPrimary));
                return;
        }
    }

    /**
     * startTime is zeroed after logging so that a following pause from lifecycleListener does not
     * log the span a second time.
     */
    public final void dismissDialog() {
        long j = this.startTime;
        if (j > 0) {
            Analytics.logDuration(j, "bluetooth_calling", CommonUtils.secondsSince(j));
        }
        getBottomSheetBuilder().dismiss();

        this.startTime = 0;
        DismissListener dismissListener2 = this.dismissListener;
        if (dismissListener2 != null) {
            dismissListener2.onDismiss();
        }
    }

    /**
     * Re-enables confirm and stops and hides the spinner and its container; 8 is View.GONE, so
     * they take no layout space.
     */
    public final void resetLoadingState() {
        ((LoadingDialogBinding3) getBinding()).confirmButton.setEnabled(true);
        ((LoadingDialogBinding3) getBinding()).loadingIcon.stopLoading();

        View view = ((LoadingDialogBinding3) getBinding()).loadingIcon;
        Intrinsics.checkNotNullExpressionValue(view, "binding.loadingIcon");

        view.setVisibility(8);

        View view2 = getBinding().container;
        Intrinsics.checkNotNullExpressionValue(view2, "binding.loadingContainer");

        view2.setVisibility(8);
    }
}
