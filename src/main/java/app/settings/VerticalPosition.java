/*
 * Three vertical placements in top-to-bottom order, with ordinals 0, 1 and 2.
 */
package app.settings;

public enum VerticalPosition {
    TOP,
    MIDDLE,
    BOTTOM
}
