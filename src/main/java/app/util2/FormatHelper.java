package app.util2;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/** String formatting as Kotlin's String.format(format, *args) does it. */
public final class FormatHelper {
    private FormatHelper() {
    }

    /**
     * The first count of args formatted by format (default locale); message names the call in the
     * null check, as Kotlin's generated code does.
     */
    public static String formatArgs(Object[] args, int count, String format, String message) {
        String result = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(result, message);
        return result;
    }
}
