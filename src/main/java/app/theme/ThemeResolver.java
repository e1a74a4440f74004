package app.theme;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

/** Theme attribute lookups, handing on to Material's MaterialAttributes. */
public final class ThemeResolver {
    private ThemeResolver() {
    }

    /** The attribute's value in the context's theme, or null when the theme has none. */
    public static TypedValue resolve(Context context, int attr) {
        return MaterialAttributes.resolve(context, attr);
    }

    /** The attribute's data; throws IllegalArgumentException naming className when the theme has none. */
    public static int resolveAttr(Context context, int attr, String className) {
        return MaterialAttributes.resolveOrThrow(context, attr, className);
    }
}
