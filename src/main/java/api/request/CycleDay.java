package api.request;

import caldabex.reflex.db.entity.WomenHealthLog;
import caldabex.reflex.db.entity.WomenHealthState;

import java.util.Date;

/**
 * One row of the WomenHealth table: a day of the cycle, its state and the user's log for it.
 */
public final class CycleDay {
    public Date date;
    public Integer id;
    public WomenHealthState state;
    public WomenHealthLog log;
    public boolean logUploaded;

    /** A day of a cycle with no log yet. */
    public CycleDay(Date date, Integer id, WomenHealthState state) {
        this(date, id, state, null, false);
    }

    public CycleDay(Date date, Integer id, WomenHealthState state, WomenHealthLog log, boolean logUploaded) {
        this.date = date;
        this.id = id;
        this.state = state;
        this.log = log;
        this.logUploaded = logUploaded;
    }
}
