/*
 * Two small view helpers: one sets an icon and returns the cycle dialog's binding, the other maps
 * a value linearly.
 */
package app.settings;

import android.content.Context;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import icons.CalendarIcons;

public final class ViewUtils {

    public static ViewDataBinding setIconAndGetBinding(Context context, int iconRes, ImageView imageView, MyCycleLogsDialog cycleOnBoardingDialog) {
        imageView.setImageDrawable(CalendarIcons.Loader.getDrawable(context, iconRes));
        return (ViewDataBinding) cycleOnBoardingDialog.getBinding();
    }

    /**
     * Shifts by origin, scales, then offsets: lerp(5, 2, 3, 1) = (5 - 2) * 3 + 1 = 10.
     */
    public static float lerp(float value, float origin, float scale, float offset) {
        return ((value - origin) * scale) + offset;
    }
}
