package caldabex.reflex.callbacks;

import android.os.Bundle;
import android.util.Size;

import androidx.fragment.app.FragmentContainerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ViewUtils {
    /**
     * Adds listType to follows and maps min to rivals in ends. It returns a new empty list with
     * capacity size; a negative size throws IllegalArgumentException.
     */
    public static ArrayList addAndPut(ArrayList follows, String listType, int min, HashMap ends, ArrayList rivals, int size) {
        follows.add(listType);
        ends.put(min, rivals);
        return new ArrayList(size);
    }

    public static void navigateTo(FragmentContainerView fragment, String tag, FragmentContainerView destinationId, int nav, Bundle args, m2.t_2 title) {
        // Throws if fragment is null, with tag used as the expression name in the error.
        Intrinsics.checkNotNullExpressionValue(fragment, tag);
        m2.x_2.a(destinationId).k(nav, args, title);
    }

    public static int getSensorOrientation(z.t0_2 config) {
        // Falls back to -1 when no value is present.
        return ((Integer) config.e(z.t0_2.m, -1)).intValue();
    }

    public static Size getOutputSize(z.t0_2 config) {
        // The Size and list getters pass null as the fallback, so callers must handle null.
        return (Size) config.e(z.t0_2.o, null);
    }

    public static Size getTargetSize(z.t0_2 config) {
        return (Size) config.e(z.t0_2.p, null);
    }

    public static List getFpsRanges(z.t0_2 config) {
        return (List) config.e(z.t0_2.q, null);
    }

    public static int getLensFacing(z.t0_2 config) {
        // No fallback is passed here; if f returns null, unboxing throws NullPointerException.
        return ((Integer) config.f(z.t0_2.k)).intValue();
    }

    public static Size getCaptureSize(z.t0_2 config) {
        return (Size) config.e(z.t0_2.n, null);
    }

    public static int getDisplayRotation(z.t0_2 config) {
        // Falls back to 0 when no value is present.
        return ((Integer) config.e(z.t0_2.l, 0)).intValue();
    }

    public static boolean hasCapability(z.t0_2 config) {
        // Tests the same key that getLensFacing reads.
        return config.d(z.t0_2.k);
    }
}
