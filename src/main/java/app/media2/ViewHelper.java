/*
 * Groups stateless helpers: formatting durations and times into text views, aligning a bound onto
 * a stepped sequence, naming error codes, keeping saturating request counters in an AtomicLong,
 * rotating bitmaps, naming camera focus modes and styling text. The request helpers work as a
 * pair: addRequested raises the counter and subtractRequested lowers it as items are produced, and
 * both treat Long.MAX_VALUE as unbounded and leave it unchanged. Through ValueSupplier, the shared
 * INSTANCE also reads a value from the scheduler and returns it as an int. No state is kept
 * between calls except in the AtomicLong a caller passes in.
 */
package app.media2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;



import io.fotoapparat.parameter.FocusMode;

import com.titan.smartworld.R;

import app.measure.ConfigKey;
import app.measure.ConfigKeys;
import app.measure.ValueSupplier;


import kotlin.NoWhenBranchMatchedException;

import app.sync2.AppHelpersKt;

import app.vision.ImageUtils;

import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.internal.Intrinsics;

import app.settings.MiscUtils;

import app.util2.CommonUtils;

import app.flags.Scheduler;
import androidx.core.content.res.ResourcesCompat;

/**
 * Static helpers for text views, bitmaps, request counters and camera focus modes.
 */
public class ViewHelper implements ValueSupplier {
    /**
     * Shared instance; the class holds no per-object state, so one object serves every caller.
     */
    public static final ViewHelper INSTANCE = new ViewHelper();

