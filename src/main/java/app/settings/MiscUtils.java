/*
 * Unrelated static helpers for spans, click wiring, logging, CameraX config lookups and a hash
 * mix; none of them keep state between calls.
 */
package app.settings;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import java.util.Set;
import java.util.TreeMap;

import crop.CropOptionsFactory;

public final class MiscUtils {
    /**
     * The span runs from start to the end of spannable; for example, start 4 on a 10-character
     * string covers 4 to 10. The returned SpannableString is a new one built from text and carries
     * none of those spans.
     */
    public static SpannableString applySpan(SpannableString spannable, RelativeSizeSpan span, int start, int flags, String text) {
        spannable.setSpan(span, start, spannable.length(), flags);
        return new SpannableString(text);
    }

    public static ViewDataBinding bindClick(MyCycleLogsDialog dialog, int value, ConstraintLayout view) {
        // Each call installs a new CycleLogClickListener, replacing the view's previous click
        // listener.
        view.setOnClickListener(new CycleLogClickListener(dialog, value));
        return dialog.getBinding();
    }

    public static void logMessage(String message, int value) {
        CropOptionsFactory.log(message + value);
    }

    public static void registerListener(androidx.camera.core.impl.ReadableConfig wrapper, androidx.camera.core.impl.Config.OptionMatcher listener) {
        wrapper.getConfig().findOptions("", listener);
    }

    public static Set getKeys(androidx.camera.core.impl.ReadableConfig wrapper) {
        return wrapper.getConfig().listOptions();
    }

    public static Object getValue(androidx.camera.core.impl.ReadableConfig wrapper, androidx.camera.core.impl.Config.Option key) {
        return wrapper.getConfig().retrieveOption(key);
    }

    /**
     * retrieveOption with a second argument returns value when key is absent from the config; the
     * config is only read, not changed.
     */
    public static Object putValue(androidx.camera.core.impl.ReadableConfig wrapper, androidx.camera.core.impl.Config.Option key, Object value) {
        return wrapper.getConfig().retrieveOption(key, value);
    }

    /**
     * Int arithmetic, so large results wrap around silently. For example, hashCode 3, seed 2 and
     * mask 5 give (3 + 2) * 5 = 25.
     */
    public static int hashMix(TreeMap map, int seed, int mask) {
        return (map.hashCode() + seed) * mask;
    }
}
