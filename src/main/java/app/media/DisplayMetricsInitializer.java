/*
 * Supplies the system-wide display metrics as a no-argument function, used as the initializer of a
 * lazy value so the metrics are read only when first needed.
 */
package app.media;

import android.content.res.Resources;

import kotlin.jvm.functions.Function0;

public final class DisplayMetricsInitializer extends kotlin.jvm.internal.Lambda implements Function0 {
    public static final DisplayMetricsInitializer INSTANCE = new DisplayMetricsInitializer();

    public DisplayMetricsInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
