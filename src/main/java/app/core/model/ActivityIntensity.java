/*
 * Lists activity intensity levels; fromCode maps 0 to SILENT, 1 to MILD, 16 to MEDIUM_ACTIVE, 17
 * to INTENSE and any other code to SILENT, never NONE.
 */
package app.core.model;

public enum ActivityIntensity {
    NONE,
    SILENT,
    MILD,
    MEDIUM_ACTIVE,
    INTENSE;

    public static final ActivityIntensityFactory Companion = new ActivityIntensityFactory();

    public static final class ActivityIntensityFactory {
        public final ActivityIntensity fromCode(int intensity) {
            return intensity == 0 ? SILENT : intensity == 1 ? MILD : intensity != 16 ? intensity != 17 ? SILENT : INTENSE : MEDIUM_ACTIVE;
        }
    }
}
