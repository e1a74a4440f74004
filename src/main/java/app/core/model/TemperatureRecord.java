package app.core.model;

/**
 * A day's body temperature readings as a band reports them (TemperatureDaily).
 */
public interface TemperatureRecord {
}
