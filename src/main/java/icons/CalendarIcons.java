package icons;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * The drawable loader that the menus of the health and multisport screens read their icons through:
 * AndroidX's ContextCompat under the name these screens give it.
 */
public final class CalendarIcons {
    /** The lock the multisport list takes while it loads an icon. */
    public static final Object lock = new Object();

    private CalendarIcons() {
    }

    /** Loads a drawable resource for the context's theme. */
    public static final class Loader {
        private Loader() {
        }

        public static Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }
}
