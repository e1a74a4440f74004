/*
 * Span that draws and measures text in a given Typeface. It fakes bold or italic when the paint's
 * current style has them but the new typeface does not. Draw and measure both go through
 * applyTypeface, so measured widths match the drawn glyphs.
 */
package app.media;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import kotlin.jvm.internal.Intrinsics;

public final class StyledTypefaceSpan extends TypefaceSpan {
    public final Typeface typeface;

    public StyledTypefaceSpan(Typeface typeface) {
        super("");
        this.typeface = typeface;
    }

    public final void applyTypeface(Paint paint, Typeface typeface) {
        // A null typeface leaves the paint unchanged.
        if (typeface == null) {
            return;
        }
        Typeface existing = paint.getTypeface();
        int oldStyle = existing == null ? 0 : existing.getStyle();
        // Keeps the style bits the old typeface had and the new one lacks: old BOLD_ITALIC (3)
        // with new BOLD (1) gives 3 & ~1 = 2, so only the skew is added.
        int fake = oldStyle & (typeface.getStyle() ^ (-1));
        if ((fake & 1) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & 2) != 0) {
            // A negative skew of 0.25 slants the glyphs to imitate italic.
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }

    @Override // android.text.style.TypefaceSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        applyTypeface(textPaint, this.typeface);
    }

    @Override // android.text.style.TypefaceSpan, android.text.style.CharacterStyle
    public final void updateMeasureState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "paint");
        applyTypeface(textPaint, this.typeface);
    }
}
