/*
 * Snaps the sedentary alert's interval seek bar to fixed minute steps and shows the snapped value
 * in the alert's interval label.
 */
package app.settings;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import com.titan.smartworld.R;

import java.util.Arrays;

import app.databinding.PickerSettingsBinding;
import kotlin.jvm.internal.Intrinsics;
import app.sync.CommonUtils;

public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final SedentaryAlert host;

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    public SeekBarProgressListener(SedentaryAlert sedentaryAlert) {
        this.host = sedentaryAlert;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // Snap the progress to the upper bound of its interval step
        boolean z2 = true;
        // The lowest band snaps to 15, or to 30 when CommonUtils.isSpecialCategory holds for the
        // alert's profileId.
        if (i >= 0 && i < 16) {
            if (!CommonUtils.isSpecialCategory(this.host.profileId)) {
                seekBar.setProgress(15);
            } else {
                seekBar.setProgress(30);
            }
        } else if (16 <= i && i < 31) {
            seekBar.setProgress(30);
        } else if (31 <= i && i < 61) {
            seekBar.setProgress(60);
        } else if (61 <= i && i < 91) {
            seekBar.setProgress(90);
        } else if (91 <= i && i < 121) {
            seekBar.setProgress(120);
        } else {
            // Values below 0 or above 180 are left unsnapped but still shown in the label.
            if (121 > i || i >= 181) {
                z2 = false;
            }
            if (z2) {
                seekBar.setProgress(180);
            }
        }
        SedentaryAlert sedentaryAlert = this.host;
        Context context = sedentaryAlert.context;
        TextView textView = sedentaryAlert.getBinding().intervalLabel;
        String string = this.host.context.getString(R.string.every_x_min);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.every_x_min)");
        // The label formats the progress read back after snapping, filling the single placeholder
        // in every_x_min.
        String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(seekBar.getProgress())}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        textView.setText(format);
    }
}
