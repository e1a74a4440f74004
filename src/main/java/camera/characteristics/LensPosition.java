/*
 * Closed set of lens positions as three singleton subclasses, Back, Front and External, each with
 * a fixed toString.
 */
package camera.characteristics;

public abstract class LensPosition {
    public static final class Back extends LensPosition {
        /**
         * No subclass overrides equals, so comparisons such as Characteristics.equals match by
         * reference. Use INSTANCE rather than building new objects.
         */
        public static final LensPosition.Back INSTANCE = new LensPosition.Back();

        @Override
        public final String toString() {
            return "LensPosition.Back";
        }
    }

    public static final class Front extends LensPosition {
        public static final LensPosition.Front INSTANCE = new LensPosition.Front();

        @Override
        public final String toString() {
            return "LensPosition.Front";
        }
    }

    public static final class External extends LensPosition {
        public static final LensPosition.External INSTANCE = new LensPosition.External();

        @Override
        public final String toString() {
            return "LensPosition.External";
        }
    }
}
