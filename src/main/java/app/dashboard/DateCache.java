package app.dashboard;

import java.util.Date;

/**
 * The women's-health calendar grids' shared day cache; each new grid clears it.
 */
public final class DateCache {
    public static Date cache;
}
