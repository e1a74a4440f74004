package bean;

import java.util.Date;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as app.dispatch.ActivityHistoryCommand names
 * it: one blood-pressure reading the band keeps, systolic and diastolic in mmHg, and its time.
 */
public final class BloodPressureSample {
    public final Date date;
    public final int sbp;
    public final int dbp;

    public BloodPressureSample(Date date, int sbp, int dbp) {
        this.date = date;
        this.sbp = sbp;
        this.dbp = dbp;
    }
}
