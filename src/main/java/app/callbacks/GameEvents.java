package app.callbacks;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Objects;

/**
 * Value object for one event; equality covers every field, including the status and the schedule.
 */
public final class GameEvents {
    public final String name;
    public final Date start;
    public final Date end;
    public final SyncStatus eventStatus;
    /**
     * LinkedHashSet keeps insertion order for iteration, but Set equality ignores order, so
     * schedules holding the same entries in a different order are equal.
     */
    public final LinkedHashSet<String> schedule;

    /**
     * Constructs a GameEvents object with the specified parameters.
     *
     * @param name        The name of the game event.
     * @param start       The start date of the game event.
     * @param end         The end date of the game event.
     * @param eventStatus The status of the game event.
     * @param schedule    The schedule of the game event.
     */
    public GameEvents(String name, Date start, Date end, SyncStatus eventStatus, LinkedHashSet<String> schedule) {
        this.name = name;
        this.start = start;
        this.end = end;
        this.eventStatus = eventStatus;
        this.schedule = schedule;
    }

    @Override
    public String toString() {
        return "GameEvents(" +
                "name=" + name + ", " +
                "start=" + start + ", " +
                "end=" + end + ", " +
                "eventStatus=" + eventStatus + ", " +
                "schedule=" + schedule + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GameEvents)) return false;

        GameEvents that = (GameEvents) other;

        if (!Objects.equals(name, that.name)) return false;
        if (!Objects.equals(start, that.start)) return false;
        if (!Objects.equals(end, that.end)) return false;
        if (eventStatus != that.eventStatus) return false;
        if (!Objects.equals(schedule, that.schedule)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // name, eventStatus and schedule must be non-null here, while start and end may be null;
        // equals accepts null in all of them.
        int result = name.hashCode();
        result = 31 * result + (start != null ? start.hashCode() : 0);
        result = 31 * result + (end != null ? end.hashCode() : 0);
        result = 31 * result + eventStatus.hashCode();
        result = 31 * result + schedule.hashCode();
        return result;
    }
}
