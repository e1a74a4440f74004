/*
 * Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which is not served:
 * the members the app calls, under the library's names. Data is kept on the phone (Fitness's
 * store), per signed-in account, instead of being sent to Google.
 */
package com.google.android.gms.fitness.data;

/** The health data types (SpO2, body temperature, blood pressure). */
public final class HealthDataTypes {
    public static final DataType TYPE_OXYGEN_SATURATION = new DataType("com.google.oxygen_saturation",
            "oxygen_saturation", HealthFields.FIELD_OXYGEN_SATURATION, HealthFields.FIELD_SUPPLEMENTAL_OXYGEN_FLOW_RATE);
    public static final DataType TYPE_BODY_TEMPERATURE = new DataType("com.google.body.temperature",
            "body_temperature", HealthFields.FIELD_BODY_TEMPERATURE);
    public static final DataType TYPE_BLOOD_PRESSURE = new DataType("com.google.blood_pressure",
            "blood_pressure", HealthFields.FIELD_BLOOD_PRESSURE_SYSTOLIC, HealthFields.FIELD_BLOOD_PRESSURE_DIASTOLIC);

    private HealthDataTypes() {
    }
}
