package app.core.model;

/**
 * A blood pressure record as a band reports it (BloodPressureRecord).
 */
public interface DataStoreProperties {
}
