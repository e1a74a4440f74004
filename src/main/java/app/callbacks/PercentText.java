package app.callbacks;

import android.widget.TextView;

import app.databinding.ChartDashboardBinding;
import caldabex.reflex.fragment.HeartRateFragment;

import kotlin.math.MathKt;

/**
 * HeartRateObserver's zone share step: writes one zone's share, rounded, with its suffix into the
 * given view and hands back the screen's binding for the next zone's view.
 */
public final class PercentText {
    private PercentText() {
    }

    public static ChartDashboardBinding bind(float share, StringBuilder text, char suffix, TextView view, HeartRateFragment fragment) {
        view.setText(text.append(MathKt.roundToInt(share)).append(suffix).toString());
        return fragment.getBinding();
    }
}
