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

    /** A day with only its date set; the cycle screens copy the rest in from a found entry. */
    public CycleDay(Date date) {
        this.date = date;
    }

    /** The day's cycle state, as the cycle dashboard reads it. */
    public WomenHealthState getCycle() {
        return state;
    }

    /** The entry's date; for a period-start entry it is the day its cycle starts. */
    public Date getStartDate() {
        return date;
    }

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
