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

    /** The one instance, which the permission screen reads before it loads its icons. */
    public static final CalendarIcons instance = new CalendarIcons();

    private CalendarIcons() {
    }

    /** The loader under the name the permission screen calls it by. */
    public static final class CalendarIconLoader {
        private CalendarIconLoader() {
        }

        public static Drawable loadIcon(Context context, int id) {
            return Loader.getDrawable(context, id);
        }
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