    public static final void setDurationText(TextView $this$setDurationText, int minutes) {
        Intrinsics.checkNotNullParameter($this$setDurationText, "<this>");
        // Zero or negative minutes show a placeholder instead of a duration.
        if (minutes <= 0) {
            $this$setDurationText.setText("--");
            return;
        }
        // Splits the total into whole hours and remaining minutes, so 135 becomes 2 and 15.
        Integer h2 = Integer.valueOf(((int) minutes) / 60);
        Integer minutes3 = Integer.valueOf(((int) minutes) % 60);
        SpannableString sh = new SpannableString(h2 + " hrs");
        // Text inserted at either edge of a span stays outside it.
        sh.setSpan(new RelativeSizeSpan(1.0f), 0, sh.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString sm = new SpannableString(minutes3 + " min");
        SpannableString smLine = MiscUtils.applySpan(sm, new RelativeSizeSpan(1.0f), 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, " ");
        smLine.setSpan(new RelativeSizeSpan(1.0f), 0, smLine.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Chooses which parts to show: 45 gives only the minutes, 120 only the hours, and 135 the
        // hours, then smLine, then the minutes.
        $this$setDurationText.setText(h2.intValue() == 0 ? TextUtils.concat(sm) : (h2.intValue() <= 0 || minutes3.intValue() != 0) ? TextUtils.concat(sh, smLine, sm) : TextUtils.concat(sh));
    }/**
     Returns the number nearest to bound, not past it, that differs from step by a multiple of value.
     */
    public static final int alignToStep(int step, int value, int bound) {
        // A positive value counts upward from step, so bound is moved down onto the sequence; the
        // sign fix-ups keep each remainder within 0 to value - 1 even for negative inputs.
        if (value > 0) {
            if (step < bound) {
                int mod = bound % value;
                if (mod < 0) {
                    mod += value;
                }
                int temp = step % value;
                if (temp < 0) {
                    temp += value;
                }
                // Subtracts how far bound lies past the nearest sequence member: step 0, value 4
                // and bound 10 give remainders 2 and 0, so bound drops to 8.
                bound -= (((mod - temp) % value) + value) % value;
            }
        } else {
            // A negative value counts downward, so bound is raised instead, and only when it lies
            // below step.
            if (!(value < 0)) {
                throw new IllegalArgumentException("Step is zero.");
            } else if (step > bound) {
                int negValue = -value;
                int mod2 = step % negValue;
                if (mod2 < 0) {
                    mod2 += negValue;
                }
                int temp2 = bound % negValue;
                if (temp2 < 0) {
                    temp2 += negValue;
                }
                // For example, step 10, value -4 and bound 1 give remainders 2 and 1, so bound
                // rises by 1 to 2, which is 10 minus two steps.
                bound += (((mod2 - temp2) % negValue) + negValue) % negValue;
            }
        }
        // When bound is already on the far side of step, as with step 5, value 2 and bound 3, it
        // comes back unchanged.
        return bound;
    }

    /**
     * Maps error codes to their names, or to "UNKNOWN (error code)" for unknown codes.
     */
    public static String errorMessage(int errorCode) {
        // Codes outside 258 to 262 fall to the default, so 300 gives UNKNOWN (300).
        switch (errorCode) {
            case 258: return "INVALID STATE";
            case 259: return "NOT SUPPORTED";
            case 260: return "DATA SIZE EXCEEDS LIMIT";
            case 261: return "INVALID CRC ERROR";
            case 262: return "OPERATION FAILED";
            default: return "UNKNOWN (" + errorCode + ")";
        }
    }

    /**
     * Atomically adds the positive value n to requested and caps the result at Long.MAX_VALUE and returns the previous value.
     * @param requested the requested amount
     * @param n amount to request
     * @return `requested` status right before modification
     */
    public static long addRequested(AtomicLong requested, long n) {
        long r;
        do {
            r = requested.get();
            // An unbounded counter stays unbounded and is never written.
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
        } while (!requested.compareAndSet(r, saturatedAdd(r, n)));
        return r;
    }

    /**
     * Returns the configured value as an int.
     */
    @Override
    public Object get() {
        ConfigKey<Long> key = ConfigKeys.VALUE_KEY;
        Long value = Scheduler.INSTANCE.get().getValue();
        // Narrows to int by keeping the low 32 bits, so 4294967297 becomes 1; a missing value
        // passes through as null.
        return value == null ? null : (Object) (int) value.longValue();
    }

    /**
     * Expects non-negative operands; when their sum overflows, as with Long.MAX_VALUE - 1 plus 5,
     * it wraps negative and Long.MAX_VALUE is returned instead.
     */
    public static long saturatedAdd(long a, long b) {
        long res = a + b;
        return res < 0 ? Long.MAX_VALUE : res;
    }

    /**
     * Atomically subtracts n from the requested amount unless it is Long.MAX_VALUE.
     * Reports an error and clamps to zero if more was produced than requested.
     * @return the new requested amount
     */
    public static long subtractRequested(AtomicLong requested, long n) {
        long prev, next;
        do {
            prev = requested.get();
            // Unbounded counters are never decreased.
            if (prev == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            next = prev - n;
            // Producing more than was requested would go negative: prev 3 and n 5 give -2, which
            // is logged and stored as 0.
            if (next < 0) {
                CommonUtils.logError("More produced than requested: " + next);
                next = 0;
            }
        } while (!requested.compareAndSet(prev, next));
        return next;
    }

    public static final void setTimeText(TextView $this$setTimeText, long ms) {
        Intrinsics.checkNotNullParameter($this$setTimeText, "<this>");
        // Non-positive times show a placeholder; others are formatted by formatCount.
        $this$setTimeText.setText(ms <= 0 ? "--" : AppHelpersKt.formatCount(ms));
    }

    public static void logValue(String $this$logValue, Object o) {
        // A null argument is logged as the text null instead of failing on toString.
        ImageUtils.logInfoTagged($this$logValue, (o == null ? "null" : o.toString()));
    }

    /**
     * Rotates an image by the desired angle
     *
     * @param $this$rotateBitmap image
     * @param angle  in degrees
     * @return the new rotated image
     */
    public static final Bitmap rotateBitmap(Bitmap $this$rotateBitmap, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Rotates the whole bitmap with filtering on, so the result has the size of the rotated
        // bounds and can be larger than the source for angles that are not multiples of 90.
        Bitmap createBitmap = Bitmap.createBitmap($this$rotateBitmap, 0, 0, $this$rotateBitmap.getWidth(), $this$rotateBitmap.getHeight(), matrix, true);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(this, 0, 0,\u2026th, height, matrix, true)");
        return createBitmap;
    }

    public static final String focusModeName(FocusMode $this$focusModeName) {
        Intrinsics.checkParameterIsNotNull($this$focusModeName, "receiver$0");

        // Compares against the singleton object of each mode and returns its lowercase name; any
        // other FocusMode instance throws NoWhenBranchMatchedException.
        if (Intrinsics.areEqual($this$focusModeName, FocusMode.EDOF.INSTANCE)) {
            return "edof";
        } else if (Intrinsics.areEqual($this$focusModeName, FocusMode.Auto.INSTANCE)) {
            return "auto";
        } else {
            if (Intrinsics.areEqual($this$focusModeName, FocusMode.Macro.INSTANCE)) {
                return "macro";
            } else if (Intrinsics.areEqual($this$focusModeName, FocusMode.Fixed.INSTANCE)) {
                return "fixed";
            } else if (Intrinsics.areEqual($this$focusModeName, FocusMode.Infinity.INSTANCE)) {
                return "infinity";
            } else if (Intrinsics.areEqual($this$focusModeName, FocusMode.ContinuousFocusVideo.INSTANCE)) {
                return "continuous-video";
            } else if (Intrinsics.areEqual($this$focusModeName, FocusMode.ContinuousFocusPicture.INSTANCE)) {
                return "continuous-picture";
            } else {

                throw new NoWhenBranchMatchedException();
            }
        }

    }

    public static final void applyAccentStyle(final TextView $this$applyAccentStyle) {
        Context context = $this$applyAccentStyle.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The colour comes from the theme's accent attribute and the font from a bundled resource,
        // so the result follows the context's theme.
        $this$applyAccentStyle.setTextColor(AppHelpersKt.resolveThemeAttribute(context, R.attr.colorAccent));
        $this$applyAccentStyle.setTypeface(ResourcesCompat.getFont($this$applyAccentStyle.getContext(), R.font.oswald_medium));
    }

    public static final void applyPrimaryStyle(final TextView $this$applyPrimaryStyle) {
        Context context = $this$applyPrimaryStyle.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Works like applyAccentStyle but uses the on-primary theme colour and a different font
        // resource.
        $this$applyPrimaryStyle.setTextColor(AppHelpersKt.resolveThemeAttribute(context,
                R.attr.colorOnPrimary));
        $this$applyPrimaryStyle
                .setTypeface(
                        ResourcesCompat.getFont($this$applyPrimaryStyle.getContext(),
                                R.font.poppins_medium));
    }
}
