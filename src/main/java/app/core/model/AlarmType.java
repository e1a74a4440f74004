package app.core.model;

/**
 * The kind of an alarm kept for the band. OTHER is what an alarm gets when none is given.
 */
public enum AlarmType {
    OTHER
}
