/*
 * Collects static helpers: a combined list-and-map update, a navigation call, and typed reads of
 * options from a CameraX ImageOutputConfig. Most option getters pass a default that retrieveOption
 * returns when the option is not set.
 */
package caldabex.reflex.callbacks;

import android.os.Bundle;
import android.util.Size;

import androidx.camera.core.impl.ImageOutputConfig;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ViewUtils {
    /**
     * Changes both inputs before returning: listType is appended to follows, rivals replaces any
     * list already stored under min in ends, and the result is a new empty list with initial
     * capacity size, which throws IllegalArgumentException if size is negative.
     */
    public static ArrayList addAndPut(ArrayList follows, String listType, int min, HashMap ends, ArrayList rivals, int size) {
        follows.add(listType);
        ends.put(min, rivals);
        return new ArrayList(size);
    }

    public static void navigateTo(FragmentContainerView fragment, String tag, FragmentContainerView destinationId, int nav, Bundle args, NavOptions title) {
        // Throws NullPointerException naming tag if fragment is null; fragment is used only for
        // this check, while the controller is found from destinationId.
        Intrinsics.checkNotNullExpressionValue(fragment, tag);
        Navigation.findNavController(destinationId).navigate(nav, args, title);
    }

    public static int getSensorOrientation(ImageOutputConfig config) {
        // Reads the app target rotation and returns -1 when it is not set.
        return config.retrieveOption(ImageOutputConfig.OPTION_APP_TARGET_ROTATION, -1).intValue();
    }

    public static Size getOutputSize(ImageOutputConfig config) {
        return config.retrieveOption(ImageOutputConfig.OPTION_DEFAULT_RESOLUTION, null);
    }

    public static Size getTargetSize(ImageOutputConfig config) {
        return config.retrieveOption(ImageOutputConfig.OPTION_MAX_RESOLUTION, null);
    }

    public static List getFpsRanges(ImageOutputConfig config) {
        // Reads the supported-resolutions option, or null when it is absent; the cast yields an
        // unchecked raw List.
        return (List) config.retrieveOption(ImageOutputConfig.OPTION_SUPPORTED_RESOLUTIONS, null);
    }

    public static int getLensFacing(ImageOutputConfig config) {
        // No fallback is passed here; if retrieveOption returns null, unboxing throws NullPointerException.
        return config.retrieveOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO).intValue();
    }

    public static Size getCaptureSize(ImageOutputConfig config) {
        return config.retrieveOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION, null);
    }

    public static int getDisplayRotation(ImageOutputConfig config) {
        // Unlike getSensorOrientation, an unset target rotation reads as 0 here.
        return config.retrieveOption(ImageOutputConfig.OPTION_TARGET_ROTATION, 0).intValue();
    }

    public static boolean hasCapability(ImageOutputConfig config) {
        // Checking this before getLensFacing avoids reading the aspect-ratio option when it is not
        // set.
        return config.containsOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO);
    }
}
