package app.util;

import caldabex.reflex.sync.BloodPressureModel2;

/** Text forms of the health readings as the screens show them. */
public final class IoUtils {
    private IoUtils() {
    }

    /** A blood pressure reading as "systolic/diastolic", e.g. "120/80". */
    public static String toDisplayString(BloodPressureModel2 reading) {
        return reading.systolic + "/" + reading.diastolic;
    }
}
