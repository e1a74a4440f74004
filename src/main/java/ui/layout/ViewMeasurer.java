/*
 * Measures a view with explicit MeasureSpec modes and logs its measured size before and after. A
 * gone view is always measured at 0 by 0.
 */
package ui.layout;

import android.view.View;

import device.protocol.HexUtils;

public final class ViewMeasurer {

    public static void measureWithSpecs(View view, int width, int height, int widthMode, int heightMode) {
        HexUtils.debugLog("\tdesired (w,h)", view.getMeasuredWidth(), view.getMeasuredHeight());
        int targetWidth = width;
        int targetHeight = height;
        if (view.getVisibility() == 8) {
            targetHeight = 0;
            targetWidth = 0;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(targetWidth, widthMode),
                View.MeasureSpec.makeMeasureSpec(targetHeight, heightMode));
        HexUtils.debugLog("\tactual (w,h)", view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public static void measureUnspecified(View view, int width, int height) {
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so both dimensions are limited to at most the
        // given sizes.
        measureWithSpecs(view, width, height, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public static void measureAtMostWidth(View entry, int width, int height) {
        // Width uses AT_MOST and height uses 1073741824, which is MeasureSpec.EXACTLY.
        measureWithSpecs(entry, width, height, Integer.MIN_VALUE, 1073741824);
    }

    public static void measureAtMostHeight(View entry, int childWidth, int childHeight) {
        // Width uses EXACTLY and height uses AT_MOST, the reverse of measureAtMostWidth.
        measureWithSpecs(entry, childWidth, childHeight, 1073741824, Integer.MIN_VALUE);
    }
}
