/*
 * Shows a bottom sheet about music control that cannot be dismissed by touching outside it or
 * pressing back. Its content depends on whether the app's notification listener is enabled. The
 * constructor reads that state once and styles the enable button as either a dimmed, untappable
 * "enabled" label or an active "enable" button. It also keeps the loading views hidden. startTime
 * tracks the visible period: LifecycleObserver.pause and dismissAndRecord log the elapsed seconds
 * under "music_control" and reset startTime to 0, and resume restarts it. The buttons are handled
 * by MusicControlClickListener with which 0 and 1.
 */
package app.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

import kotlin.jvm.internal.Intrinsics;
import app.callbacks.DismissListener;
import app.callbacks.Pausable;
import app.camera2.Clock;
import app.databinding.LoadingDialogBindingBase;
import app.logging.Analytics;
import app.sync.CommonUtils;
import app.sync2.AppHelpersKt;
import androidx.databinding.DataBindingUtil;

public final class MusicControlDialog extends BaseBottomSheetDialog<LoadingDialogBindingBase> {
    public final Context context;
    public DismissListener dismissListener;
    /**
     * This is captured once at construction. Granting access in the settings screen does not
     * update it, and the sheet has already been closed by then.
     */
    public boolean isEnabled;
    public final LifecycleObserver lifecycleObserver;
    public long startTime;

    public final class LifecycleObserver implements Pausable {
        public final MusicControlDialog owner;

        public LifecycleObserver(MusicControlDialog musicControlDialog) {
            this.owner = musicControlDialog;
        }

        @Override
        public final void pause() {
            long startTime = this.owner.startTime;
            // A startTime of 0 means no visible period is open, so nothing is logged and it stays
            // 0.
            if (startTime > 0) {
                Analytics.logEvent(startTime, "music_control", CommonUtils.secondsSince(startTime));
            }
            this.owner.startTime = 0;
        }

        @Override
        public final void resume() {
            this.owner.startTime = Clock.now();
        }
    }

    public MusicControlDialog(Context context, ViewGroup viewGroup) {
        this.context = context;
        this.isEnabled = AppHelpersKt.isNotificationListenerEnabled(context);
        this.lifecycleObserver = new LifecycleObserver(this);
        this.startTime = Clock.now();
        this.bottomSheetBuilder = new com.google.android.material.bottomsheet.BottomSheetDialog(context);
        getBottomSheetBuilder().setCanceledOnTouchOutside(false);
        // Back and outside taps are ignored, so the sheet closes through the close button's
        // dismissAndRecord path or other code that calls dismiss.
        getBottomSheetBuilder().setCancelable(false);

        LoadingDialogBindingBase binding = (LoadingDialogBindingBase) DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.dialog_music_control,
                viewGroup,
                false,
                null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026ntext), viewGroup, false)");
        this.binding = binding;
        getBottomSheetBuilder().setContentView(getBinding().getRoot());
        ((LoadingDialogBindingBase)getBinding()).enableButton.setOnClickListener(new MusicControlClickListener(this, 0));
        ((LoadingDialogBindingBase)getBinding()).closeButton.setOnClickListener(new MusicControlClickListener(this, 1));
        TextView button;
        int colorAttr;
        // When access is on, the button shows "enabled" at half opacity, cannot be tapped, and
        // uses colorOnPrimary. When access is off, it shows "enable" at full opacity, can be
        // tapped, and uses colorAccent.
        if (this.isEnabled) {
            ((LoadingDialogBindingBase)getBinding()).enableButton.setEnabled(false);
            ((LoadingDialogBindingBase)getBinding()).enableButton.setText(context.getString(R.string.enabled));
            ((LoadingDialogBindingBase)getBinding()).enableButton.setAlpha(0.5f);
            button = ((LoadingDialogBindingBase)getBinding()).enableButton;
            colorAttr = R.attr.colorOnPrimary;
        } else {
            ((LoadingDialogBindingBase)getBinding()).enableButton.setEnabled(true);
            ((LoadingDialogBindingBase)getBinding()).enableButton.setText(context.getString(R.string.enable));
            ((LoadingDialogBindingBase)getBinding()).enableButton.setAlpha(1.0f);
            button = ((LoadingDialogBindingBase)getBinding()).enableButton;
            colorAttr = R.attr.colorAccent;
        }
        // The colour is looked up from the current theme's attribute, so it follows the active
        // theme rather than a fixed value.
        button.setTextColor(AppHelpersKt.resolveThemeAttribute(context, colorAttr));
        ((LoadingDialogBindingBase)getBinding()).loadingIcon.stopLoading();

        View loadingIcon = ((LoadingDialogBindingBase)getBinding()).loadingIcon;
        Intrinsics.checkNotNullExpressionValue(loadingIcon, "binding.loadingIcon");
        // The value 8 is View.GONE; this dialog's own code never shows the spinner, so it stays
        // hidden.
        loadingIcon.setVisibility(8);
        View loadingContainer = ((LoadingDialogBindingBase)getBinding()).loadingContainer;
        Intrinsics.checkNotNullExpressionValue(loadingContainer, "binding.loadingContainer");
        loadingContainer.setVisibility(8);

    }

    public final void dismissAndRecord() {
        long startTime = this.startTime;
        if (startTime > 0) {
            Analytics.logEvent(startTime, "music_control", CommonUtils.secondsSince(startTime));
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
