package model;

/**
 * A blood pressure result a band hands over (BloodPressureDay: one day's readings).
 */
public interface BloodPressureEntry {
}
