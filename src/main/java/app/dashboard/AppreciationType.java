/*
 * Tells the two kinds of Appreciation entries apart: badges and levels.
 */
package app.dashboard;

public enum AppreciationType {
    BADGES,
    LEVELS
}
