/*
 * Enumerates six data kinds; the Companion factory attached to it declares no members.
 */
package app.core.model;

public enum DataType2 {
    NONE,
    STEPS,
    HEART_RATE,
    SLEEP,
    SPO2,
    STRESS;

    public static final DataTypeFactory Companion = new DataTypeFactory();

    public static final class DataTypeFactory {
    }
}
