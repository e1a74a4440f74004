package app.views;

import android.view.View;
import android.widget.ImageView;

/**
 * The expandable description of a list row: shows the description and turns the row's toggle
 * arrow to point up while it is open (down while closed).
 */
public final class DescriptionToggle {
    private DescriptionToggle() {
    }

    public static void show(View description) {
        description.getLayoutParams().height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        description.setVisibility(View.VISIBLE);
        description.requestLayout();
    }

    public static void setToggleState(ImageView toggle, boolean open) {
        toggle.setRotation(open ? 180f : 0f);
    }
}
