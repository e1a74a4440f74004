/*
 * Gives the full-screen rectangle, with width and height from the system display metrics. Those
 * metrics are held in a lazy value, so the object is fetched once and then reused.
 */
package app.media;

import android.graphics.Rect;
import android.util.DisplayMetrics;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenUtilsKt {
    public static final kotlin.Lazy displayMetricsLazy = kotlin.LazyKt.lazy(DisplayMetricsInitializer.INSTANCE);

    public static final Rect getScreenRect() {
        Object value = displayMetricsLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-displayMetrics>(...)");
        DisplayMetrics displayMetrics = (DisplayMetrics) value;
        return new Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
    }
}
