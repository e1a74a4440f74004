/*
 * Pairs a ResultListener that takes no visible action on any result with a static mapping that
 * shifts small status ordinals up by one.
 */
package caldabex.reflex.callbacks;

import app.watch.Result;
import app.watch.ResultListener;

public final class StatusCodeMapper implements ResultListener {
    public static final StatusCodeMapper INSTANCE = new StatusCodeMapper();
    /**
     * A second, separate object; it behaves exactly like INSTANCE because the class has no fields,
     * but the two differ in identity checks.
     */
    public static final StatusCodeMapper SECONDARY_INSTANCE = new StatusCodeMapper();

    @Override
    public final void onResult(Result result) {
        if (!(result instanceof Result.Success)) {
            boolean failed = result instanceof Result.Status2;
        }
    }

    // Maps 0..4 to 1..5; any other value maps to 0.
    public static int remapOrdinal(int status) {
        // Example: remapOrdinal(3) returns 4, while remapOrdinal(-1) and remapOrdinal(7) both
        // return 0, so 0 always means the input was outside 0..4.
        if (status != 0) {
            if (status != 1) {
                if (status != 2) {
                    if (status != 3) {
                        if (status != 4) {
                            return 0;
                        }
                        return 5;
                    }
                    return 4;
                }
                return 3;
            }
            return 2;
        }
        return 1;
    }

    public final String s(String first, String second) {
        return null;
    }
}
