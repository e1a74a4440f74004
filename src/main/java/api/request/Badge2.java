package api.request;

import java.text.DateFormat;
import java.util.Date;

/**
 * One row of the Badges table: a badge the user can earn, and whether it was achieved and shown.
 */
public final class Badge2 {
    public int id;
    public String name;
    public String type;
    public int order;
    public Integer points;
    public int times;
    public Long value;
    public String displayValue;
    public String description;
    public String appreciation;
    public Long achievedTime;
    public boolean shown;

    public Badge2(int id, String name, String type, int order, Integer points, int times, Long value, String displayValue, String description, String appreciation, Long achievedTime, boolean shown) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.order = order;
        this.points = points;
        this.times = times;
        this.value = value;
        this.displayValue = displayValue;
        this.description = description;
        this.appreciation = appreciation;
        this.achievedTime = achievedTime;
        this.shown = shown;
    }

    /** The day the badge was achieved, as the badge list shows it; empty while it is not. */
    public String getDateText() {
        if (achievedTime == null || achievedTime <= 0L) {
            return "";
        }
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(achievedTime));
    }
}
