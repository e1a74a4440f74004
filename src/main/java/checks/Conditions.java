/*
 * Throws IllegalStateException, with no message, whenever the given condition is false.
 */
package checks;

/** Precondition checks. */
public final class Conditions {
    private Conditions() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
