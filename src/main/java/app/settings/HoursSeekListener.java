/*
 * Keeps the hydration sheet's interval label in step with its seek bar and rewrites it on every
 * progress change; the touch start and stop callbacks only check their argument.
 */
package app.settings;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import com.titan.smartworld.R;

import java.util.Arrays;

import app.databinding.WheelPickerLayoutBinding;
import kotlin.jvm.internal.Intrinsics;

public final class HoursSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final HydrationAlertDialog dialog;

    public HoursSeekListener(HydrationAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        HydrationAlertDialog owner1 = this.dialog;
        Context context = owner1.context;

        TextView hourLabelView = owner1.getBinding().endText;
        String uiText = owner1.context.getString(R.string.every_x_hours);
        Intrinsics.checkNotNullExpressionValue(uiText, "context.getString(R.string.every_x_hours)");

        // Progress starts at zero, so the label shows progress + 1: position 0 reads as 1 hour and
        // position 5 as 6, formatted by the localized every_x_hours string.
        String uiData = String.format(uiText, Arrays.copyOf(new Object[]{Integer.valueOf(seekBar.getProgress() + 1)}, 1));
        Intrinsics.checkNotNullExpressionValue(uiData, "format(format, *args)");
        hourLabelView.setText(uiData);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }
}
