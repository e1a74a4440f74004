/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served: a chart's data
 * renderer, with the paint the chart draws its data with (a shader set on it colours the lines).
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Paint;

public class DataRenderer {
    protected final Paint mRenderPaint;

    public DataRenderer(Paint renderPaint) {
        mRenderPaint = renderPaint;
    }

    public Paint getPaintRender() {
        return mRenderPaint;
    }
}
