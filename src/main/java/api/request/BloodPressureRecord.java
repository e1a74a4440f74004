package api.request;

import java.util.Date;
import java.util.TreeMap;

/**
 * One row of the BloodPressure table: a day's readings from one product, keyed by their time in
 * milliseconds, and whether they were uploaded.
 */
public final class BloodPressureRecord {
    public Date date;
    public String product;
    public TreeMap<Long, DailyEntry> details;
    public boolean uploaded;
    /** Not stored: set while merging server data, for a row to insert (isNew) or one changed (dirty). */
    public boolean isNew;
    public boolean dirty;

    public BloodPressureRecord(Date date, String product, TreeMap<Long, DailyEntry> details, boolean uploaded) {
        this.date = date;
        this.product = product;
        this.details = details;
        this.uploaded = uploaded;
    }
}
