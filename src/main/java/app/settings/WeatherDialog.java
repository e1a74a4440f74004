/*
 * Bottom sheet that shows whether weather location use is on, offers a toggle button and a close
 * button, and records how long it was visible for analytics. lastResumeTime is the visible-time
 * clock. It is set at construction and on resume, then reported and zeroed on pause or dismiss, so
 * each shown span is tracked once. Button clicks go to WeatherClickListener, with index 0 for the
 * toggle and 1 for close.
 */
package app.settings;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.titan.smartworld.R;

import app.callbacks.DismissListener;
import app.callbacks.Pausable;
import app.camera2.Clock;
import app.dashboard.data.DecisionPrefs;
import app.databinding.LoadingSaveBinding;
import app.logging.Analytics;
import app.sync.CommonUtils;
import androidx.databinding.DataBindingUtil;

public final class WeatherDialog extends BaseBottomSheetDialog<LoadingSaveBinding> {
    public final Context context;
    public final LifecycleListener lifecycleListener;
    public long lastResumeTime;
    public DismissListener dismissListener;
    public boolean hasLocationPermission;

    public WeatherDialog(Context context, ViewGroup viewGroup) {
        this.context = context;
        // True only when the weather preference is on and fine location permission is granted; if
        // either is missing the value is false and the button offers to turn on.
        this.hasLocationPermission = DecisionPrefs.INSTANCE.getWeather() && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        this.lifecycleListener = new LifecycleListener();
        lastResumeTime = Clock.now();

        bottomSheetBuilder = new BottomSheetDialog(context);
        // With both flags false, touches outside the sheet and the back key do not dismiss it.
        getBottomSheetBuilder().setCanceledOnTouchOutside(false);
        getBottomSheetBuilder().setCancelable(false);

        binding = (LoadingSaveBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_weather, viewGroup, false, null);
        getBottomSheetBuilder().setContentView(getBinding().getRoot());

        getBinding().toggleButton.setOnClickListener(new WeatherClickListener(this, 0));
        getBinding().closeButton.setOnClickListener(new WeatherClickListener(this, 1));
        updateButtonText();

        // Starts in the idle state: the toggle is usable and the loading spinner is stopped and
        // hidden.
        getBinding().toggleButton.setEnabled(true);
        getBinding().loadingIcon.stopLoading();
        getBinding().loadingIcon.setVisibility(View.GONE);
        getBinding().loadingContainer.setVisibility(View.GONE);
    }

    public final void updateButtonText() {
        getBinding().toggleButton.setText(context.getString(hasLocationPermission ? R.string.turn_off : R.string.turn_on));
    }

    public final void dismissDialog() {
        // A zero time means pause already reported the span, so it is not tracked twice.
        if (lastResumeTime > 0) {
            Analytics.track(lastResumeTime, "weather", CommonUtils.secondsSince(lastResumeTime));
        }
        getBottomSheetBuilder().dismiss();
        // Zeroed after reporting so that a later pause reports nothing.
        lastResumeTime = 0;

        DismissListener listener = dismissListener;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public final class LifecycleListener implements Pausable {

        @Override
        public final void resume() {
            lastResumeTime = Clock.now();
        }

        @Override
        public final void pause() {
            if (lastResumeTime > 0) {
                Analytics.track(lastResumeTime, "weather", CommonUtils.secondsSince(lastResumeTime));
            }
            lastResumeTime = 0;
        }
    }
}
