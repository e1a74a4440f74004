package views;

import android.graphics.Typeface;
import android.widget.TextView;

/** Marks the chosen option of the app's switches: the selected one bold and in full colour. */
public final class ViewVisibilityUtils {
    private ViewVisibilityUtils() {
    }

    public static void markSelected(TextView view) {
        view.setSelected(true);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setAlpha(1f);
    }

    public static void markUnselected(TextView view) {
        view.setSelected(false);
        view.setTypeface(Typeface.DEFAULT);
        view.setAlpha(0.6f);
    }
}
