/*
 * Two string helpers that append to a caller-owned StringBuilder without clearing it, so any
 * prefix the caller already appended is kept. setMetricText rounds the value (72.6 with suffix 'b'
 * after "HR " gives "HR 73b"), shows the text in the view and returns the fragment's binding;
 * appendAndLog appends an int and logs the whole builder.
 */
package app.callbacks;

import kotlin.math.MathKt;

import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.logging.Logger2;

import caldabex.reflex.fragment.HeartRateFragment;

public final class HeartRateTextHelper {
    public static ViewDataBinding setMetricText(float value, StringBuilder builder, char suffix, TextView view, HeartRateFragment fragment) {
        builder.append(MathKt.roundToInt(value));
        builder.append(suffix);
        view.setText(builder.toString());
        return fragment.getBinding();
    }

    public static void appendAndLog(StringBuilder builder, int value) {
        builder.append(value);
        Logger2.log(builder.toString());
    }
}
