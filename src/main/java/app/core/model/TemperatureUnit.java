/*
 * The two temperature scales, Celsius and Fahrenheit, used by UnitSystemInfo.
 */
package app.core.model;

public enum TemperatureUnit {
    CELSIUS,
    FAHRENHEIT
}
