/*
 * Metric or imperial measurement system, used as UnitSystemInfo's unitSystem.
 */
package app.core.model;

public enum UnitSystem2 {
    METRIC, IMPERIAL
}
