/*
 * Keeps a CardView's background drawable and padding in line with a radius and the card's
 * compat-padding setting, and also acts as a ResultListener that prints a Boolean success value.
 * updatePadding first syncs the radius and the two flags stored on the background, then sets
 * padding from the radius and shadow size read back through getRadius and getShadowSize.
 */
package caldabex.reflex.callbacks;

import androidx.cardview.widget.CardView$a;

import app.watch.Result;
import app.watch.ResultListener;

public final class CardViewPaddingHelper implements ResultListener {
    public m0.b_2 getBackground(m0.a_2 delegate) {
        return (m0.b_2) ((CardView$a) delegate).a;
    }

    public float getRadius(m0.a_2 delegate) {
        return getBackground(delegate).e;
    }

    public float getShadowSize(m0.a_2 delegate) {
        return getBackground(delegate).a;
    }

    public void updatePadding(m0.a_2 delegate, float radius) {
        m0.b_2 background = getBackground(delegate);
        CardView$a cardDelegate = (CardView$a) delegate;
        boolean useCompatPadding = cardDelegate.this$0.getUseCompatPadding();
        boolean overlap = cardDelegate.a();
        // The background is updated and invalidated only when the radius or either flag differs
        // from what it already stores, so repeated calls with the same inputs cause no redraw.
        if (radius != background.e || background.f != useCompatPadding || background.g != overlap) {
            background.e = radius;
            background.f = useCompatPadding;
            background.g = overlap;
            background.c(null);
            background.invalidateSelf();
        }
        // Without compat padding the card gets zero padding on every side.
        if (!cardDelegate.this$0.getUseCompatPadding()) {
            cardDelegate.b(0, 0, 0, 0);
            return;
        }
        float currentRadius = getRadius(delegate);
        float shadowSize = getShadowSize(delegate);
        // Insets are rounded up, so a computed 4.2 becomes 5; horizontal is applied to left and
        // right and vertical to top and bottom.
        int horizontal = (int) Math.ceil(m0.c_2.a(currentRadius, shadowSize, cardDelegate.a()));
        int vertical = (int) Math.ceil(m0.c_2.b(currentRadius, shadowSize, cardDelegate.a()));
        cardDelegate.b(horizontal, vertical, horizontal, vertical);
    }

    @Override
    public void onResult(Result result) {
        if (result instanceof Result.Success) {
            // The status must be a Boolean: null throws NullPointerException on unboxing and any
            // other type throws ClassCastException.
            boolean value = (Boolean) ((Result.Success) result).status;
            System.out.println(value);
        } else {
            boolean failed = result instanceof Result.Status2;
        }
    }
}
