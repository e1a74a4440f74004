/*
 * Objects.equals: true for two nulls, false when just one is null.
 */
package app.objects;

import java.util.Objects;

/** Null-safe equality. */
public final class Equality {
    private Equality() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
