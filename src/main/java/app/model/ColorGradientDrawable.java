/*
 * GradientDrawable whose setColor override only forwards the colour int to the platform
 * implementation.
 */
package app.model;

import android.graphics.drawable.GradientDrawable;

/** A GradientDrawable subclass overriding setColor(int). */
public final class ColorGradientDrawable extends GradientDrawable {
    @Override
    public void setColor(int i) {
        super.setColor(i);
    }
}
