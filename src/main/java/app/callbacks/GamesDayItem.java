package app.callbacks;

import java.util.Date;
import java.util.Objects;

public final class GamesDayItem {
    public final String day;
    /**
     * selected, date and enabled are mutable and feed equals and hashCode, so changing them while
     * the item sits in a hash-based set or map key strands it.
     */
    public boolean selected;
    public Date date;
    public boolean enabled;

    /**
     * Constructs a GamesDayItem with the specified day, selection status, date, and enabled status.
     *
     * @param day      The day label of the entry.
     * @param selected Whether this day is selected.
     * @param date     The date of the entry.
     * @param enabled  Whether this day is enabled.
     */
    public GamesDayItem(String day, boolean selected, Date date, boolean enabled) {
        this.day = day;
        this.selected = selected;
        this.date = date;
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return "GamesDayList(" +
                "day=" + day + ", " +
                "selected=" + selected + ", " +
                "date=" + date + ", " +
                "enabled=" + enabled + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GamesDayItem)) return false;

        GamesDayItem that = (GamesDayItem) other;

        if (!Objects.equals(day, that.day)) return false;
        if (selected != that.selected) return false;
        if (!Objects.equals(date, that.date)) return false;
        if (enabled != that.enabled) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // day and date must be non-null here, though equals accepts null for both.
        int result = day.hashCode();
        result = 31 * result + (selected ? 1 : 0);
        result = 31 * result + date.hashCode();
        result = 31 * result + (enabled ? 1 : 0);
        return result;
    }
}
