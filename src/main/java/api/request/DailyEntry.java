package api.request;

/**
 * One blood pressure reading: systolic and diastolic pressure in mmHg.
 */
public final class DailyEntry {
    public final int sbp;
    public final int dbp;

    public DailyEntry(int sbp, int dbp) {
        this.sbp = sbp;
        this.dbp = dbp;
    }
}
