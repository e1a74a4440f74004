/*
 * Shows a bottom sheet for the find-phone setting that cannot be dismissed by touching outside it
 * or pressing back. Its toggle label is chosen from the stored preference, and its two buttons are
 * handled by ConnectButtonListener with which 0 and 1. startTime marks when the current visible
 * period began. LifecycleObserver.pause and dismissAndRecord log the elapsed seconds under
 * "find_phone" and reset startTime to 0, and resume restarts it. A startTime of 0 means no period
 * is open, which stops one period from being logged twice.
 */
package app.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

import kotlin.jvm.internal.Intrinsics;
import app.callbacks.DismissListener;
import app.callbacks.Pausable;
import app.camera2.Clock;
import app.dashboard.data.ReflexPreferences;
import app.databinding.LoadingFooterBinding2;
import app.logging.Analytics;
import app.sync.CommonUtils;
import androidx.databinding.DataBindingUtil;

public final class FindPhoneDialog extends BaseBottomSheetDialog<LoadingFooterBinding2> {
    public final Context context;
    public DismissListener dismissListener;
    public boolean findPhoneEnabled;
    public final LifecycleObserver lifecycleObserver;
    public long startTime;
    public boolean wasEnabled;

    public final class LifecycleObserver implements Pausable {
        public final FindPhoneDialog owner;

        public LifecycleObserver(FindPhoneDialog owner) {
            this.owner = owner;
        }

        @Override
        public final void pause() {
            // The event is logged only while a period is open; resetting to 0 afterwards means a
            // later pause or dismiss logs nothing more.
            long startTime = this.owner.startTime;
            if (startTime > 0) {
                Analytics.logEvent(startTime, "find_phone", CommonUtils.secondsSince(startTime));
            }
            this.owner.startTime = 0;
        }

        @Override
        public final void resume() {
            this.owner.startTime = Clock.now();
        }
    }

    public FindPhoneDialog(Context context, ViewGroup viewGroup) {
        this.context = context;
        // The preference is read once here. Changing findPhoneEnabled later does not refresh the
        // label until updateToggleText is called again.
        this.findPhoneEnabled = ReflexPreferences.INSTANCE.isFindPhone();
        this.lifecycleObserver = new LifecycleObserver(this);
        this.startTime = Clock.now();
        this.bottomSheetBuilder = new com.google.android.material.bottomsheet.BottomSheetDialog(context);
        // With both settings off, neither back nor an outside tap closes the sheet. It closes only
        // through code that calls dismiss, as dismissAndRecord does.
        getBottomSheetBuilder().setCanceledOnTouchOutside(false);
        getBottomSheetBuilder().setCancelable(false);

        // The layout is inflated with the parent passed for layout parameters but not attached to
        // it; the sheet receives the root view below.
        LoadingFooterBinding2 binding = (LoadingFooterBinding2) DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.dialog_find_phone,
                viewGroup,
                false,
                null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026ntext), viewGroup, false)");
        this.binding = binding;
        this.wasEnabled = true ^ this.findPhoneEnabled;
        getBottomSheetBuilder().setContentView(getBinding().getRoot());
        ((LoadingFooterBinding2)getBinding()).toggleButton.setOnClickListener(new ConnectButtonListener(this, 0));
        ((LoadingFooterBinding2)getBinding()).closeButton.setOnClickListener(new ConnectButtonListener(this, 1));
        updateToggleText();
        // hideLoading also re-enables the toggle, so the sheet opens ready to tap with no spinner
        // showing.
        hideLoading();
    }

    public final void hideLoading() {
        ((LoadingFooterBinding2)getBinding()).toggleButton.setEnabled(true);

        ((LoadingFooterBinding2)getBinding()).loadingIcon.stopLoading();

        View toolbar = ((LoadingFooterBinding2)getBinding()).loadingIcon;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.loadingIcon");
        // The value 8 is View.GONE, so the spinner and its container take up no space.
        toolbar.setVisibility(8);
        View view2 = ((LoadingFooterBinding2)getBinding()).loadingContainer;
        Intrinsics.checkNotNullExpressionValue(view2, "binding.loadingContainer");
        view2.setVisibility(8);

    }
    public final void updateToggleText() {
        String text;
        // The label names the action a tap will take: while the feature is enabled, it offers
        // "turn off".
        if (findPhoneEnabled) {
            text = context.getString(R.string.turn_off);
        } else {
            text = context.getString(R.string.turn_on);
        }
        ((LoadingFooterBinding2)getBinding()).toggleButton.setText(text);
    }
    public final void dismissAndRecord() {
        long startTime = this.startTime;
        if (startTime > 0) {
            Analytics.logEvent(startTime, "find_phone", CommonUtils.secondsSince(startTime));
        }

        // The sheet is dismissed and the timer cleared before the dismiss listener is told, so the
        // listener sees a closed dialog.
        getBottomSheetBuilder().dismiss();
        this.startTime = 0;
        DismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

}
